/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only what SettingsActivity calls.
 * See rewarded.RewardedAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
