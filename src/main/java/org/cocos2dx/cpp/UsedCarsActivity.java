/*
 * Main activity of the game. On creation it sets up the billing bridge, the ad wrapper, a Firebase
 * Functions client and Adjust, and it forwards lifecycle events to the ads and to Adjust. Each
 * resume stores a foreground flag in preferences, connects Tenjin and reads deeplink parameters to
 * record the install source. Purchases are reported to Tenjin straight away and then checked by
 * the callable function "verifyproduct". Only purchases that pass the check and are not test
 * purchases become Adjust revenue events. Ad revenue is sent to both Tenjin and Adjust.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.dradara.used_cars.BuildConfig;
import com.dradara.used_cars.R;
import com.tenjin.android.Callback;
import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class UsedCarsActivity extends Cocos2dxActivity implements MaxAdRevenueListener {

    public static final String PREFS_NAME = "com.dradara.used_cars";
    public static final String tenjinApiKey = "TENJIN_API_KEY_PLACEHOLDER";
    public static InApps inapp;
    /**
     * Holds the most recently created activity. getTenjinInstance and InApps use it through static
     * access.
     */
    public static UsedCarsActivity instance;
    AdsAppLovinMax ads;
    private FirebaseFunctions mFunctions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so static helpers can reach the activity from the very
        // start.
        instance = this;

        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // When the activity is not the task root, it returns before billing, ads, Functions and
        // Adjust are set up, and the keep-screen-on flag is not added. onResume still calls Adjust
        // and Tenjin in that case.
        if (!isTaskRoot()) {
            return;
        }

        // A RuntimeException is printed and startup continues, but every field after the failing
        // step stays null. For example, if InApps throws, ads is never created.
        try {

            inapp = new InApps(this);
            ads = new AdsAppLovinMax();

            // Initialize a Cloud Functions instance
            mFunctions = FirebaseFunctions.getInstance();

            AdjustConfig config = new AdjustConfig(this, "ADJUST_APP_TOKEN_PLACEHOLDER", AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setLogLevel(LogLevel.VERBOSE);
            Adjust.onCreate(config);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onDestroy() {
        if (ads != null) ads.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The foreground flag is written as false before the ads are paused.
        saveAppInForegroundState(false);

        if (ads != null) ads.onPause();

        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (ads != null) ads.onResume();
        Adjust.onResume();

        saveAppInForegroundState(true);

        // Connects on every resume, not only on the first launch.
        TenjinSDK tenjinInstance = getTenjinInstance();
        tenjinInstance.connect();

        // MMP deeplinks
        tenjinInstance.getDeeplink(new Callback() {
            @Override
            public void onSuccess(boolean appOpenedFromLink, boolean firstLaunch, Map<String, String> params) {
                String adNetwork = null;
                // The install source is recorded only when ad_network is present. The match on
                // "organic" is exact and case-sensitive, so "organic" gives
                // setInstallSource("organic", true, firstLaunch).
                if (params.containsKey("ad_network")) {
                    adNetwork = params.get("ad_network");
                }

                if (adNetwork != null) {
                    boolean isOrganic = adNetwork.equals("organic");

                    Utils.setInstallSource(adNetwork, isOrganic, firstLaunch);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keep-screen-on is requested here as well as through the window flag set in onCreate.
        super.setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void saveAppInForegroundState(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // clear() removes every other key in this preferences file, so after apply the file holds
        // just this flag. apply writes asynchronously.
        editor.clear();
        editor.putBoolean(getString(R.string.app_in_foreground), state);
        editor.apply();
    }

    public static TenjinSDK getTenjinInstance() {
        // instance must be non-null here. The store type is set again on every call.
        TenjinSDK tenjinSDK = TenjinSDK.getInstance(UsedCarsActivity.instance, tenjinApiKey);
        tenjinSDK.setAppStore(TenjinSDK.AppStoreType.googleplay);
        return tenjinSDK;
    }


    public void onPurchased(Purchase purchase, String product, double price, String currencyCode) {

        String purchaseData = purchase.getOriginalJson();
        String dataSignature = purchase.getSignature();

        TenjinSDK tenjinInstance = getTenjinInstance();
        // Recorded with a quantity of 1, before and regardless of server verification.
        tenjinInstance.transaction(product, currencyCode, 1, price, purchaseData, dataSignature);

        verifyProduct(purchase, product).addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // A failed call or a false result just skips the Adjust event; nothing is retried
                // or reported.
                if (task.isSuccessful()) {
                    Boolean result = task.getResult();
                    if (result) {
                        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_PLACEHOLDER");
                        adjustEvent.setRevenue(price, currencyCode);
                        adjustEvent.setOrderId(purchase.getOrderId());
                        Adjust.trackEvent(adjustEvent);
                    }
                }
            }
        });
    }

    /**
     * Builds a payload such as {"package_name": APPLICATION_ID, "products": [{"sku_id": id,
     * "purchase_token": token}]} and maps the callable's reply to a Boolean.
     */
    private Task<Boolean> verifyProduct(Purchase purchase, String productID) {

        Map<String, String> product = new HashMap<>();
        product.put("sku_id", productID);
        product.put("purchase_token", purchase.getPurchaseToken());

        ArrayList<Map<String, String>> products = new ArrayList<>();
        products.add(product);

        Map<String, Object> data = new HashMap<>();
        data.put("package_name", BuildConfig.APPLICATION_ID);
        data.put("products", products);

        JSONObject jsonData = new JSONObject(data);

        return mFunctions
                .getHttpsCallable("verifyproduct")
                .call(jsonData)
                .continueWith(new Continuation<HttpsCallableResult, Boolean>() {
                    @Override
                    public Boolean then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        boolean isVerified = false;
                        try {
                            // getResult throws RuntimeExecutionException when the call failed.
                            // That exception is not caught here, so the returned task fails and
                            // onComplete sees isSuccessful as false.
                            task.getResult();
                            // Null data throws NullPointerException, which the catch below turns
                            // into false.
                            Objects.requireNonNull(task.getResult().getData());
                            ArrayList result = (ArrayList) task.getResult().getData();
                            // Only the first entry is read, which matches the single product sent.
                            Map<String, Object> productData = (Map<String, Object>) result.get(0);

                            // A missing status or test_purchase key unboxes null, and the
                            // resulting NullPointerException yields false. Status 200 with
                            // test_purchase set to true also yields false.
                            isVerified = ((int) productData.get("status")) == 200;
                            boolean testPurchase = (boolean) productData.get("test_purchase");
                            isVerified = isVerified && !testPurchase;

                        } catch (NullPointerException ignored) {
                        }

                        return isVerified;
                    }
                });
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

        TenjinSDK tenjinInstance = getTenjinInstance();
        tenjinInstance.eventAdImpressionAppLovin(ad);

        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX);
        // Revenue is always recorded with the currency code "USD".
        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * Tracks an Adjust event by token alone, with no revenue or order id.
     */
    public static void adjustEventLog(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }
}
