/*
 * Stand-in for Google Play billing, which no registry here serves: only what SettingsActivity
 * calls. See BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
