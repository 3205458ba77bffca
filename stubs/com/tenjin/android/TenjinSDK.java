// Tenjin stand-in: records what it is sent; one per context, whose first session is the first launch.
package com.tenjin.android;

import android.content.Context;

import com.applovin.mediation.MaxAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;
    private final Context context;
    public String adNetwork = "organic";
    private int sessions;
    public final List<String> transactions = new ArrayList<>();
    public final List<MaxAd> impressions = new ArrayList<>();

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null || instance.context != context) {
            instance = new TenjinSDK(context);
        }
        return instance;
    }

    private TenjinSDK(Context context) {
        this.context = context;
    }

    public void setAppStore(AppStoreType type) {
    }

    public void connect() {
        sessions++;
    }

    /**
     * This stub answers at once on the calling thread, with clickedTenjinLink always false,
     * whereas Tenjin fetches the attribution from its server.
     */
    public void getDeeplink(Callback callback) {
        callback.onSuccess(false, sessions == 1, Collections.singletonMap("ad_network", adNetwork));
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice,
                            String purchaseData, String dataSignature) {
        transactions.add(productName + " " + currencyCode + " " + quantity + " " + unitPrice);
    }

    public void eventAdImpressionAppLovin(MaxAd ad) {
        impressions.add(ad);
    }
}
