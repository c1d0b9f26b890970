// Stand-in for the Google Mobile Ads SDK (not served): no ad loads.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
