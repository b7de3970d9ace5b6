// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.mobileads;

import android.app.ActivityThread;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// The listener is global; callbacks are posted and go to the listener set at delivery time.
// A load while the device is offline fails with NO_CONNECTION.
public class MoPubRewardedAds {
    private static MoPubRewardedAdListener listener;
    private static final Set<String> loaded = new HashSet<>();

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static void loadRewardedAd(String adUnitId) {
        NetworkInfo network = ActivityThread.currentApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            post(() -> {
                if (listener != null) listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NO_CONNECTION);
            });
            return;
        }
        post(() -> {
            loaded.add(adUnitId);
            if (listener != null) listener.onRewardedAdLoadSuccess(adUnitId);
        });
    }

    public static void showRewardedAd(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            post(() -> {
                if (listener != null) listener.onRewardedAdShowError(adUnitId, MoPubErrorCode.AD_SHOW_ERROR);
            });
            return;
        }
        post(() -> {
            if (listener != null) listener.onRewardedAdStarted(adUnitId);
            if (listener != null) listener.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward());
            if (listener != null) listener.onRewardedAdClosed(adUnitId);
        });
    }
}
