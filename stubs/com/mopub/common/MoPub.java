// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
