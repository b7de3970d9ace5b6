/*
 * Puts one banner into the screen, choosing its source from AdsKeys in a fixed priority. The order
 * is custom image, AdMob, Unity, IronSource, GreedyGame, then MoPub, and the first configured
 * source wins, so a later id is ignored while an earlier one is set. For most branches the passed
 * view must be a FrameLayout that receives a newly built ad view. The MoPub branch instead needs a
 * MoPubView. Each call adds another ad view, so calling twice on one container stacks two banners.
 * The listeners only log.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.adshelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.mopub.mobileads.MoPubView;
import com.oblelio.women.periodtrackor.R;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class BannerAds {

    private static String TAG = "AllBannerAds";

    /**
     * The custom branch loads its image into R.id.imgBanner and never touches viewById, so the
     * activity's layout must contain that ImageView.
     */
    public static void showBannerAds(final View viewById, final Activity activity) {
        // Looked up on every call, even when custom ads are off. It is kept only for this call, so
        // no finished activity stays reachable through it.
        ImageView imgBanner = activity.findViewById(R.id.imgBanner);
        if (AdsKeys.isCustomAds) {
            Uri uri = Uri.parse(AdsKeys.bannerImageUrl);
            Glide.with(activity).load(uri).into(imgBanner);
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read when the banner is tapped, not when the listener is set, so
                    // a later change to bannerNavigationUrl takes effect on the next tap.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AdsKeys.bannerNavigationUrl));
                    activity.startActivity(i);
                }
            });
        } else if (!AdsKeys.bannerId.equals("")) {
            // Only this branch catches exceptions. A container that is not a FrameLayout is logged
            // here, but in the Unity, IronSource, GreedyGame and final branches the same cast
            // failure would propagate to the caller.
            try {
                FrameLayout frameLayout = (FrameLayout) viewById;
                frameLayout.setVisibility(View.VISIBLE);
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(AdsKeys.bannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d(TAG, "onAdClosed: ");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(TAG, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d(TAG, "onAdOpened: ");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d(TAG, "onAdLoaded: ");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.d(TAG, "onAdClicked: ");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.d(TAG, "onAdImpression: ");
                    }
                });

                frameLayout.addView(adView);
            } catch (Exception e) {
                Log.d(TAG, "showBannerAds: " + e.getMessage());
            }

        } else if (!AdsKeys.unityBannerId.equals("")) {
            // Reached only when custom ads are off and bannerId is empty.
            FrameLayout frameLayout = (FrameLayout) viewById;
            frameLayout.setVisibility(View.VISIBLE);
            // The banner size is fixed at 320 by 50 rather than taken from the container.
            BannerView bottomBanner = new BannerView(activity, AdsKeys.unityBannerId, new UnityBannerSize(320, 50));
            frameLayout.addView(bottomBanner);
            // Loading starts after the view is attached to the container.
            bottomBanner.load();
        } else if (!AdsKeys.ironSourceAppKey.equals("")) {
            FrameLayout frameLayout = (FrameLayout) viewById;
            frameLayout.setVisibility(View.VISIBLE);
            // Relies on IronSource having been started with the BANNER unit, which InitializeAds
            // does under the same non-empty app key.
            IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            frameLayout.addView(banner);

            // load banner
            IronSource.loadBanner(banner);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d(TAG, "onBannerAdLoaded: ");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    Log.d(TAG, "onBannerAdLoadFailed: ");
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked: ");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented: ");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed: ");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication: ");
                }
            });
        } else if (!AdsKeys.greedyGameBannerID.equals("")) {
            // The view is created and its load is started before it is attached to the container.
            // Its height is capped at 250.
            GGAdview ggAdview = new GGAdview(activity);
            ggAdview.setUnitId(AdsKeys.greedyGameBannerID);
            ggAdview.setAdsMaxHeight(250);
            ggAdview.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded: ");
                }

                @Override
                public void onAdLoadFailed(AdErrors adErrors) {
                    Log.d(TAG, "onAdLoadFailed: ");
                }

                @Override
                public void onUiiOpened() {
                    Log.d(TAG, "onUiiOpened: ");
                }

                @Override
                public void onUiiClosed() {
                    Log.d(TAG, "onUiiClosed: ");
                }

                @Override
                public void onReadyForRefresh() {
                    Log.d(TAG, "onReadyForRefresh: ");
                }
            });

            FrameLayout frameLayout = (FrameLayout) viewById;
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.addView(ggAdview);

        } else if (!AdsKeys.mopubBannerId.equals("")) {

            // The cast here requires the caller to pass a MoPubView. A FrameLayout passed for the
            // other branches would throw ClassCastException, which nothing in this branch catches.
            MoPubView moPubView = (MoPubView) viewById;
            moPubView.setVisibility(View.VISIBLE);
            moPubView.setAdUnitId(AdsKeys.mopubBannerId);
            moPubView.loadAd();

        } else if (!AdsKeys.isCustomAds) {

            FrameLayout frameLayout = (FrameLayout) viewById;
            frameLayout.setVisibility(View.VISIBLE);

        }

    }

}
