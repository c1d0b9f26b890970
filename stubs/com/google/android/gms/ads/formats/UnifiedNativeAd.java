// Stand-in for the Google Mobile Ads SDK (not served): no ad loads.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public void destroy() {
    }
}
