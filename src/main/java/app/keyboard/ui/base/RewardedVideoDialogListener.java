/*
 * Forwards a finished MoPub rewarded video to the screen's AdMob-style onRewardedVideoCompleted,
 * and closes the dialog whether the video completes or is closed.
 */
package app.keyboard.ui.base;

import android.app.Dialog;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/**
 * Listens to the MoPub rewarded video that the theme unlock dialog shows: a completed video
 * unlocks through the screen's own onRewardedVideoCompleted, and either end closes the dialog.
 */
public class RewardedVideoDialogListener implements MoPubRewardedVideoListener {
    private final RewardedVideoAdListener screen;
    private final Dialog dialog;

    public RewardedVideoDialogListener(RewardedVideoAdListener screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds) {
        // The reward runs before dismiss, and any unit counts, since adUnitIds is not checked.
        screen.onRewardedVideoCompleted();
        dialog.dismiss();
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        dialog.dismiss();
    }
}
