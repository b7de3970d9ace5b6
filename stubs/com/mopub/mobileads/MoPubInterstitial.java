// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

// Callbacks are posted and go to the listener set at delivery time; a show failure is reported as onInterstitialFailed.
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            post(() -> {
                if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.AD_SHOW_ERROR);
            });
            return false;
        }
        ready = false;
        post(() -> {
            if (listener != null) listener.onInterstitialShown(this);
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
