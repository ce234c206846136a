/*
 * TextView that always uses the regular font asset with no attribute lookup, setting it through
 * FontCache outside the editor preview when a typeface loads and the API level is not 11 to 13.
 */
package org.pelsatra.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util3.FontCache;

public class CustomFontNonResize extends TextView {
    private final String fontPath = "fonts/KievitPro-Regular.otf";

    public CustomFontNonResize(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The preview keeps the default typeface.
        if(isInEditMode()) {
            return;
        }
        Typeface tf = FontCache.loadTypeface(getContext(), fontPath);
        // Custom typefaces are skipped on API levels 11 to 13.
        if(Build.VERSION.SDK_INT < 11 || Build.VERSION.SDK_INT > 13) {
            if(tf != null) {
                setTypeface(tf);
            }
        }
    }
}
