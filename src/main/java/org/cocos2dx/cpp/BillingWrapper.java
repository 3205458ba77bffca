/*
 * Wraps a Play Billing client for one Activity and forwards its results to a single Listener.
 * initialize must run first: it stores the activity and listener, builds the client with a
 * purchase-updates callback and starts the connection, whose outcome is only logged.
 * loadProductDetails queries in-app product details and caches each one returned by product id.
 * purchase reads that cache, so buying a product whose details have not arrived yet fails at once
 * through onPurchaseError. Purchase updates and owned-product queries both report to the listener
 * once per product id, and the owned-product query ends with onRestoreProductsFinished.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingWrapper {

    public interface Listener {
        void onGotDetails(SkuDetails skuDetails);

        void onPurchased(String productId, Purchase purchase);

        void onPurchaseError();

        void onRestoreProduct(String productId, String purchaseId);

        void onRestoreProductsFinished();
    }

    private static final String TAG = "BillingWrapper";
    /**
     * Filled only by detail responses and keyed by product id, so a later response for the same id
     * replaces the earlier entry; purchase and getSkuDetails read it.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    private Activity activity;
    private Listener listener;
    private BillingClient billingClient;

    public void initialize(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // Any non-OK code, a user cancel included, becomes one onPurchaseError;
                        // the purchases list is not touched then, so a null list on failure is
                        // never iterated.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            listener.onPurchaseError();
                            return;
                        }
                        // A purchase covering several product ids gives one onPurchased per id,
                        // each with the same Purchase.
                        for (Purchase purchase : purchases) {
                            for (String productId : purchase.getSkus()) {
                                listener.onPurchased(productId, purchase);
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        // Setup and disconnect are only logged, and later calls neither wait for setup nor check
        // its result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "setup finished: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "disconnected");
            }
        });
    }

    public void loadProductDetails(ArrayList<String> products) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(products)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A null list ends the response without notifying the listener; the result code
                // itself is not checked.
                if (skuDetailsList == null) {
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    listener.onGotDetails(skuDetails);
                }
            }
        });
    }

    /**
     * Returns null until details for that id have arrived through loadProductDetails.
     */
    public SkuDetails getSkuDetails(String productId) {
        return skuDetailsMap.get(productId);
    }

    public void purchase(String productId) {
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        // An id with no cached details reports an error instead of starting a flow.
        if (skuDetails == null) {
            listener.onPurchaseError();
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The outcome arrives later through the PurchasesUpdatedListener set in initialize; the
        // returned result is not read.
        billingClient.launchBillingFlow(activity, params);
    }

    public void loadOwnedProducts() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // Each owned product id is reported with the purchase token as its purchaseId;
                // onRestoreProductsFinished follows once after the loop, even for an empty list.
                for (Purchase purchase : purchases) {
                    for (String productId : purchase.getSkus()) {
                        listener.onRestoreProduct(productId, purchase.getPurchaseToken());
                    }
                }
                listener.onRestoreProductsFinished();
            }
        });
    }
}
