package com.mopub.mobileads;

import java.util.Set;

/** Stand-in for the MoPub SDK (not served): no ad loads. */
public interface MoPubRewardedVideoListener {
    void onRewardedVideoCompleted(Set<String> adUnitIds);

    void onRewardedVideoClosed(String adUnitId);
}
