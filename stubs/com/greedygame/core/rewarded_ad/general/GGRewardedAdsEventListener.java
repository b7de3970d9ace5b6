// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.rewarded_ad.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGRewardedAdsEventListener {
    void onAdLoaded();
    void onAdLoadFailed(AdErrors errors);
    void onAdShowFailed();
    void onAdOpened();
    void onReward();
    void onAdClosed();
}
