/*
 * Robolectric tests of the app's Android side. Before each test the static recorders of Adjust,
 * BillingClient, NativeGame and the two AdsAppLovinMax ad slots are cleared, UsedCarsActivity is
 * launched, and what it sent the game at launch is put aside. Tests then drive the lifecycle,
 * InApps, AdsAppLovinMax and SendMail, and compare the joined NativeGame calls, Adjust events and
 * ad revenues, and the getTenjinInstance object's transactions and impressions with expected
 * strings. calls() idles the main looper before reading, so callbacks posted there are counted.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UsedCarsActivityTest {
    private ActivityController<UsedCarsActivity> controller;
    private UsedCarsActivity activity;
    private String launchCalls;

    @Before
    public void launch() throws Exception {
        // These are static and outlive a test, so they are reset before the next launch.
        Adjust.config = null;
        Adjust.events.clear();
        Adjust.adRevenues.clear();
        BillingClient.purchases.clear();
        BillingClient.purchasesGoThrough = false;
        // Both ad slots are private static fields, cleared by reflection so that an ad loaded in
        // an earlier test does not count as loaded here.
        for (String name : new String[]{"rewardedAd", "interstitialAd"}) {
            Field field = AdsAppLovinMax.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        NativeGame.calls.clear();
        controller = Robolectric.buildActivity(UsedCarsActivity.class).setup();
        activity = controller.get();
        // Kept apart so each test's later calls() sees only what the test itself caused.
        launchCalls = calls();
    }

    private static String calls() {
        shadowOf(getMainLooper()).idle();
        String calls = String.join(" ", NativeGame.calls);
        // Clearing makes the next calls() return only newer calls.
        NativeGame.calls.clear();
        return calls;
    }

    @Test
    public void resumeAndPauseKeepForegroundStateAndInstallSource() {
        SharedPreferences prefs = activity.getSharedPreferences("com.dradara.used_cars", 0);
        assertTrue(prefs.getBoolean("app_in_foreground", false) && Adjust.config != null && Adjust.resumed);
        // The only call expected at launch is an organic, first-launch install source.
        assertEquals("nativeSetInstallSource[organic, true, true]", launchCalls);
        controller.pause();
        assertFalse(prefs.getBoolean("app_in_foreground", true) || Adjust.resumed);
        // A second launch that is not the task root only has to get through setup, pause and
        // destroy without throwing.
        ActivityController<UsedCarsActivity> second = Robolectric.buildActivity(UsedCarsActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().pause().destroy();
    }

    private String requestDetails() throws Exception {
        // Only coins is listed, so of the two requested products only coins gets details.
        BillingClient.listing.put("coins", new SkuDetails("{productId:coins,price:'$1.99',price_amount_micros:1990000,"
                + "price_currency_code:USD,title:Coins,description:'A bag'}"));
        InApps.addProduct("unlisted");
        InApps.addProduct("coins");
        InApps.requestDetails();
        return calls();
    }

    @Test
    public void detailsArriveForListedProductsOnly() throws Exception {
        assertEquals("nativeResultDetails[true, 1.99, $1.99, coins, A bag, Coins, USD]", requestDetails());
    }

    @Test
    public void onlyPaidPurchasesAreVerifiedAndRestored() throws Exception {
        requestDetails();
        // purchasesGoThrough is still false, so this purchase is cancelled and reported to the
        // game as failed.
        InApps.requestPurchase("coins");
        // A purchase passed straight to onPurchased with a made-up token must reach neither the
        // game nor Adjust, as the checks below show.
        activity.onPurchased(new Purchase("{productId:coins,purchaseToken:forged}", ""), "coins", 1.0, "USD");
        InApps.requestRestoreProducts();
        // The restore finds nothing, because neither the cancelled purchase nor the direct call
        // added to BillingClient.purchases.
        assertEquals("nativeResultPurchaseFailed[, 0, ] nativeResultRestoreFinished[]", calls());
        assertTrue(Adjust.events.isEmpty());

        BillingClient.purchasesGoThrough = true;
        InApps.requestPurchase("coins");
        Purchase purchase = BillingClient.purchases.get(0);
        String token = purchase.getPurchaseToken();
        // A single completed purchase is expected to appear twice in the transactions.
        assertEquals("[coins USD 1 1.0, coins USD 1 1.0]", UsedCarsActivity.getTenjinInstance().transactions.toString());
        // Signature and token must equal those of the purchase the billing client recorded.
        assertEquals("nativeResultPurchase[true, USD, 1, coins, , " + purchase.getSignature() + ", " + token + "]", calls());
        AdjustEvent event = Adjust.events.get(0);
        assertEquals("1.0 USD " + purchase.getOrderId(), event.revenue + " " + event.currency + " " + event.orderId);
        InApps.requestRestoreProducts();
        // The paid purchase is now restored by product id and token, followed by the finished
        // call.
        assertEquals("nativeResultRestored[coins, " + token + "] nativeResultRestoreFinished[]", calls());
    }

    @Test
    public void rewardedAdRewardsReloadsAndPaysRevenue() {
        assertFalse(AdsAppLovinMax.isRewardedLoaded());
        AdsAppLovinMax.init();
        AdsAppLovinMax.loadRewarded();
        // Shown before the main looper runs, nothing is loaded yet, so calls() then returns only
        // the load result.
        AdsAppLovinMax.showRewarded();
        assertEquals("onRewardedLoaded[]", calls());
        AdsAppLovinMax.showRewarded();
        // The second show plays through at once, and a new rewarded ad loads after it closes.
        assertEquals("onRewardedOpened[] onRewardedReward[] onRewardedClosed[] onRewardedLoaded[]", calls());
        MaxAd ad = UsedCarsActivity.getTenjinInstance().impressions.get(0);
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        // Revenue, network and placement sent to Adjust must equal those of the impression kept by
        // getTenjinInstance.
        assertEquals(ad.getRevenue() + " " + ad.getNetworkName() + " APPLOVIN_REWARDED_AD_UNIT_PLACEHOLDER " + ad.getPlacement(),
                revenue.revenue + " " + revenue.network + " " + revenue.unit + " " + revenue.placement);
    }

    @Test
    public void failedAdLoadsAreReportedAndRetriedAfterTwoSeconds() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsAppLovinMax.init();
        assertEquals("onRewardedLoadedFailed[] onInterstitialLoadedFailed[]", calls());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry waits 2000 ms after a failed load: at 1999 ms nothing is loaded, and one more
        // millisecond reloads both ads.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(AdsAppLovinMax.isRewardedLoaded());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(AdsAppLovinMax.isRewardedLoaded() && AdsAppLovinMax.isInterstitialLoaded());
    }

    @Test
    public void interstitialShowsAndReloads() {
        AdsAppLovinMax.init();
        // Nothing is loaded before the main looper runs, so this show does nothing; calls() then
        // completes the load and drops its output.
        AdsAppLovinMax.showInterstitial();
        calls();
        AdsAppLovinMax.showInterstitial();
        // The show consumed the ad and the reload is still queued on the main looper, so only
        // calls() makes it loaded again.
        assertFalse(AdsAppLovinMax.isInterstitialLoaded());
        assertEquals("onInterstitialStarted[]", calls());
        assertTrue(AdsAppLovinMax.isInterstitialLoaded());
    }

    @Test
    public void debugViewAndAttributionEvent() {
        AdsAppLovinMax.init();
        AdsAppLovinMax.debugView();
        assertTrue(AppLovinSdk.mediationDebuggerShown);
        UsedCarsActivity.adjustEventLog("level_up");
        // adjustEventLog passes its argument through as the Adjust event token.
        assertEquals("level_up", Adjust.events.get(0).token);
    }

    @Test
    public void mailCarriesTheFileAndAimsAtGmailOnlyWhenInstalled() {
        File save = new File(activity.getFilesDir(), "save.dat");
        // Without the com.google.android.gm package installed, the send intent names no package.
        SendMail.openGmailWithAttachment(activity, "me@mail.com", "Save", "Text", save);
        Intent send = sentIntent();
        // Expected: SEND with address, subject and text, the read-URI permission flag set (value
        // 1), the save file as a content URI of the app's provider, and no package.
        assertEquals("android.intent.action.SEND me@mail.com Save Text 1 content://com.dradara.used_cars.provider/files/save.dat null",
                send.getAction() + " " + send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + send.getStringExtra(Intent.EXTRA_SUBJECT)
                        + " " + send.getStringExtra(Intent.EXTRA_TEXT) + " " + (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        + " " + send.getParcelableExtra(Intent.EXTRA_STREAM) + " " + send.getPackage());
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        shadowOf(activity.getPackageManager()).installPackage(gmail);
        SendMail.openGmailWithAttachment(activity, "me@mail.com", "Save", "Text", save);
        assertEquals("com.google.android.gm", sentIntent().getPackage());
    }

    private Intent sentIntent() {
        // The send intent is wrapped in a chooser; this checks the wrapper and returns the inner
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The start (skipped by surefire's default run): launches the app and prints what it did. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dradara.used_cars");
            // The activity comes from the package's launch intent, so whichever activity launches
            // the app is the one exercised.
            String launcher = intent.getComponent().getClassName();
            ActivityController<? extends Activity> app = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
            System.out.println(launcher + " resumed: " + state(app.get()));
            app.pause().stop().destroy();
            System.out.println("paused: " + state(app.get()) + "; the game received " + NativeGame.calls);
        }

        private static String state(Activity activity) {
            return activity.getSharedPreferences(UsedCarsActivity.PREFS_NAME, 0).getAll() + ", Adjust resumed " + Adjust.resumed;
        }
    }
}
