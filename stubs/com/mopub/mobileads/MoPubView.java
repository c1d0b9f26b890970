package com.mopub.mobileads;

/** Stand-in for the MoPub SDK (not served): no ad loads. */
public class MoPubView {
    public void destroy() {
    }
}
