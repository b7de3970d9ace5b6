// Stand-in for the Unity Ads SDK (not served by any reachable registry): only the members this app calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

// A banner that shows nothing; the app sets no listener, so load() has nothing to report.
public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void load() {
    }
}
