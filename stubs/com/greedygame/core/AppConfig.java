// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    private final Context context;
    private final String appId;

    private AppConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static class Builder {
        private final Context context;
        private String appId;

        public Builder(Context context) { this.context = context; }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() { return new AppConfig(context, appId); }
    }
}
