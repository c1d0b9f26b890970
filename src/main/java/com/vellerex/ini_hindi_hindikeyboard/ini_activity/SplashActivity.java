/*
 * Sets the static openedFrom flag, starts StepActivity and finishes at once, so back from setup
 * never returns here.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen. It marks the start as coming from here and hands on to the keyboard setup.
 */
public class SplashActivity extends Activity {
    /**
     * StepActivity forwards to MainActvity by itself only when this is "splash_act".
     */
    public static String openedFrom = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before startActivity because StepActivity is created only after this method returns.
        openedFrom = "splash_act";
        startActivity(new Intent(this, StepActivity.class));
        finish();
    }
}
