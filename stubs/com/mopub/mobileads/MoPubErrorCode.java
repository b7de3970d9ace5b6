// Stand-in for the MoPub SDK (not served by any reachable registry): only the members this app calls.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, NO_CONNECTION, AD_SHOW_ERROR }
