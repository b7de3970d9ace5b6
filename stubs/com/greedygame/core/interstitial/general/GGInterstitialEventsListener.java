// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGInterstitialEventsListener {
    void onAdLoaded();
    void onAdLoadFailed(AdErrors errors);
    void onAdOpened();
    void onAdClosed();
    void onAdShowFailed();
}
