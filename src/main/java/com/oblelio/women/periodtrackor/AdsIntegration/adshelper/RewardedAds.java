/*
 * Chooses one rewarded-ad source from the AdsKeys settings, preloads an ad from it and shows it
 * before moving the user on to a target screen. loadAds and showRewardedAds test the network keys
 * in the same order, so the network that loads an ad is also the one asked to show it.
 * showRewardedAds also checks a custom image ad first and an IronSource key last. The AdMob and
 * GreedyGame ads are held in static fields between the two calls; Unity, MoPub and IronSource keep
 * their state inside their SDKs. Each network path ends, once the ad closes or fails, by calling
 * loadAds again and starting the given Intent if it is not null.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.adshelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.greedygame.core.models.general.AdErrors;
import com.greedygame.core.rewarded_ad.general.GGRewardedAd;
import com.greedygame.core.rewarded_ad.general.GGRewardedAdsEventListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.oblelio.women.periodtrackor.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.Set;

/**
 * Has only static members, so the two ad fields are shared by every caller, and a later loadAds
 * replaces whatever an earlier one fetched.
 */
public class RewardedAds {

    /**
     * Null until the GreedyGame branch of loadAds has run. showRewardedAds checks for null before
     * using it.
     */
    static GGRewardedAd greedyRewarded;
    /**
     * Set when an AdMob load succeeds and set to null when one fails. showRewardedAds shows it
     * only when it is non-null.
     */
    static RewardedAd mRewardedAd;
    private static final String TAG = "rewarded";

    /**
     * Starts loading for the first network with a non-empty key, in the order AdMob, Unity,
     * GreedyGame, MoPub; with all four keys empty it does nothing. Results arrive later through
     * callbacks, so the method returns before any ad is ready.
     */
    public static void loadAds(Context context) {

        if (!AdsKeys.rewardedId.equals("")) {

                AdRequest adRequest = new AdRequest.Builder().build();

                // The callback runs after this method has returned. Until then mRewardedAd keeps
                // whatever ad it held before.
                RewardedAd.load(context, AdsKeys.rewardedId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load starts another request at once and then clears the field.
                        // The new request completes asynchronously, so its own result is written
                        // after this null.
                        loadAds(context);
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

                        mRewardedAd = rewardedAd;
                    }
                });

        } else if (!AdsKeys.unityRewardedId.equals("")) {

             // For Unity, this branch only registers a listener that calls loadAds again when an
             // ad finishes. Readiness is checked later with UnityAds.isReady in showRewardedAds.
             UnityAds.addListener(new IUnityAdsListener() {
                 @Override
                 public void onUnityAdsReady(String placementId) {

                 }

                 @Override
                 public void onUnityAdsStart(String placementId) {

                 }

                 @Override
                 public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                     loadAds(context);

                 }

                 @Override
                 public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                 }
             });

        } else if (!AdsKeys.greedyRewardedId.equals("")) {
            // Each call builds a new GGRewardedAd and replaces the previous one in greedyRewarded.
            // The listener set here only logs; showRewardedAds swaps in its own listener before
            // showing.
            greedyRewarded = new GGRewardedAd(context, AdsKeys.greedyRewardedId);
            greedyRewarded.setListener(new GGRewardedAdsEventListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded: ");
                }

                @Override
                public void onAdLoadFailed(AdErrors error) {
                    Log.d(TAG, "onAdLoadFailed: ");
                }

                @Override
                public void onAdShowFailed() {
                    Log.d(TAG, "onAdShowFailed: ");
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "onAdOpened: ");
                }

                @Override
                public void onReward() {
                    Log.d(TAG, "onReward: ");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "onAdClosed: ");
                }
            });
            greedyRewarded.loadAd();

        } else if (!AdsKeys.mopubRewardedId.equals("")) {

            // showRewardedAds asks for the ad again by the same unit id, so nothing is stored
            // here.
            MoPubRewardedAds.loadRewardedAd(AdsKeys.mopubRewardedId);

        }
    }

    /**
     * Shows an ad from the first configured source, in the order custom image, AdMob, Unity,
     * GreedyGame, MoPub, IronSource. It then starts intent; a null intent leaves the user where
     * they are, and with no key set the intent starts at once. activity is used to show SDK ads
     * and open links; context is used to inflate views, reload and start the intent.
     */
    public static void showRewardedAds(Activity activity, Context context, Intent intent) {

        // No SDK is involved here, and loadAds is never called. The dialog stays up for a fixed
        // time, and the intent starts afterwards whether or not the user tapped the button.
        if (!AdsKeys.rewardedImageUrl.equals("")) {
            Uri uri = Uri.parse(AdsKeys.rewardedImageUrl);

                // The view is inflated with a null parent because the AlertDialog supplies its own
                // container, which is why the lint warning is suppressed.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                final View adsLayout = inflater.inflate(R.layout.layout_custom_full_ads, null);

                ImageView imgFullAds = adsLayout.findViewById(R.id.imgFullAds);
                FrameLayout btnGoMore = adsLayout.findViewById(R.id.btnGoMore);

                // Glide fetches the image asynchronously, so the dialog can appear before the
                // picture does.
                Glide.with(context).load(uri).into(imgFullAds);

                AlertDialog.Builder builderCross = new AlertDialog.Builder(context, R.style.myAlertDialogTheme);
                builderCross.setView(adsLayout);

                btnGoMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If no app can handle the ACTION_VIEW link, startActivity throws; the
                            // exception is only logged, and the dialog stays open.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsKeys.rewardedNavigationUrl)));
                        } catch (Exception ignore) {
                            Log.d(TAG, "onClick: ");
                        }
                    }
                });

                final AlertDialog dialogCross = builderCross.create();
                dialogCross.show();
                Toast.makeText(context, "Wait for 10 Seconds.", Toast.LENGTH_SHORT).show();

                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread. After 10000 ms (the 10 seconds
                // named in the toast) the dialog is cancelled and the intent started. If the user
                // dismisses the dialog earlier, the intent still waits the full delay.
                new Handler().postDelayed(() -> {
                    dialogCross.cancel();
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }, 10000);

        } else if (!AdsKeys.rewardedId.equals("")) {

            // If no AdMob ad has loaded yet, the code reloads and moves on straight away without
            // showing an ad.
            if (mRewardedAd != null) {

                // The reward callback is empty, so navigation is the same whether or not the user
                // earned the reward.
                mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                    }
                });
                // Dismissal and failure to show both reload and then continue to the intent, so
                // every outcome after show reaches the target screen.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // mRewardedAd still holds the ad just used until this new load's callback
                        // replaces it or sets it to null.
                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });

            } else {
                loadAds(context);

                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        } else if (!AdsKeys.unityRewardedId.equals("")) {
            // Readiness is queried by placement id. When no ad is ready, the flow reloads and
            // moves on without one.
            if (UnityAds.isReady(AdsKeys.unityRewardedId)) {

                // Completion continues whatever the completion state is, so a skipped view and a
                // finished view lead to the same navigation.
                UnityAds.show(activity, AdsKeys.unityRewardedId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {

                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }

                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {

                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                loadAds(context);

                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        } else if (!AdsKeys.greedyRewardedId.equals("")) {

            // Null when loadAds has never reached the GreedyGame branch. If the ad exists but is
            // not loaded, the load is still pending or has failed; both cases reload and navigate.
            if (greedyRewarded != null) {

                if (greedyRewarded.isAdLoaded()) {

                    // Replaces the logging listener from loadAds so that closing the ad, or
                    // failing to load or show it, continues the flow. onReward is empty, so the
                    // reward does not change what happens.
                    greedyRewarded.setListener(new GGRewardedAdsEventListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdLoadFailed(AdErrors error) {

                            // loadAds creates a fresh GGRewardedAd, so after this call
                            // greedyRewarded no longer points at the ad whose listener is running.
                            loadAds(context);

                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdShowFailed() {

                            loadAds(context);

                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onReward() {

                        }

                        @Override
                        public void onAdClosed() {

                            loadAds(context);

                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    });

                    greedyRewarded.show();

                } else {
                    loadAds(context);

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else {
                loadAds(context);

                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        } else if (!AdsKeys.mopubRewardedId.equals("")) {

            // The listener is set again on every show. Because MoPub keeps one global listener,
            // this replaces any earlier one, and each end of the show removes it again before the
            // reload. Show is called without checking whether an ad has loaded.
            MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
                @Override
                public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                }

                @Override
                public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                    // The listener is cleared before loadAds so that it does not react to the
                    // reload's events. It holds this call's intent and would start it a second
                    // time.
                    MoPubRewardedAds.setRewardedAdListener(null);
                    loadAds(context);

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onRewardedAdStarted(@NonNull String adUnitId) {

                }

                @Override
                public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                    MoPubRewardedAds.setRewardedAdListener(null);
                    loadAds(context);

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {

                }

                @Override
                public void onRewardedAdClicked(@NonNull String adUnitId) {

                }

                @Override
                public void onRewardedAdClosed(@NonNull String adUnitId) {

                    MoPubRewardedAds.setRewardedAdListener(null);
                    loadAds(context);

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });

            MoPubRewardedAds.showRewardedAd(AdsKeys.mopubRewardedId);

        }  else if (!AdsKeys.ironSourceAppKey.equals("")) {

            // When no video is available, the flow reloads and moves on at once without an ad.
            if (IronSource.isRewardedVideoAvailable()) {

                // The listener is set before showRewardedVideo so that close and show-failure
                // events reach it. The rewarded callback is empty, so the reward does not affect
                // navigation.
                IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {

                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onRewardedVideoAvailabilityChanged(boolean b) {

                    }

                    @Override
                    public void onRewardedVideoAdStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdEnded() {

                    }

                    @Override
                    public void onRewardedVideoAdRewarded(Placement placement) {

                    }

                    @Override
                    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

                        loadAds(context);

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdClicked(Placement placement) {

                    }
                });

                IronSource.showRewardedVideo();
            } else {
                loadAds(context);

                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        } else {
            // No ad source is configured, so the intent starts without any ad.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
