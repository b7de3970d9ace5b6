// Stand-in for the Google Mobile Ads SDK (not served by any reachable registry): only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

// Loads fill at once; each ad can be shown once (a second show reports a show failure), and only
// from a resumed activity (else a show failure is reported, as the real SDK does in the background).
public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final String error = shown ? "The ad has already been shown."
                : activity.isResumed() ? null : "The app is not in the foreground.";
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(error));
                return;
            }
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
