// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.adview.general;

import com.greedygame.core.models.general.AdErrors;

public interface AdLoadCallback {
    void onAdLoaded();
    void onAdLoadFailed(AdErrors errors);
    void onUiiOpened();
    void onUiiClosed();
    void onReadyForRefresh();
}
