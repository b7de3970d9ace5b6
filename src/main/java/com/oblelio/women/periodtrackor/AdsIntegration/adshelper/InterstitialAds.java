/*
 * Loads and shows full-screen interstitial ads from a single ad network, picked as the first
 * network whose key in AdsKeys is non-empty, and moves the user on to a target screen once the ad
 * ends or fails. loadInterstitial has two modes. With a null intent it only preloads an ad into
 * the shared static fields. With an intent it loads and shows the ad at once, then starts the
 * intent and finishes the activity. showInterstitial shows an ad preloaded into those fields, or a
 * custom image dialog when an image URL is set, then starts the intent without finishing the
 * activity. Most close and failure paths call loadInterstitial with a null intent, so the next ad
 * is preloaded before the user moves on.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.oblelio.women.periodtrackor.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class InterstitialAds {
    /**
     * Log tag for most messages here; a few listeners log under the literal "TAG" instead.
     */
    private static final String TAG = "intetstital";
    /**
     * Google ad from the latest successful load, set to null when a load fails; showInterstitial
     * shows it only while it is non-null.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * MoPub instance created by the latest MoPub load call; showInterstitial shows it only once
     * isReady reports true.
     */
    static MoPubInterstitial mInterstitial;
    /**
     * GreedyGame instance, replaced by a new one on every GreedyGame load call; showInterstitial
     * checks it for null and isAdLoaded before showing.
     */
    static GGInterstitialAd greedyInterstital;

    /**
     * Picks the network by checking keys in this order: Google, Unity, GreedyGame, MoPub,
     * ironSource. For example, if interstitialId and unityInterstitialId are empty but
     * greedyGameInterstitialId is set, the GreedyGame branch runs. A null intent means preload
     * only: the loaded ad is kept for showInterstitial. A non-null intent means show the ad as
     * soon as it loads, then start the intent and finish the activity.
     */
    public static void loadInterstitial(Context context, Activity activity, Intent intent) {

//        loading google interstitial ad unit
        if (!AdsKeys.interstitialId.equals("")) {
            // Default request with no targeting or extras added.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, AdsKeys.interstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Stored even when it is about to be shown here, so showInterstitial can later
                    // find this same instance in the field.
                    mInterstitialAd = interstitialAd;

                    // With a null intent the ad is only kept in the field; no callback is set and
                    // nothing is shown until showInterstitial runs.
                    if (intent != null) {
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // Preloads the next ad and moves on, as a close does.
                                loadInterstitial(context, activity, null);
                                // Finishing the activity removes it from the back stack, so Back
                                // from the new screen does not return to the screen that showed
                                // the ad.
                                activity.startActivity(intent);
                                activity.finish();
                                Log.d(TAG, "onAdFailedToShowFullScreenContent: ");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                Log.d(TAG, "onAdShowedFullScreenContent: ");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                if (intent != null) {
                                    Log.d(TAG, "onAdDismissedFullScreenContent: ");
                                    // The reload passes a null intent, so it only preloads the
                                    // next ad and cannot trigger a second navigation.
                                    loadInterstitial(context, activity, null);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                Log.d(TAG, "onAdImpression: ");
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                Log.d(TAG, "onAdClicked: ");
                            }
                        });
                        // Shown straight from the load callback, so the ad appears as soon as it
                        // is ready.
                        mInterstitialAd.show(activity);
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the field sends a later showInterstitial call to its fallback path:
                    // reload and navigate without an ad.
                    mInterstitialAd = null;
                    if (intent != null) {
                        Log.d(TAG, "onAdDismissedFullScreenContent: ");
                        // Retries as a preload, then moves on at once so the user is not left
                        // waiting on a failed ad.
                        loadInterstitial(context, activity, null);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });

        } else if (!AdsKeys.unityInterstitialId.equals("")) {
            // Nothing is loaded for Unity in this method. With an intent it navigates at once;
            // with a null intent it does nothing. The reload calls made by showInterstitial's
            // Unity path therefore have no effect here.
            if (intent != null) {
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (!AdsKeys.greedyGameInterstitialId.equals("")) {
            // Each call builds a fresh instance and overwrites the shared field, so only the
            // latest load is visible to showInterstitial.
            greedyInterstital = new GGInterstitialAd(context, AdsKeys.greedyGameInterstitialId);
            greedyInterstital.setListener(new GGInterstitialEventsListener() {
                @Override
                public void onAdLoaded() {
                    if (intent != null) {
                        // Shows only when an intent was given; otherwise the loaded instance waits
                        // for showInterstitial's isAdLoaded check.
                        greedyInterstital.show();
                    }
                }

                @Override
                public void onAdLoadFailed(AdErrors adErrors) {
                    // Load failure retries as a preload and moves on, as a show failure does.
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.d("TAG", "onAdOpened: ");
                }

                @Override
                public void onAdClosed() {
                    if (intent != null) {
                        loadInterstitial(context, activity, null);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if (intent != null) {
                        loadInterstitial(context, activity, null);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });
            // If loadAd throws, the exception is only logged, and this branch starts no activity
            // on that path.
            try {
                greedyInterstital.loadAd();
            } catch (Exception e) {
                Log.d(TAG, "loadInterstitial: " + e.getMessage());
            }
        } else if (!AdsKeys.mopubInterstitialId.equals("")) {
            // Built with the activity rather than the context argument, unlike the Google and
            // GreedyGame branches.
            mInterstitial = new MoPubInterstitial(activity, AdsKeys.mopubInterstitialId);

            // The listener is attached before load is called, so it is in place when the load
            // events arrive.
            mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    if (intent != null) {
                        // Shows the instance passed to the callback, which is the one stored in
                        // mInterstitial.
                        interstitial.show();
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial,
                                                 MoPubErrorCode errorCode) {
                    // Load or show failure retries as a preload and moves on, as a close does.
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // The intent check means a preload-only call neither chains another load nor
                    // navigates when its ad is dismissed.
                    if (intent != null) {
                        loadInterstitial(context, activity, null);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

            });
            mInterstitial.load();
        } else if (!AdsKeys.ironSourceAppKey.equals("")) {
            // The listener is registered through the static IronSource API, shared by the whole
            // app. Whichever call of this class registered last, here or in showInterstitial,
            // receives the events.
            IronSource.setInterstitialListener(new InterstitialListener() {
                /**
                 * Invoked when the Interstitial is ready to be shown after load function is called
                 */
                @Override
                public void onInterstitialAdReady() {
                    if (intent != null) {
                        // Shown from the ready event only when an intent was given; a preload
                        // leaves the ad ready for IronSource.isInterstitialReady in
                        // showInterstitial.
                        IronSource.showInterstitial();
                    }
                }

                /**
                 * Invoked when the Interstitial failed to load
                 */
                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // Runs before the intent check, so even a preload that fails triggers another
                    // preload.
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                /**
                 * invoked when Interstitial ad is dismissed and the user is about to return to the application
                 */
                @Override
                public void onInterstitialAdClosed() {
                    if (intent != null) {
                        loadInterstitial(context, activity, null);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                /**
                 * Invoked when Interstitial ad failed to show.
                 *
                 * @param ironSourceError - An object which represents the reason of showing failure.
                 */
                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    // A failed show preloads the next ad and moves on, as a close does.
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                /**
                 * Invoked when the end user clicked on the interstitial ad
                 */
                @Override
                public void onInterstitialAdClicked() {
                }

                /**
                 * Invoked when the ad was opened and shown successfully.
                 */
                @Override
                public void onInterstitialAdOpened() {
                }

                /**
                 * Invoked right before the Interstitial screen is about to open.
                 * NOTE - This event is available only for some of the networks.
                 * You should NOT treat this event as an interstitial impression, but rather use InterstitialAdOpenedEvent
                 */
                @Override
                public void onInterstitialAdShowSucceeded() {
                }

            });
            // Loading starts only after the listener above is registered, so the ready or failure
            // event reaches it.
            IronSource.loadInterstitial();
        } else if (intent != null) {
            // No network is configured: nothing to load, so move on as the Unity branch does.
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Shows the ad already loaded for the configured network, or a custom image dialog if an image
     * URL is set. When the ad closes or fails, it preloads the next ad and starts the intent
     * through the context. The activity is not finished, so the current screen stays on the back
     * stack. With no ready ad it reloads and navigates at once. A null intent only shows or
     * reloads. The order matches loadInterstitial, with the image URL checked first.
     */
    public static void showInterstitial(Activity activity, Context context, Intent intent) {
        // A non-empty image URL takes precedence over every ad network, so no network ad is shown
        // while it is set.
        if (!AdsKeys.interstitialImageUrl.equals("")) {
            Uri imageUri = Uri.parse(AdsKeys.interstitialImageUrl);

//            inflate dialog layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because the AlertDialog provides the container once
            // setView is called.
            @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.layout_custom_full_ads, null);

            ImageView imgAds = dialogLayout.findViewById(R.id.imgFullAds);
            FrameLayout btnGoMore = dialogLayout.findViewById(R.id.btnGoMore);

//            set image
            Glide.with(context).load(imageUri).into(imgAds);

//            create dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myAlertDialogTheme);
            builder.setView(dialogLayout);

            btnGoMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the navigation URL in whichever app handles ACTION_VIEW; if
                        // starting it throws, for example when no app can handle the link, the
                        // exception is only logged and the dialog stays open.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsKeys.interstitialNavigationUrl)));
                    } catch (Exception e) {
                        Log.d("TAG", "onClick: ");
                    }
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();

            // The toast text matches the delay below: 10 * 1000 = 10000 ms.
            Toast.makeText(context, "Wait for 10 Seconds.", Toast.LENGTH_SHORT).show();
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread with one, such as the main thread. The timer is not tied to the dialog: if
            // the user cancels the dialog early, the intent still starts when the 10 seconds are
            // up.
            new Handler().postDelayed(() -> {
                dialog.cancel();
                if (intent != null) {
                    context.startActivity(intent);
                }
            }, 10 * 1000);

        } else if (!AdsKeys.interstitialId.equals("")) {
            // Non-null only after a successful Google load that has not since failed.
            if (mInterstitialAd != null) {
                // Replaces any callback set during loadInterstitial, so the close and failure
                // events now route to this call's intent.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        loadInterstitial(context, activity, null);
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
                        loadInterstitial(context, activity, null);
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
                mInterstitialAd.show(activity);
            } else {
                loadInterstitial(context, activity, null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (!AdsKeys.unityInterstitialId.equals("")) {
            // isReady decides between showing now and the fallback of reloading and navigating.
            if (UnityAds.isReady(AdsKeys.unityInterstitialId)) {
                UnityAds.show(activity, AdsKeys.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        loadInterstitial(context, activity, null);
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
                        // Runs for every completion state, whether the ad was watched to the end
                        // or skipped; both preload and move on.
                        loadInterstitial(context, activity, null);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                loadInterstitial(context, activity, null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (!AdsKeys.greedyGameInterstitialId.equals("")) {
            // Null if no GreedyGame load has run yet in this process.
            if (greedyInterstital != null) {
                if (greedyInterstital.isAdLoaded()) {
                    // The new listener replaces the one from loadInterstitial, so the show events
                    // start this call's intent. onAdLoaded is left empty because the ad is already
                    // loaded.
                    greedyInterstital.setListener(new GGInterstitialEventsListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdLoadFailed(AdErrors adErrors) {
                            loadInterstitial(context, activity, null);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            loadInterstitial(context, activity, null);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            loadInterstitial(context, activity, null);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Show is called only after the new listener is in place, so the close and
                    // failure events are not lost.
                    greedyInterstital.show();
                } else {
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else {
                loadInterstitial(context, activity, null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (!AdsKeys.mopubInterstitialId.equals("")) {
            if (mInterstitial != null) {
                // isReady guards against showing an instance whose load has not finished or has
                // failed.
                if (mInterstitial.isReady()) {
                    // Replacing the listener routes the dismiss and failure events to this call's
                    // intent instead of the one passed to loadInterstitial.
                    mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            loadInterstitial(context, activity, null);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            loadInterstitial(context, activity, null);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    });
                    mInterstitial.show();
                } else {
                    loadInterstitial(context, activity, null);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else {
                loadInterstitial(context, activity, null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (!AdsKeys.ironSourceAppKey.equals("")) {
            // Asks the ironSource SDK whether any interstitial is ready; the readiness is tracked
            // by the SDK, not by a field of this class.
            if (IronSource.isInterstitialReady()) {
                // Replaces the app-wide listener so the close and failure events start this call's
                // intent; showing is then triggered directly below, not through
                // onInterstitialAdReady.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    /**
                     * Invoked when the Interstitial is ready to be shown after load function is called
                     */
                    @Override
                    public void onInterstitialAdReady() {

                        // Showing interstitial ad
                        IronSource.showInterstitial();
                    }

                    /**
                     * Invoked when the Interstitial failed to load
                     */
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        loadInterstitial(context, activity, null);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    /**
                     * invoked when Interstitial ad is dismissed and the user is about to return to the application
                     */
                    @Override
                    public void onInterstitialAdClosed() {
                        loadInterstitial(context, activity, null);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    /**
                     * Invoked when Interstitial ad failed to show.
                     *
                     * @param ironSourceError - An object which represents the reason of showing failure.
                     */
                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        loadInterstitial(context, activity, null);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                    /**
                     * Invoked when the end user clicked on the interstitial ad
                     */
                    @Override
                    public void onInterstitialAdClicked() {
                    }

                    /**
                     * Invoked when the ad was opened and shown successfully.
                     */
                    @Override
                    public void onInterstitialAdOpened() {
                    }

                    /**
                     * Invoked right before the Interstitial screen is about to open.
                     * NOTE - This event is available only for some of the networks.
                     * You should NOT treat this event as an interstitial impression, but rather use InterstitialAdOpenedEvent
                     */
                    @Override
                    public void onInterstitialAdShowSucceeded() {
                    }

                });
                // Called after the listener is registered so the close or show-failure event
                // reaches the new listener.
                IronSource.showInterstitial();
            } else {
                loadInterstitial(context, activity, null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            // No image URL and no network key is set, so the user moves on without an ad and
            // nothing is reloaded.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }


}
