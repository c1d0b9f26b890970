// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.nativeads;

/**
 * destroy does nothing here.
 */
public class MoPubNative {
    public void destroy() {
    }
}
