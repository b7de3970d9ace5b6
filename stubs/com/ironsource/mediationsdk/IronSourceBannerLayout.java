// Stand-in for the ironSource Mediation SDK (not served by any reachable registry): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

// A banner that shows nothing; IronSource.loadBanner reports to bannerListener.
public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }
}
