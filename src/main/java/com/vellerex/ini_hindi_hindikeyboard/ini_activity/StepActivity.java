/*
 * Guides the user through enabling this keyboard as an input method and then choosing it as the
 * current one, with a banner ad supplied by the base activity. onCreate builds the views and wires
 * three buttons. Each button first needs both the record-audio and storage permissions, and asks
 * for them through requestAudioStoragePermissions when either is missing. updateStepUi reads the
 * system's enabled input method list and its default input method setting to choose which setup
 * state to show. It runs again on every window focus change, so returning from the system picker
 * or settings screen refreshes the state.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.keyboard.ui.base.BaseAdActivity;

import com.hindi.voice.typing.keyboard.R;

public class StepActivity extends BaseAdActivity {
    /**
     * onRequestPermissionsResult matches this code and throws for any other.
     */
    public final int PERMISSIONS_REQUEST_CODE = 100;


    /**
     * Replaces the default back handling, which is never invoked: back calls the base class's
     * openActivity for MainActvity.
     */
    @Override
    public void onBackPressed() {

        openActivity(MainActvity.class);
    }

    /**
     * Both are loaded once in initViews and reused. updateStepUi starts zoomInAnimation on the
     * button for the pending step, and once the keyboard is enabled it puts stopAnimation on the
     * configure button.
     */
    public Animation zoomInAnimation;
    public Animation stopAnimation;

    /**
     * initViews fills these. updateStepUi dereferences them without null checks, so it must not
     * run before initViews.
     */
    public ImageView enableKeyboardIcon, stepDoneIcon;
    public View followView, unfollowView;
    public TextView setupInputLangView, configureButton;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView, because Android throws if the
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_step);
        Log.w("sbg", "Step");
        // initViews needs the inflated layout. It also calls updateStepUi, so the current setup
        // state shows from the start.
        initViews();
        initAds();
        FrameLayout adContainer = findViewById(R.id.adView);
        loadBannerAd(adContainer);

    }

    /**
     * Releases each ad object the base class may hold. Every one is null-checked because any of
     * them may never have been created, and moPubNative is also cleared back to null.
     */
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
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }
        if (nativeAdBase != null) {
            nativeAdBase.destroy();
        }
        if (moPubNative != null) {
            moPubNative.destroy();
            moPubNative = null;
        }
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Detaches the interstitial listeners when pausing. This class's onResume does not re-attach
     * them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPause() {
        super.onPause();
        if (admobInterstitialAd != null) {
            admobInterstitialAd.setAdListener(null);
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.setAdListener(null);
        }
        if (moPubInterstitial != null) {
            moPubInterstitial.setInterstitialAdListener(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fires both when focus is lost and when it is regained. The system picker and the input
     * method settings screen take focus and give it back, and this is how changes made there reach
     * the UI.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        updateStepUi();
    }

    /**
     * Requests RECORD_AUDIO and WRITE_EXTERNAL_STORAGE together under PERMISSIONS_REQUEST_CODE.
     * The answer goes to onRequestPermissionsResult, which does not act on it, so a button must be
     * tapped again after granting.
     */
    public void requestAudioStoragePermissions() {
        // checks the contacts permission, but asks for audio and storage
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.RECORD_AUDIO)) &&
                    (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                // denied once before: ask again, or the setup buttons do nothing
                ActivityCompat.requestPermissions(this, new String[]{
                                android.Manifest.permission.RECORD_AUDIO,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            } else {
                // permission has not been granted yet, request it.
                ActivityCompat.requestPermissions(this, new String[]{
                                android.Manifest.permission.RECORD_AUDIO,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // Only logs here; no request is made on this path.
            Log.e("sbgsbgs", "already been granted");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other code throws IllegalStateException.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // Grant results are not inspected, because each button rechecks both permissions
                // on every tap.
                return;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * The secure setting holds the current input method's component name. A substring test means
     * any component whose name contains both package-name fragments counts as selected.
     */
    public boolean isKeyboardSelectedAsDefault() {
        String defaultInputMethod = Settings.Secure.getString(StepActivity.this.getContentResolver(), "default_input_method");
        return defaultInputMethod.contains("ini_hindi_hindikeyboard") && defaultInputMethod.contains("vellerex");
    }

    public boolean isKeyboardEnabled() {
        // Flattens the whole enabled list to one string and tests it for both package-name
        // fragments. For example, an empty list becomes "[]" and the check returns false.
        String enabledInputMethods = ((InputMethodManager) StepActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString();
        return enabledInputMethods.contains("vellerex") && enabledInputMethods.contains("ini_hindi_hindikeyboard");
    }

    public void initViews() {
        this.zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        this.stopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.stop_anim);
        this.enableKeyboardIcon = findViewById(R.id.iv_enable_keyboard);
        this.stepDoneIcon = findViewById(R.id.iv_step_done2);
        this.unfollowView = findViewById(R.id.unfollow);
        this.followView = findViewById(R.id.follow);
        this.configureButton = findViewById(R.id.configure_imes_setup_btn);
        this.setupInputLangView = findViewById(R.id.setup_input_lang);
        this.setupInputLangView.setEnabled(true);
        // Second step: shows the system picker so the user can make this keyboard the current one.
        this.setupInputLangView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ((InputMethodManager) StepActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showInputMethodPicker();
                } else {
                    requestAudioStoragePermissions();
                }

            }
        });
        this.configureButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // First step: opens the input method settings. Request code 0 has no result
                    // handler here, so the UI refresh comes from onWindowFocusChanged when the
                    // user returns.
                    startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                } else {
                    requestAudioStoragePermissions();
                }
            }
        });

        // Runs once now so the first frame reflects the current state, before any focus change
        // arrives.
        updateStepUi();
        // Skip leaves for the main screen and finishes this one, behind the same permission gate
        // as the other two buttons.
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(StepActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(StepActivity.this, MainActvity.class));
                    finish();
                } else {
                    requestAudioStoragePermissions();
                }

            }
        });
    }

    // Shows the setup progress and moves on once the keyboard is enabled and selected.
    public final void updateStepUi() {
        // Three outcomes. If not enabled, only the configure button animates. If enabled but not
        // current, the selection view zooms and the configure button gets stopAnimation. If
        // enabled and current, the done icon shows and the screen may leave.
        if (isKeyboardEnabled()) {
            this.followView.setVisibility(View.VISIBLE);
            this.unfollowView.setVisibility(View.GONE);
            this.enableKeyboardIcon.setVisibility(View.VISIBLE);
            if (isKeyboardSelectedAsDefault()) {
                this.stepDoneIcon.setVisibility(View.VISIBLE);
                // The icon was just set VISIBLE, so leaving depends only on
                // SplashActivity.openedFrom equalling "splash_act". Otherwise the completed state
                // stays on screen.
                if (this.stepDoneIcon.getVisibility() == View.VISIBLE && SplashActivity.openedFrom.equals("splash_act")) {
                    startActivity(new Intent(this, MainActvity.class));
                    onSetupComplete();
                    finish();
                }
                // Returns so the step-two animations below are not started once setup is complete.
                return;
            }
            this.setupInputLangView.startAnimation(this.zoomInAnimation);
            this.configureButton.startAnimation(this.stopAnimation);
            return;
        }
        // Keyboard not enabled: followView, unfollowView and the icons keep whatever the layout or
        // an earlier call gave them.
        this.configureButton.startAnimation(zoomInAnimation);
    }

}
