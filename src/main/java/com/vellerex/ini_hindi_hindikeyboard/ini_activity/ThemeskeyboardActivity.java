/*
 * Shows a two-column grid of keyboard themes, one per entry of themeColors, and saves a tapped
 * position to the default SharedPreferences under "theme". Positions 14, 15 and 16 each have an
 * unlock flag, "lock1" to "lock3". While that flag is 0, a tap records the position in
 * pendingThemeId and opens a dialog offering an ad instead of saving. The dialog shows the
 * Facebook interstitial if it has loaded, otherwise a MoPub rewarded video. Either a dismissed
 * interstitial or a completed AdMob rewarded video sets the flag for pendingThemeId and hides that
 * item's lock overlay. pendingThemeId, prefsEditor and the selected lock views link the click
 * handler to those later ad callbacks.
 */
package com.vellerex.ini_hindi_hindikeyboard.ini_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ui.base.BaseAdActivity;
import app.keyboard.ui.base.RewardedVideoDialogListener;
import app.keyboard.ui.themes.adapter.ThemesAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.hindi.voice.typing.keyboard.R;
import com.vellerex.HindiKbApp;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

public class ThemeskeyboardActivity extends BaseAdActivity implements ThemesAdapter.OnThemeClickListener, RewardedVideoAdListener {
    public SharedPreferences prefs;
    /**
     * A fresh editor is made on each onThemeClick. The ad callbacks write unlock flags through it,
     * so they depend on a theme tap having happened first.
     */
    public SharedPreferences.Editor prefsEditor;
    public RecyclerView themesList;
    public ThemesAdapter themesAdapter;
    /**
     * The lock overlay and label of the last tapped item. On unlock the callbacks hide the overlay
     * and show the label.
     */
    public RelativeLayout selectedLockLayout;
    public TextView selectedLockText;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * The last locked position tapped. It stays set after unlocking, and the default 0 matches
     * none of the unlock branches.
     */
    public int pendingThemeId;
    public InterstitialAd interstitialAd;
    public MoPubRewardedVideoListener rewardedVideoListener;

    /**
     * A loaded Facebook interstitial is shown and the dialog is dismissed at once. Otherwise the
     * MoPub rewarded video is shown and a RewardedVideoDialogListener holding the dialog is
     * installed; this path leaves the dialog open.
     */
    public void showRewardedOrInterstitialAd(Dialog dialog) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            dialog.dismiss();
        } else {
            MoPubRewardedVideos.showRewardedVideo(HindiKbApp.getAdId("MOPUB_REWORDED_ID"));
            rewardedVideoListener = new RewardedVideoDialogListener(ThemeskeyboardActivity.this, dialog);
            MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);

        }
    }

    /**
     * One entry per grid item, so its 17 entries set the item count. Only indices 14 to 16 are
     * lockable.
     */
    public static int[] themeColors = new int[]{
            Color.parseColor("#2A2B2D"),  // 0
            Color.parseColor("#F8F9FB"),  // 1
            Color.parseColor("#F8F9FB"),  // 2
            Color.parseColor("#F9FAFC"),  // 3
            Color.parseColor("#1564C0"),  // 4
            Color.parseColor("#C62827"),  // 5
            Color.parseColor("#37363C"),  // 6
            Color.parseColor("#273238"),  // 7
            Color.parseColor("#F2F3F5"),  // 8
            Color.parseColor("#F2F3F5"),  // 9
            Color.parseColor("#465A65"),  // 10
            Color.parseColor("#2F7D32"),  // 11
            Color.parseColor("#AD1457"),  // 12
            Color.parseColor("#26A59A"),  // 13
            Color.parseColor("#00000000"),  // 14
            Color.parseColor("#00000000"),  // 15
            Color.parseColor("#00000000")  // 16
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_themes);
        initToolbar();
        FrameLayout adContainer = findViewById(R.id.adView);
        loadBannerAd(adContainer);
        // Must run in onCreate, because onResume, onPause and onDestroy use rewardedVideoAd
        // without a null check.
        initRewardedVideoAd();
        titleView.setText("Themes");
        // Starts the interstitial loading early, so it may be ready by the time a dialog's OK is
        // tapped.
        loadInterstitialAd();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        themesList = findViewById(R.id.simpleListView);
        themesList.setLayoutManager(new GridLayoutManager(this, 2));
        themesAdapter = new ThemesAdapter(themeColors);
        // The listener is set before the adapter is attached, so grid taps reach onThemeClick.
        themesAdapter.listener = this;
        themesAdapter.notifyDataSetChanged();
        themesList.setAdapter(themesAdapter);
    }


    // Themes 14 to 16 stay locked until a video ad has been watched.
    @Override
    public void onThemeClick(View itemView, int position, RelativeLayout layout, TextView text) {
        prefsEditor = prefs.edit();
        selectedLockLayout = layout;
        selectedLockText = text;
        // Example: tapping 15 while "lock2" is 0 sets pendingThemeId to 15, opens the dialog and
        // returns without saving. Once "lock2" is 1, the same tap falls through and saves 15.
        if (position == 14) {
            pendingThemeId = 14;
            if (prefs.getInt("lock1", 0) == 0) {
                showUnlockDialog(this);
                return;
            }
        } else if (position == 15) {
            pendingThemeId = 15;
            if (prefs.getInt("lock2", 0) == 0) {
                showUnlockDialog(this);
                return;
            }
        } else if (position == 16) {
            pendingThemeId = 16;
            if (prefs.getInt("lock3", 0) == 0) {
                showUnlockDialog(this);
                return;
            }
        }
        // Reached for positions 0 to 13 and for unlocked ones. Unlocking alone never saves the
        // theme, so another tap is needed.
        prefsEditor.putInt("theme", position).apply();
    }

    public void showUnlockDialog(Activity activity) {
        // Starts loading the MoPub rewarded video as soon as the dialog opens, so it has until the
        // OK tap to be ready.
        MoPubRewardedVideos.loadRewardedVideo(HindiKbApp.getAdId("MOPUB_REWORDED_ID"));

        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.video_show_dialog);
        LinearLayout okButton = dialog.findViewById(R.id.tv_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network only a toast appears and the dialog stays open. After showing
                // an ad, the AdMob rewarded video is requested again.
                if (isNetworkAvailable()) {
                    showRewardedOrInterstitialAd(dialog);
                    loadRewardedVideoAd();
                } else {
                    Toast.makeText(getApplicationContext(), "Network not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout cancelButton = dialog.findViewById(R.id.tv_cancal);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the close icon only dismiss; pendingThemeId and the lock flags stay
                // as they were.
                dialog.dismiss();
            }
        });
        ImageView closeButton = dialog.findViewById(R.id.close_dialoog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
        }
        // No null check is needed, since initRewardedVideoAd always assigns it in onCreate.
        rewardedVideoAd.destroy(this);
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        if (interstitialAd != null) {
            // The listener is removed before destroy, so no unlock callback runs during teardown.
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int itemID = item.getItemId();
        if (itemID == R.id.rateus) {
            final String appPackageName = this.getPackageName();
            // Opens the store listing for this app's own package name; super still runs
            // afterwards.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Pause, resume and stop are forwarded to the AdMob rewarded ad and to MoPub alongside the
        // activity lifecycle.
        rewardedVideoAd.resume(this);
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    /**
     * In this class only onCreate calls it, so one interstitial serves the screen. Once it has
     * been shown, isAdLoaded decides whether later unlocks take the MoPub path.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, HindiKbApp.getAdId("fb_interstial_id"));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Unlocking happens on dismissal, so closing the interstitial is enough. It writes
                // through the editor and views saved by the last onThemeClick.
                if (pendingThemeId == 14) {
                    prefsEditor.putInt("lock1", 1).apply();
                    selectedLockLayout.setVisibility(View.GONE);
                    selectedLockText.setVisibility(View.VISIBLE);
                    themesAdapter.notifyDataSetChanged();
                } else if (pendingThemeId == 15) {
                    prefsEditor.putInt("lock2", 1).apply();
                    selectedLockLayout.setVisibility(View.GONE);
                    selectedLockText.setVisibility(View.VISIBLE);
                    themesAdapter.notifyDataSetChanged();
                } else if (pendingThemeId == 16) {
                    prefsEditor.putInt("lock3", 1).apply();
                    selectedLockLayout.setVisibility(View.GONE);
                    selectedLockText.setVisibility(View.VISIBLE);
                    themesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public void initRewardedVideoAd() {
        // The shared AdMob rewarded video instance, with this activity registered as its listener.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(HindiKbApp.getAdId("admob_reworded_id"), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Reloaded after closing, so a video is ready for the next unlock.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Each failure immediately starts another load.
        loadRewardedVideoAd();
    }


    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
        // 14 and 15 set their flags, 16 reaches the else branch, and any other id, such as the
        // default 0, returns before touching the views.
        if (pendingThemeId == 14) {
            prefsEditor.putInt("lock1", 1).apply();
        } else if (pendingThemeId == 15) {
            prefsEditor.putInt("lock2", 1).apply();
        } else if (pendingThemeId != 16) {
            return;
        } else {
            prefsEditor.putInt("lock3", 1).apply();
        }
        selectedLockLayout.setVisibility(View.GONE);
        selectedLockText.setVisibility(View.VISIBLE);
        themesAdapter.notifyDataSetChanged();
    }

}
