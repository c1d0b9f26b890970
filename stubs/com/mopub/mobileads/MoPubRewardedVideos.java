// Stand-in for the MoPub SDK (not served): no ad loads.
package com.mopub.mobileads;

/**
 * Load and show do nothing, so the stored listener never fires.
 */
public class MoPubRewardedVideos {
    /** The one listener of every rewarded video; the network would call it. */
    public static MoPubRewardedVideoListener rewardedVideoListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
    }

    public static void showRewardedVideo(String adUnitId) {
    }
}
