/*
 * Bridges a BillingWrapper to native callbacks. Static methods collect product ids, request their
 * details, start purchases and reload owned products through one shared BillingWrapper. The
 * listener methods forward each result to a native method, and completed purchases also go to
 * UsedCarsActivity.instance.onPurchased. The constructor creates the shared wrapper and product
 * list, so it has to run before any static method is called.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class InApps implements BillingWrapper.Listener {

    /**
     * Static and replaced on each construction. Every static method except requestPurchase uses it
     * without a null check.
     */
    private static BillingWrapper billingWrapper;
    private String productId;
    /**
     * Recreated by the constructor, so any ids added before a later construction are dropped.
     */
    private static ArrayList<String> products;
    private boolean waitPurchaseResult = false;
    private static List<String> subscribes = new ArrayList<>();

    InApps(Activity activity) {
        products = new ArrayList<>();
        billingWrapper = new BillingWrapper();
        billingWrapper.initialize(activity, this);
    }

    static InApps getSelf() {
        return UsedCarsActivity.inapp;
    }

    private String getCurrency(String key) {
        SkuDetails skuDetails = billingWrapper.getSkuDetails(key);
        // Returns an empty string when no details are cached for the key.
        return skuDetails == null ? "" : skuDetails.getPriceCurrencyCode();
    }

    private int getPrice(String key) {
        SkuDetails skuDetails = billingWrapper.getSkuDetails(key);
        // The micros are divided by one million and truncated, so 1,990,000 micros becomes 1.99
        // and then 1. Missing details give 0.
        return skuDetails == null ? 0 : (int) (skuDetails.getPriceAmountMicros() / 1000000d);
    }

    /**
     * The productId is ignored. Every call reloads all owned products and returns false whatever
     * the outcome.
     */
    public boolean requestRestoreProduct(String productId) {
        billingWrapper.loadOwnedProducts();
        return false;
    }

    public static void addProduct(String productName) {
        products.add(productName);
    }

    private static void _requestDetails(ArrayList<String> products) {
        billingWrapper.loadProductDetails(products);
    }

    public static void requestDetails() {
        try {
            _requestDetails(products);
        } catch (Exception e) {
            Log.d("InApps", e.toString());
            // On any exception the queued ids are cleared, so they must be added again before the
            // next request.
            products.clear();
        }
    }

    /**
     * getSelf() is dereferenced before the null check, so UsedCarsActivity.inapp must already be
     * set.
     */
    public static void requestPurchase(String productID) {
        getSelf().waitPurchaseResult = true;
        getSelf().productId = productID;
        if (billingWrapper != null) {
            billingWrapper.purchase(productID);
        }
    }

    /**
     * The body is empty, so a consume request does nothing here.
     */
    public static void requestConsume(String productID) {
    }

    public static void requestRestoreProducts() {
        billingWrapper.loadOwnedProducts();
    }

    @Override
    public void onGotDetails(SkuDetails skuDetails) {
        // Reports success with a float price; for example, 1,990,000 micros becomes 1.99f.
        nativeResultDetails(
                true,
                skuDetails.getPriceAmountMicros() / 1000000f,
                skuDetails.getPrice(),
                skuDetails.getSku(),
                skuDetails.getDescription(),
                skuDetails.getTitle(),
                skuDetails.getPriceCurrencyCode()
        );
    }

    @Override
    public void onPurchased(String productId, Purchase purchase) {
        // The details are used without a null check, so they must already be loaded for this
        // productId. The price passed to native code is truncated to a whole number.
        SkuDetails skuDetails = billingWrapper.getSkuDetails(productId);
        nativeResultPurchase(
                true,
                skuDetails.getPriceCurrencyCode(),
                (int) (skuDetails.getPriceAmountMicros() / 1000000f),
                productId,
                "",
                purchase.getSignature(),
                purchase.getPurchaseToken());

        // Currency and price are fetched again through the null-tolerant helpers before being
        // handed to the activity.
        String currencyCode = getCurrency(productId);
        double price = getPrice(productId);

        UsedCarsActivity.instance.onPurchased(purchase, productId, price, currencyCode);
    }

    @Override
    public void onPurchaseError() {
        // A failure carries no product id, currency or price: only an empty string, 0 and an empty
        // string.
        nativeResultPurchaseFailed("", 0, "");
    }

    @Override
    public void onRestoreProduct(String productId, String purchaseId) {
        nativeResultRestored(productId, purchaseId);
    }

    @Override
    public void onRestoreProductsFinished() {
        nativeResultRestoreFinished();
    }

    public static native void nativeResultDetailsFinished(boolean result);

    /**
     * Implemented in native code, so the parameter list must match the native side exactly.
     */
    public static native void nativeResultDetails(
            boolean result,
            float price,
            String priceString,
            String product,
            String description,
            String title,
            String currency
    );

    public static native void nativeResultPurchase(boolean result,
                                                   String currency,
                                                   int price,
                                                   String product,
                                                   String signatureAndroid,
                                                   String receiptAndroid,
                                                   String receiptId);

    public static native void nativeResultPurchaseFailed(String currency,
                                                         int price,
                                                         String product);

    public static native void nativeResultRestored(String productId, String token);

    public static native void nativeResultRestoreFinished();
}
