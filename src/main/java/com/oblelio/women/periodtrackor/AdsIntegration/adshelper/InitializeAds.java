/*
 * Starts each ad SDK whose app key or id in AdsKeys is non-empty. Unity, IronSource, GreedyGame
 * and MoPub are skipped on "", while AdMob is started unconditionally. None of the calls waits for
 * completion; the callbacks only log or do nothing. AdsKeys must therefore be populated before
 * this runs, or the optional SDKs stay off.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.adshelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;
import com.greedygame.core.models.general.InitErrors;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class InitializeAds {

    /**
     * The activity goes to IronSource and GreedyGame, while the context goes to Unity, AdMob and
     * MoPub.
     */
    public static void initializeAds(Activity mActivity, Context context) {
        if (!AdsKeys.unityAppId.equals(""))
            UnityAds.initialize(context, AdsKeys.unityAppId, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.e("TAG", "onInitializationComplete: ");
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    Log.e("TAG", "onInitializationFailed: " + unityAdsInitializationError.toString());
                }
            });
        // Registers four ad units, including offerwall, although BannerAds in this package uses
        // only the banner unit.
        if (!AdsKeys.ironSourceAppKey.equals(""))
            IronSource.init(mActivity, AdsKeys.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        if (!AdsKeys.greedyGameAppID.equals(""))
            GreedyGameAds.initWith(new AppConfig.Builder(mActivity)
                            .withAppId(AdsKeys.greedyGameAppID)
                            .build(),
                    new GreedyGameAdsEventsListener() {
                        @Override
                        public void onInitSuccess() {
                            Log.d("TAG", "onInitSuccess: ");
                        }

                        @Override
                        public void onInitFailed(InitErrors initErrors) {
                            Log.d("TAG", "onInitFailed: ");
                        }
                    });
        // Runs whatever AdsKeys holds, so AdMob starts even when only another network is
        // configured.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The MoPub configuration builder is given mopubAppId, and the SDK is started only when
        // that value is non-empty.
        if (!AdsKeys.mopubAppId.equals(""))
            MoPub.initializeSdk(context, new SdkConfiguration.Builder(AdsKeys.mopubAppId).build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                }
            });
    }

}
