// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.interfaces;

import com.greedygame.core.models.general.InitErrors;

public interface GreedyGameAdsEventsListener {
    void onInitSuccess();
    void onInitFailed(InitErrors errors);
}
