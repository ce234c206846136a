// Stand-in for com.budiyev.android.codescanner.CodeScanner (the camera QR scanner library, not
// served by Maven Central): no camera here, so the preview never starts and nothing is decoded;
// it keeps the callbacks the screen hands it. Only the members the QR screen calls.
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        this.autoFocusEnabled = enabled;
    }

    public void setFlashEnabled(boolean enabled) {
        this.flashEnabled = enabled;
    }

    /** No camera: nothing to start. */
    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void releaseResources() {
    }
}
