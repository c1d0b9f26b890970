/*
 * Shows a fullscreen test screen with a toolbar title and a banner ad from the base activity. Back
 * returns to MainActvity and finishes this screen, and onDestroy releases every ad object the base
 * class may have created.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.keyboard.ui.base.BaseAdActivity;

import com.hindi.voice.typing.keyboard.R;

public class TestActivity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        initToolbar();
        // titleView is used only after initToolbar, the base-class call that prepares the toolbar.
        titleView.setText("Test My Keyboard");
        FrameLayout adContainer = findViewById(R.id.adView);
        loadBannerAd(adContainer);
    }

    @Override
    public void onBackPressed() {
        // Unlike the other screens in this package, back also calls finish here after opening
        // MainActvity.
        openActivity(MainActvity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        if (nativeAdBase != null) {
            nativeAdBase.destroy();
        }
        if (moPubNative != null) {
            moPubNative.destroy();
            // Cleared after destroy so the base-class field no longer refers to the released
            // object.
            moPubNative = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
