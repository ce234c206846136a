// Stand-in for com.budiyev.android.codescanner.ErrorCallback (the camera QR scanner library, not
// served by Maven Central): told when the camera fails.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
