// Stand-in for the ironSource Mediation SDK (not served by any reachable registry): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

// Listeners are global; callbacks are posted and go to the listener set at delivery time.
// init with REWARDED_VIDEO fills the rewarded video (real ironSource auto-loads it).
public class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                // In this stub the rewarded video becomes available at once. Real ironSource loads
                // it in the background and reports availability only after an ad is fetched.
                rewardedVideoAvailable = true;
                post(() -> {
                    if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
                });
            }
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.bannerListener != null) banner.bannerListener.onBannerAdLoaded();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * In this stub every load succeeds on the next main-Looper turn. The real ironSource SDK
     * fetches over the network and can report onInterstitialAdLoadFailed.
     */
    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            post(() -> {
                if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(new IronSourceError(1, "No ad to show"));
            });
            return;
        }
        interstitialReady = false;
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdOpened();
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowSucceeded();
            if (interstitialListener != null) interstitialListener.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            post(() -> {
                if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(1, "No ad to show"));
            });
            return;
        }
        rewardedVideoAvailable = false;
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdOpened();
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdStarted();
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdEnded();
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdClosed();
        });
    }
}
