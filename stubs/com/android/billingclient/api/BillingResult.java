// Stand-in for com.android.billingclient.api.BillingResult (Play Billing).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Always empty in this stub; the library's BillingResult carries the message the billing
     * service sent.
     */
    public String getDebugMessage() {
        return "";
    }
}
