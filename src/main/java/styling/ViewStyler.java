package styling;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gives the app's text widgets their font face from two layout attributes, app:fontType and
 * app:fontVariant (both default 1, the regular face; variant 0 is the medium face). The face is
 * read from the app's assets; without the font file the widget keeps its default typeface.
 */
public final class ViewStyler {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private ViewStyler() {}

    public static void applyAttributes(TextView view, Context context, AttributeSet attrs) {
        // The layout editor preview keeps the default typeface.
        if (view.isInEditMode() || attrs == null) {
            return;
        }
        int type = attrs.getAttributeIntValue(APP_NS, "fontType", 1);
        int variant = attrs.getAttributeIntValue(APP_NS, "fontVariant", 1);
        String fontPath = null;
        if (type == 1) {
            if (variant == 0) {
                fontPath = "fonts/KievitPro-Medium.otf";
            } else if (variant == 1) {
                fontPath = "fonts/KievitPro-Regular.otf";
            }
        }
        if (fontPath == null) {
            return;
        }
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } catch (RuntimeException missingFont) {
            // No such font in the assets: the default typeface stays.
        }
    }
}
