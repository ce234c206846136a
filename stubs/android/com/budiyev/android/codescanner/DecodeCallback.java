// Stand-in for com.budiyev.android.codescanner.DecodeCallback (the camera QR scanner library, not
// served by Maven Central): told the text of a decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
