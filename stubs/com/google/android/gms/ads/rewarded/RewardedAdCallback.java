/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only what SettingsActivity calls.
 * See rewarded.RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
