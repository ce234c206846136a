// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API; Maven Central serves no version whose
// API classes resolve). No ad server: every load ends in the failure callback, posted on the main looper.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
