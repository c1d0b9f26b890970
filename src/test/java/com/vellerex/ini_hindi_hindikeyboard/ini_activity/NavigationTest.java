/*
 * Checks the flow between screens without starting the next ones: each check reads from
 * Robolectric which intent a screen asked to start. It covers the launcher reaching SplashActivity
 * and going on to setup, home's three buttons and back, and the test page's title, fullscreen
 * flag, focused field and back to home.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

import com.hindi.voice.typing.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static String nextScreen(Activity activity) {
        // Intents come out oldest first and each is removed, so after several clicks the calls
        // must follow click order; with none left this throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherHandsOnToSetup() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("splash_act", SplashActivity.openedFrom);
        assertEquals(StepActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensEachScreenAndBackLeaves() {
        // Preset to splash_act so the later assertNotEquals shows that the setup button rewrote
        // it.
        SplashActivity.openedFrom = "splash_act";
        MainActvity home = Robolectric.setupActivity(MainActvity.class);
        home.findViewById(R.id.btn_setup).performClick();
        assertEquals(StepActivity.class.getName(), nextScreen(home));
        assertNotEquals("splash_act", SplashActivity.openedFrom);
        home.findViewById(R.id.btn_test).performClick();
        assertEquals(TestActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.btn_themes).performClick();
        assertEquals(ThemeskeyboardActivity.class.getName(), nextScreen(home));
        home.onBackPressed();
        // finishAffinity marks home itself as finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void testPageTakesTypingAndGoesBackHome() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity page = controller.get();
        assertEquals("Test My Keyboard", page.titleView.getText().toString());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(page.getWindow().getDecorView().findFocus() instanceof EditText);
        page.onBackPressed();
        assertEquals(MainActvity.class.getName(), nextScreen(page));
        assertTrue(page.isFinishing());
        // Runs the remaining lifecycle so that pausing, stopping and destroying the page are
        // exercised too.
        controller.pause().stop().destroy();
    }
}
