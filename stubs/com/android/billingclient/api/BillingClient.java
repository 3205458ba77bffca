// Play Billing and store stand-in: sells what a test lists, unpaid unless a test sets purchasesGoThrough.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class BillingClient {
    public static final Map<String, SkuDetails> listing = new HashMap<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public static boolean purchasesGoThrough;
    private PurchasesUpdatedListener listener;

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK synchronously; Play Billing binds to its service and answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (listing.containsKey(sku)) {
                details.add(listing.get(sku));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Calls the purchases listener before returning, with USER_CANCELED unless purchasesGoThrough
     * is set; Play Billing opens its purchase screen and reports afterwards.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!purchasesGoThrough) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return new BillingResult(BillingResponseCode.OK);
        }
        Purchase purchase;
        try {
            String json = new JSONObject().put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseToken", UUID.randomUUID().toString()).toString();
            purchase = new Purchase(json, Integer.toHexString(json.hashCode()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        purchases.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(purchase));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Ignores skuType and returns every purchase recorded in the static list.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }
}
