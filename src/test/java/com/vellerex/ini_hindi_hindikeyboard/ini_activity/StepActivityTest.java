/*
 * Checks StepActivity: its buttons request RECORD_AUDIO and WRITE_EXTERNAL_STORAGE until both are
 * granted, then open input settings or home; its step marks follow the system state that
 * enableKeyboard fakes; and when started from the splash with setup already done it forwards home
 * once.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.hindi.voice.typing.keyboard.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {
    /**
     * assertArrayEquals checks this exact order, so the screen must request audio before storage.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system reports this app's own input method as enabled, and as the default if selected. */
    private void enableKeyboard(boolean selected) throws Exception {
        // Uses the first service the app declares for the input-method intent; get(0) throws if it
        // declares none.
        InputMethodInfo keyboard = new InputMethodInfo(app, app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        // This keyboard becomes the only enabled input method.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // default_input_method holds the selected method's id; an id from another package means
        // enabled but not selected.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", selected ? keyboard.getId() : "other/.Keyboard");
    }

    @Test
    public void eachButtonAsksForPermissionsWhileNotGrantedEvenAfterADenial() {
        // false is the first ask; true is the state after a denial, when the system would show a
        // rationale. Both must still lead to a request.
        for (boolean denied : new boolean[]{false, true}) {
            for (String permission : PERMISSIONS) {
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, denied);
            }
            for (int button : new int[]{R.id.configure_imes_setup_btn, R.id.setup_input_lang, R.id.tv_skip}) {
                // A new screen per button, so the last request seen belongs to this click.
                StepActivity step = Robolectric.setupActivity(StepActivity.class);
                step.findViewById(button).performClick();
                assertEquals(100, shadowOf(step).getLastRequestedPermission().requestCode);
                assertArrayEquals(PERMISSIONS, shadowOf(step).getLastRequestedPermission().requestedPermissions);
            }
        }
    }

    @Test
    public void grantedButtonsOpenSettingsPickerAndHome() {
        // Granting on the application makes both permissions report as granted, so no button asks.
        shadowOf(app).grantPermissions(PERMISSIONS);
        StepActivity step = Robolectric.setupActivity(StepActivity.class);
        step.findViewById(R.id.configure_imes_setup_btn).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(step).getNextStartedActivity().getAction());
        step.findViewById(R.id.setup_input_lang).performClick();
        // No request is made here, and the next started intent after skip is home, so this click
        // started no activity.
        assertNull(shadowOf(step).getLastRequestedPermission());
        step.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActvity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step.isFinishing());
    }

    @Test
    public void stepMarksFollowTheSystem() throws Exception {
        // main_act keeps the screen from forwarding home, so both stages can be observed.
        SplashActivity.openedFrom = "main_act";
        StepActivity step = Robolectric.setupActivity(StepActivity.class);
        assertEquals(View.INVISIBLE, step.enableKeyboardIcon.getVisibility());
        assertEquals(View.VISIBLE, step.unfollowView.getVisibility());
        assertSame(step.zoomInAnimation, step.configureButton.getAnimation());

        enableKeyboard(false);
        // Robolectric sends no focus change by itself, so the callback is called directly to make
        // the screen reread the system state.
        step.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, step.enableKeyboardIcon.getVisibility());
        assertEquals(View.VISIBLE, step.followView.getVisibility());
        assertEquals(View.GONE, step.unfollowView.getVisibility());
        assertEquals(View.INVISIBLE, step.stepDoneIcon.getVisibility());
        // Enabled but not selected: the configure button stops pulsing and the language button
        // starts.
        assertSame(step.stopAnimation, step.configureButton.getAnimation());
        assertSame(step.zoomInAnimation, step.setupInputLangView.getAnimation());

        enableKeyboard(true);
        step.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, step.stepDoneIcon.getVisibility());
        // Selected as well: the done mark shows, yet from main_act the screen neither finishes nor
        // starts home.
        assertFalse(step.isFinishing());
        assertNull(shadowOf(step).getNextStartedActivity());
    }

    @Test
    public void fromSplashADoneSetupForwardsHomeOnce() throws Exception {
        enableKeyboard(true);
        SplashActivity.openedFrom = "splash_act";
        // Only onCreate runs, so the forward happens before the screen is ever shown.
        StepActivity step = Robolectric.buildActivity(StepActivity.class).create().get();
        assertEquals(MainActvity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        // A second read is null, so home was started only once.
        assertNull(shadowOf(step).getNextStartedActivity());
        assertTrue(step.isFinishing());
    }
}
