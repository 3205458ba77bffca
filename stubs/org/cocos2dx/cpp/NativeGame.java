// Stand-in for the native game: shadows that log and record each native call.
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
    public static final List<String> calls = new ArrayList<>();

    /**
     * Nothing reaches the native game: each call becomes only a string such as onRewardedReward[]
     * in the static list, which keeps growing until something clears it.
     */
    static void call(String name, Object... args) {
        String call = name + Arrays.toString(args);
        Log.i("NativeGame", call);
        calls.add(call);
    }

    @Implements(InApps.class)
    public static class InAppsShadow {
        @Implementation
        protected static void nativeResultDetailsFinished(boolean result) {
            call("nativeResultDetailsFinished", result);
        }

        @Implementation
        protected static void nativeResultDetails(boolean result, float price, String priceString, String product,
                                                  String description, String title, String currency) {
            call("nativeResultDetails", result, price, priceString, product, description, title, currency);
        }

        @Implementation
        protected static void nativeResultPurchase(boolean result, String currency, int price, String product,
                                                   String signatureAndroid, String receiptAndroid, String receiptId) {
            call("nativeResultPurchase", result, currency, price, product, signatureAndroid, receiptAndroid, receiptId);
        }

        @Implementation
        protected static void nativeResultPurchaseFailed(String currency, int price, String product) {
            call("nativeResultPurchaseFailed", currency, price, product);
        }

        @Implementation
        protected static void nativeResultRestored(String productId, String token) {
            call("nativeResultRestored", productId, token);
        }

        @Implementation
        protected static void nativeResultRestoreFinished() {
            call("nativeResultRestoreFinished");
        }
    }

    @Implements(AdsAppLovinMax.class)
    public static class AdsShadow {
        @Implementation
        protected static void onInterstitialStarted() {
            call("onInterstitialStarted");
        }

        @Implementation
        protected static void onInterstitialLoadedFailed() {
            call("onInterstitialLoadedFailed");
        }

        @Implementation
        protected static void onRewardedOpened() {
            call("onRewardedOpened");
        }

        @Implementation
        protected static void onRewardedClosed() {
            call("onRewardedClosed");
        }

        @Implementation
        protected static void onRewardedReward() {
            call("onRewardedReward");
        }

        @Implementation
        protected static void onRewardedLoaded() {
            call("onRewardedLoaded");
        }

        @Implementation
        protected static void onRewardedLoadedFailed() {
            call("onRewardedLoadedFailed");
        }
    }

    @Implements(Utils.class)
    public static class UtilsShadow {
        @Implementation
        protected static void nativeSetInstallSource(String adNetwork, boolean isOrganic, boolean firstLaunch) {
            call("nativeSetInstallSource", adNetwork, isOrganic, firstLaunch);
        }
    }
}
