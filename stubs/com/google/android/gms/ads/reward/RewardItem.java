package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK (not served): no ad loads. */
public interface RewardItem {
}
