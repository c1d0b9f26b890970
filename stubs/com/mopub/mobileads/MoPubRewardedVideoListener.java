// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.mobileads;

import java.util.Set;

/**
 * Completion callback gets no reward argument.
 */
public interface MoPubRewardedVideoListener {
    void onRewardedVideoCompleted(Set<String> adUnitIds);

    void onRewardedVideoClosed(String adUnitId);
}
