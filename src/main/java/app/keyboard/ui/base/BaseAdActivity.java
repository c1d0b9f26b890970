/*
 * Shared base for the app's screens. initToolbar installs the layout's toolbar as the action bar
 * with its own title view, loadBannerAd puts a banner into a container, openActivity starts
 * another screen and isNetworkAvailable checks connectivity. initAds starts AdMob, Facebook and
 * MoPub interstitials loading, and onSetupComplete later shows the first of them that reports
 * ready. Every ad unit id is read by name through HindiKbApp.getAdId, so the application's
 * onCreate must have run before any ad call.
 */
package app.keyboard.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hindi.voice.typing.keyboard.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.vellerex.HindiKbApp;

/**
 * Base of the app's screens: the toolbar, the navigation between screens and the ads that the
 * screens show and release in onDestroy.
 */
public class BaseAdActivity extends Activity {
    /**
     * Null until initToolbar runs; screens set their title text through it.
     */
    public TextView titleView;
    public AdView adView;
    public MoPubView moPubView;
    public NativeAd facebookNativeAd;
    public NativeAdBase nativeAdBase;
    public UnifiedNativeAd admobNativeAd;
    public MoPubNative moPubNative;
    public InterstitialAd admobInterstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public MoPubInterstitial moPubInterstitial;

    /**
     * Makes the layout's toolbar the action bar, so the options menu shows on it, and binds its
     * title view.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        setActionBar(toolbar);
        // setActionBar must come first, since only then does getActionBar return the toolbar's
        // bar; hiding the built-in title leaves titleView as the only title shown.
        getActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Each call makes a new AdView, adds it to adContainer and stores it in adView, so a second
     * call adds a second banner and the field keeps only the newest.
     */
    public void loadBannerAd(FrameLayout adContainer) {
        adView = new AdView(this);
        adView.setAdUnitId(HindiKbApp.getAdId("admob_banner_id"));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Fills the three interstitial fields and starts all of them loading without showing any;
     * until this runs they are null.
     */
    public void initAds() {
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(HindiKbApp.getAdId("admob_interstial_id"));
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, HindiKbApp.getAdId("fb_interstial_id"));
        facebookInterstitialAd.loadAd();
        moPubInterstitial = new MoPubInterstitial(this, HindiKbApp.getAdId("mopub_interstial_id"));
        moPubInterstitial.load();
    }

    /**
     * Shows the first interstitial that has loaded. Setup can end before initAds has run.
     */
    public void onSetupComplete() {
        // AdMob is tried first, then Facebook, then MoPub; one call shows at most one ad, and none
        // if nothing is ready yet.
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else if (moPubInterstitial != null && moPubInterstitial.isReady()) {
            moPubInterstitial.show();
        }
    }

    public boolean isNetworkAvailable() {
        // With no active network the call gives null, which counts as offline; a network that is
        // still connecting also gives false.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
