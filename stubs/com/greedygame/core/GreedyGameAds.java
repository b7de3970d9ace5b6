// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;

public class GreedyGameAds {
    public static void initWith(AppConfig config, GreedyGameAdsEventsListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }
}
