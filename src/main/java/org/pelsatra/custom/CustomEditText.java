/*
 * EditText that reads type and variant from the CustomFont styleable, maps them to a font asset
 * and sets the typeface FontCache returns, except in the editor preview, on API 11 to 13, or when
 * none loads.
 */
package org.pelsatra.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import org.pelsatra.rss.R;
import app.util3.FontCache;

public class CustomEditText extends EditText {
    private AttributeSet attrs;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored so that applyCustomFont, run right after, can resolve the styleable from it.
        this.attrs = attrs;
        if(isInEditMode()) {
            return;
        }
        applyCustomFont();
    }

    private void applyCustomFont() {
        TypedArray ta = getContext().obtainStyledAttributes(this.attrs, R.styleable.CustomFont);
        // Unset attributes read as 1, and type 1 with variant 1 selects the regular file; variant
        // 0 selects the medium one.
        int type = ta.getInt(0, 1);
        int variant = ta.getInt(1, 1);
        // Left null when type is not 1 or when variant is neither 0 nor 1.
        String fontPath = null;
        switch(type) {
            case 1:
                switch(variant) {
                    case 0:
                        fontPath = "fonts/KievitPro-Medium.otf";
                        break;
                    case 1:
                        fontPath = "fonts/KievitPro-Regular.otf";
                        break;
                }
                break;
            default:
                break;
        }
        Typeface tf = FontCache.loadTypeface(getContext(), fontPath);
        // Custom typefaces are skipped on API levels 11 to 13.
        if(Build.VERSION.SDK_INT < 11 || Build.VERSION.SDK_INT > 13) {
            if (tf != null) {
                setTypeface(tf);
            }
        }
        ta.recycle();
    }
}
