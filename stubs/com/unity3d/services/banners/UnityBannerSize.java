// Stand-in for the Unity Ads SDK (not served by any reachable registry): only the members this app calls.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
