// Stand-in for com.budiyev.android.codescanner.CodeScannerView (the camera QR scanner library,
// not served by Maven Central): the empty frame the preview would fill.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
