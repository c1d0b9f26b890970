package com.mopub.nativeads;

/** Stand-in for the MoPub SDK (not served): no ad loads. */
public class MoPubNative {
    public void destroy() {
    }
}
