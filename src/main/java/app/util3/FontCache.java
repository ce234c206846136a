/*
 * Loads typefaces from app assets once and keeps them in a static map keyed by file name, so
 * repeated lookups reuse one instance.
 */
package app.util3;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(Context appContext, String fontFileName) {
        HashMap<String, Typeface> map = typefaceCache;
        Typeface typeface = map.get(fontFileName);
        if (typeface != null) {
            return typeface;
        }
        try {
            Typeface typefaceCreateFromAsset = Typeface.createFromAsset(appContext.getAssets(), fontFileName);
            map.put(fontFileName, typefaceCreateFromAsset);
            return typefaceCreateFromAsset;
        } catch (Exception e) {
            return null;
        }
    }
}
