// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Set;

public interface MoPubRewardedAdListener {
    void onRewardedAdLoadSuccess(String adUnitId);
    void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode);
    void onRewardedAdStarted(String adUnitId);
    void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode);
    void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward);
    void onRewardedAdClicked(String adUnitId);
    void onRewardedAdClosed(String adUnitId);
}
