// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// A banner that shows nothing; the app sets no listener, so loadAd() has nothing to report.
public class MoPubView extends FrameLayout {
    private String adUnitId;

    public MoPubView(Context context) { super(context); }
    public MoPubView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd() {
    }
}
