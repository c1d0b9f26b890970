/*
 * Tests the theme picker on a tall screen, with a fresh screen and prefs for each test. The grid
 * has two columns and 17 colours: a free item saves its index as theme at once, while the last
 * three open an unlock dialog. The dialog's buttons and the video or interstitial callbacks decide
 * whether a lock pref becomes 1; the Rate us menu and back are checked too.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toolbar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hindi.voice.typing.keyboard.R;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ThemeskeyboardActivityTest {
    private ActivityController<ThemeskeyboardActivity> controller;
    private ThemeskeyboardActivity themes;
    private SharedPreferences prefs;

    @Before
    public void openThemes() {
        // The stand-in keeps its listener statically: each test must see its own screen register one.
        MoPubRewardedVideos.rewardedVideoListener = null;
        // setup takes the screen to resumed and visible, so the grid is laid out before items are
        // looked up.
        controller = Robolectric.buildActivity(ThemeskeyboardActivity.class).setup();
        themes = controller.get();
        // These default prefs are the same file that the adapter and the keyboard service read.
        prefs = PreferenceManager.getDefaultSharedPreferences(themes);
    }

    private View item(int position) {
        return themes.themesList.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog tapLocked(int position) {
        item(position).performClick();
        // The most recently shown dialog, which is the one the tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void gridShowsEveryColourAndATapSavesIt() {
        // 14 free colours at 0 to 13, and locked ones at 14 to 16.
        assertEquals(17, themes.themesList.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) themes.themesList.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, item(13).findViewById(R.id.lock_layout).getVisibility());
        assertEquals(View.VISIBLE, item(14).findViewById(R.id.lock_layout).getVisibility());
        item(4).performClick();
        assertEquals(4, prefs.getInt("theme", 0));
    }

    @Test
    public void lockedThemeOpensTheDialogAndCancelCloseOrAClosedVideoOnlyDismiss() {
        // Each pass taps position 16 again, since the previous button closed the dialog.
        for (int button : new int[]{R.id.tv_cancal, R.id.close_dialoog}) {
            Dialog dialog = tapLocked(16);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        Dialog dialog = tapLocked(16);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Called directly, as when the video is closed before it completes.
        MoPubRewardedVideos.rewardedVideoListener.onRewardedVideoClosed("unit");
        assertFalse(dialog.isShowing());
        // Nothing is written: no theme is saved, and lock3 still reads as locked.
        assertFalse(prefs.contains("theme"));
        assertEquals(0, prefs.getInt("lock3", 0));
    }

    @Test
    public void okWithoutNetworkKeepsTheDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) themes.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes isNetworkAvailable false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog dialog = tapLocked(14);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("Network not found", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void watchedVideoUnlocksTheTheme() {
        Dialog dialog = tapLocked(15);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Position 15 maps to lock2, since 15 - 13 = 2.
        MoPubRewardedVideos.rewardedVideoListener.onRewardedVideoCompleted(Collections.singleton("unit"));
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs.getInt("lock2", 0));
        // Unlocking does not apply the theme; the tap below does.
        assertFalse(prefs.contains("theme"));
        // Runs pending main-thread work, so the grid's update happens before the item's views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(15).findViewById(R.id.lock_layout).getVisibility());
        assertEquals(View.VISIBLE, item(15).findViewById(R.id.tv_unlocked).getVisibility());
        item(15).performClick();
        assertEquals(15, prefs.getInt("theme", 0));
    }

    @Test
    public void interstitialDismissedAfterThePauseItCausedUnlocksTheTheme() {
        tapLocked(14);
        // The pause plays the interstitial covering the screen; its dismissal must still set lock1
        // for position 14.
        controller.pause();
        themes.interstitialAd.listener.onInterstitialDismissed(themes.interstitialAd);
        assertEquals(1, prefs.getInt("lock1", 0));
    }

    @Test
    public void rateUsOpensTheStoreAndBackGoesHome() {
        Toolbar toolbar = themes.findViewById(R.id.toolbar);
        assertEquals("Rate us", toolbar.getMenu().findItem(R.id.rateus).getTitle());
        // Runs the menu item's action as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.rateus, 0);
        Intent store = shadowOf(themes).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.hindi.voice.typing.keyboard", store.getDataString());
        themes.onBackPressed();
        assertEquals(MainActvity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
    }
}
