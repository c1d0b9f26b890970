package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served): no ad loads. */
public class NativeAdBase {
    public void destroy() {
    }
}
