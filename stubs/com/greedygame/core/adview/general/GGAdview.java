// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// A banner that shows nothing; loadAd reports onAdLoaded (posted) to its callback.
public class GGAdview extends FrameLayout {
    private String unitId;
    private int adsMaxHeight;

    public GGAdview(Context context) { super(context); }
    public GGAdview(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setAdsMaxHeight(int adsMaxHeight) { this.adsMaxHeight = adsMaxHeight; }

    public void loadAd(AdLoadCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(callback::onAdLoaded);
    }
}
