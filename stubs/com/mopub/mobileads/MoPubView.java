// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.mobileads;

/**
 * destroy does nothing here.
 */
public class MoPubView {
    public void destroy() {
    }
}
