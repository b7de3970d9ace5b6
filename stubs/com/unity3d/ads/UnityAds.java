// Stand-in for the Unity Ads SDK (not served by any reachable registry): only the members this app calls.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// initialize() fills every placement (real Unity auto-loads); a placement is not ready again after it was shown.
public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }
    public enum UnityAdsShowError { NOT_READY, INTERNAL_ERROR }
    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }
    public enum FinishState { COMPLETED, SKIPPED }
    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static boolean initialized;
    private static final Set<String> shown = new HashSet<>();
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The game ID is ignored and initialization never fails here, unlike Unity, which can report
     * onInitializationFailed.
     */
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        initialized = true;
        shown.clear();
        if (listener != null) post(listener::onInitializationComplete);
    }

    public static boolean isReady(String placementId) {
        return initialized && !shown.contains(placementId);
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        if (!isReady(placementId)) {
            post(() -> {
                if (showListener != null) showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not ready");
            });
            return;
        }
        shown.add(placementId);
        // This stub plays no ad and delivers start and completion at once, always with COMPLETED,
        // unlike Unity, where the user watches the ad and may skip it.
        post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsStart(placementId);
            if (showListener != null) showListener.onUnityAdsShowStart(placementId);
            if (showListener != null) showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
