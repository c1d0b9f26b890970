/*
 * Home screen wiring three buttons to StepActivity, TestActivity and ThemeskeyboardActivity
 * through openActivity, which leaves home on the stack beneath them; only the setup button also
 * changes shared state.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import android.os.Bundle;
import android.view.View;

import app.keyboard.ui.base.BaseAdActivity;

import com.hindi.voice.typing.keyboard.R;

/**
 * Home screen: opens keyboard setup, the test page and the themes.
 */
public class MainActvity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first, or the findViewById calls below return null.
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from here, the setup screen stays open once the keyboard is selected.
                SplashActivity.openedFrom = "main_act";
                // openedFrom is written before the start because StepActivity reads it when it is
                // created, which happens after this click returns.
                openActivity(StepActivity.class);
            }
        });
        findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(TestActivity.class);
            }
        });
        findViewById(R.id.btn_themes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ThemeskeyboardActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The other screens' back stacks a new home on them, so back from home closes them all.
        finishAffinity();
    }
}
