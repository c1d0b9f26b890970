package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served): no ad loads. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
