// Stand-in for com.android.billingclient.api.BillingClient (Play Billing). No store on this machine:
// startConnection reports BILLING_UNAVAILABLE and then a lost service, nothing is ever bought. Only a
// test's own call to setTestPurchases makes the store answer, with those purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static List<Purchase> testPurchases;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: a store holding these purchases (null: no store). */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Unlike Play Billing, which connects to the store asynchronously and reports later, this
        // answers inside the call. Without test purchases it also reports a disconnect straight
        // away.
        ready = testPurchases != null;
        stateListener.onBillingSetupFinished(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
        if (!ready) stateListener.onBillingServiceDisconnected();
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Unlike the library, no purchase screen ever opens: the listener gets ITEM_UNAVAILABLE or
        // SERVICE_DISCONNECTED and a null list.
        BillingResult result = new BillingResult(ready ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return ready ? new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(testPurchases))
                : new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // Answers synchronously and never returns product details: an empty list when ready, null
        // otherwise.
        listener.onSkuDetailsResponse(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED),
                ready ? new ArrayList<>() : null);
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(listener);
        }
    }
}
