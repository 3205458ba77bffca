/*
 * Bridges AppLovin MAX rewarded and interstitial ads to the game's native code. init() reads both
 * ad unit ids from string resources and starts the SDK, and the SDK's ready callback then creates
 * each ad, which begins loading at once. Listener callbacks pass ad events to the native methods
 * declared at the end. Each ad reloads itself after it is dismissed, or two seconds after a failed
 * load. All state is static, so init() must run before the show, load and query methods do
 * anything.
 */
package org.cocos2dx.cpp.ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.dradara.used_cars.R;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.UsedCarsActivity;

public class AdsAppLovinMax  {

    /**
     * The activity captured in init(). It is the context for the SDK and both ads, the thread host
     * for showRewarded(), and the rewarded ad's revenue listener.
     */
    private static UsedCarsActivity app;
    private static String rewardedAdUnit;
    private static String interstitialAdUnit;

    private static MaxRewardedAd rewardedAd;
    private static MaxInterstitialAd interstitialAd;


    public static void init()
    {
        app = UsedCarsActivity.instance;

        // Both ad unit ids are read before the SDK starts, because the create methods called from
        // its ready callback use them.
        rewardedAdUnit = app.getString(R.string.applovin_rewarded);
        interstitialAdUnit = app.getString(R.string.applovin_interstitial);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Set on the same shared SDK instance that debugView() later uses, before initializeSdk is
        // called.
        AppLovinSdk.getInstance( app ).setMediationProvider( "max" );
        // Ads are only created once the SDK reports it is initialized. Until then both ads stay
        // null and isRewardedLoaded() and isInterstitialLoaded() return false.
        AppLovinSdk.initializeSdk( app, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                createRewardedAd();
                createInterstitialAd();
            }
        } );

    }

    /**
     * Builds the one interstitial, attaches its listener and starts the first load. Later loads
     * come only from this listener's hide and failure handlers.
     */
    private static void createInterstitialAd()
    {
        interstitialAd = new MaxInterstitialAd( interstitialAdUnit, app );
        interstitialAd.setListener( new MaxAdListener()
        {
            @Override
            public void onAdLoaded(final MaxAd ad) {}

            @Override
            public void onAdDisplayed(final MaxAd ad)
            {
                onInterstitialStarted();
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Reloading on dismissal keeps an interstitial ready for the next
                // showInterstitial(). Unlike the rewarded ad, no native callback fires on hide.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Interstitial ad failed to load, retry after a fixed delay
                onInterstitialLoadedFailed();

                // The retry delay is fixed at 2 seconds (2000 ms) with no cap, so native code
                // hears of each failure and a unit that keeps failing is retried every 2000 ms.
                final long delayMillis = TimeUnit.SECONDS.toMillis( 2 );
                // A no-argument Handler binds to the current thread's looper, so the retry runs on
                // the thread that delivered the failure callback.
                new Handler ().postDelayed ( new Runnable () {
                    @Override
                    public void run () {
                        interstitialAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
        } );

        interstitialAd.loadAd();
    }

    private static void createRewardedAd()
    {
        // Obtained through the SDK's getInstance factory, whereas the interstitial is built with a
        // constructor.
        rewardedAd = MaxRewardedAd.getInstance( rewardedAdUnit, app );
        rewardedAd.setListener( new MaxRewardedAdListener()
        {

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                onRewardedLoaded();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Native code is told the ad closed before the next load starts. The reward itself
                // arrives separately through onUserRewarded.
                onRewardedClosed();
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Rewarded ad failed to load, retry after a fixed delay
                onRewardedLoadedFailed();

                final long delayMillis = TimeUnit.SECONDS.toMillis( 2 );
                new Handler ().postDelayed ( new Runnable () {
                    @Override
                    public void run () {
                        rewardedAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

            @Override
            public void onRewardedVideoStarted(final MaxAd ad)
            {
                onRewardedOpened();
            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward)
            {
                onRewardedReward();
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {}
        } );

        // Load the first ad
        rewardedAd.setRevenueListener( app );
        rewardedAd.loadAd();
    }

	/**
	 * These lifecycle hooks are instance methods with empty bodies, while all ad state is static.
	 */
	public void onPause() {

    }
    public void onResume()
    {
    }
    public void onDestroy()
    {
    }

    public static boolean isRewardedLoaded()
    {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public static boolean isInterstitialLoaded()
    {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public static void loadRewarded()
    {
        // Requests another load. Before the SDK's ready callback has created the ad, it does
        // nothing.
        if ( rewardedAd != null ) rewardedAd.loadAd();
    }
    public static void showRewarded()
    {
        // Showing is posted to the UI thread, so this returns before the ad appears, and the
        // readiness check runs on that thread at show time.
        app.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // An IllegalStateException from showAd is swallowed, so a failed show sends native
                // code no callback.
                try
                {
                    if ( isRewardedLoaded() ) rewardedAd.showAd();
                }
                catch ( final IllegalStateException e ){}
            }
        } );
    }
    /**
     * Unlike showRewarded, this checks readiness and calls showAd on the caller's thread.
     */
    public static void showInterstitial()
    {
        if ( isInterstitialLoaded() )
        {
            interstitialAd.showAd();
        }
    }




    public static void debugView()
    {
        // Opens the SDK's mediation debugger screen over the activity.
        AppLovinSdk.getInstance( app ).showMediationDebugger();
    }







    /**
     * Implemented in native code. Each is invoked from a listener callback above, and
     * interstitials report only their start and load failures.
     */
    private static native void onInterstitialStarted();
    private static native void onInterstitialLoadedFailed();
    private static native void onRewardedOpened();
    private static native void onRewardedClosed();
    private static native void onRewardedReward();
    private static native void onRewardedLoaded();
    private static native void onRewardedLoadedFailed();
}
