/*
 * Stand-in for Google Play billing, which no registry here serves: only what SettingsActivity
 * calls. See BillingClient.
 */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
