/*
 * Static, mutable ad settings shared by the other classes in this package, with no instances and
 * no locking. BannerAds reads the flag, image and navigation URLs and banner ids to choose what to
 * show. InitializeAds reads the per-network app keys to decide which SDKs to start. An empty
 * string in an id or key field means that network is not configured, and every check in this
 * package compares against "" rather than null. The fields must be filled before either helper
 * runs, since neither reads them again later.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.adshelper;

public class AdsKeys {

    /**
     * A plain int counter that starts at 0; resetKeys leaves it untouched.
     */
    public static int clickCounts = 0;
    /**
     * The count fields hold numbers as strings and mostly default to "1"; resetKeys never restores
     * them, so values written earlier survive a reset.
     */
    public static String customInterstitialCount = "1";
    public static String customRewardedCount = "1";
    /**
     * BannerAds picks the AdMob branch only when this is non-empty and isCustomAds is false.
     */
    public static String bannerId = "";
    public static String bannerImageUrl = "";
    public static String bannerNavigationUrl = "";
    public static String interstitialId = "";
    public static String interstitialCount = "1";
    public static String interstitialImageUrl = "";
    public static String interstitialNavigationUrl = "";
    public static String nativeId = "";
    /**
     * Defaults to "" unlike the other count fields, so code parsing it as a number must handle the
     * empty case.
     */
    public static String nativeCount = "";
    public static String nativeImageUrl = "";
    public static String nativeNavigationUrl = "";
    public static String rewardedId = "";
    public static String rewardedCount = "1";
    public static String rewardedImageUrl = "";
    public static String rewardedNavigationUrl = "";
    /**
     * When true, BannerAds shows bannerImageUrl in an ImageView and skips every network branch,
     * whatever ids are set.
     */
    public static boolean isCustomAds = false;

    //unity ads
    public static String unityAppId = "";
    public static String unityInterstitialId = "";
    public static String unityRewardedId = "";
    public static String unityBannerId = "";
    public static String unityRewardedCount = "1";
    public static String unityInterstitialCount = "1";

    //iron source keys
    public static String ironSourceAppKey = "";

    //greedy game
    public static String greedyGameAppID = "";
    public static String greedyGameBannerID = "";
    public static String greedyGameInterstitialId = "";
    public static String greedyRewardedId = "";
    public static String greedyNativeId = "";

    public static String greedyRewardedCount = "1";
    public static String greedyInterstitialCount = "1";

    //mopub
    public static String mopubAppId = "";
    public static String mopubBannerId = "";
    public static String mopubNativeId = "";
    public static String mopubInterstitialId = "";
    public static String mopubRewardedId = "";

    public static String mopubInterstitialCount = "1";
    public static String mopubRewardedCount = "1";

    /**
     * Turns custom ads off and blanks every URL, id and app key, which makes both helpers treat
     * all networks as unconfigured. The count fields and clickCounts keep their current values.
     */
    public static void resetKeys() {
        AdsKeys.isCustomAds = false;
        AdsKeys.bannerImageUrl = "";
        AdsKeys.bannerNavigationUrl = "";
        AdsKeys.interstitialImageUrl = "";
        AdsKeys.interstitialNavigationUrl = "";
        AdsKeys.nativeImageUrl = "";
        AdsKeys.nativeNavigationUrl = "";
        AdsKeys.rewardedImageUrl = "";
        AdsKeys.rewardedNavigationUrl = "";
        AdsKeys.ironSourceAppKey = "";
        AdsKeys.unityAppId = "";
        AdsKeys.unityBannerId = "";
        AdsKeys.unityInterstitialId = "";
        AdsKeys.unityRewardedId = "";
        AdsKeys.greedyGameAppID = "";
        AdsKeys.greedyGameBannerID = "";
        AdsKeys.greedyGameInterstitialId = "";
        AdsKeys.greedyRewardedId = "";
        AdsKeys.greedyNativeId = "";
        AdsKeys.mopubAppId = "";
        AdsKeys.mopubBannerId = "";
        AdsKeys.mopubNativeId = "";
        AdsKeys.mopubInterstitialId = "";
        AdsKeys.mopubRewardedId = "";
        AdsKeys.rewardedId = "";
        AdsKeys.nativeId = "";
        AdsKeys.bannerId = "";
        AdsKeys.interstitialId = "";
    }

}
