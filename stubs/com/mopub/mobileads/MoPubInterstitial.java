// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.mobileads;

import android.app.Activity;

/**
 * isReady and show always return false, and load fetches nothing.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
