// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
