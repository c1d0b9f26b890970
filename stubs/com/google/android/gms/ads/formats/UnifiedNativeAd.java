package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads SDK (not served): no ad loads. */
public class UnifiedNativeAd {
    public void destroy() {
    }
}
