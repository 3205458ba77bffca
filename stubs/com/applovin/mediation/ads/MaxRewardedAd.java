// AppLovin MAX stand-in: one rewarded ad per unit.
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.computeIfAbsent(adUnitId, unit -> new MaxRewardedAd(unit, activity));
        ad.activity = activity;
        return ad;
    }
}
