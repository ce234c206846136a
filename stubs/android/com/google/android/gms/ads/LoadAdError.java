// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API; Maven Central serves no version whose
// API classes resolve). No ad server: every load ends in the failure callback, posted on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The SDK's ERROR_CODE_NETWORK_ERROR. */
    public static final int NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts the failure of a load with no ad server to reach. */
    public static void postNoServer(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    public static LoadAdError noServer() {
        return new LoadAdError(NETWORK_ERROR, "No ad server", MobileAds.ERROR_DOMAIN);
    }
}
