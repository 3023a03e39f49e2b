/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only what SettingsActivity calls.
 * See rewarded.RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * An ad that loads at once, reported on the main looper as a real load is. Shown, it opens and
 * closes; it ends with its reward only when test code has set rewardNextShow.
 */
public class RewardedAd {

    public static boolean rewardNextShow;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        if (rewardNextShow) {
            rewardNextShow = false;
            callback.onUserEarnedReward(new RewardItem() {
            });
        }
        callback.onRewardedAdClosed();
    }
}
