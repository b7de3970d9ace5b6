/*
 * Declares an empty class with no members, alongside the interstitial helper.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.adshelper;

public class NativeAds {
}
