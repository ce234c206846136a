/*
 * Applies a blend mode to a paint. On SDK 29 and newer it uses the platform BlendMode, and on
 * older SDKs it uses a PorterDuff xfermode, after converting the wrapper with BlendModeUtils.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

import app.paint.AppPaint;

public final class PaintCompat {
    public static final int ZERO;

    static {
        ZERO = 0;
        new ThreadLocal<>();
    }

    /**
     * Forwards to Paint.hasGlyph for the given string.
     */
    public static final class Api23Impl {
        public static boolean hasGlyph(Paint paint, String unit) {
            return paint.hasGlyph(unit);
        }
    }

    public static final class Api29Impl {
        public static void setBlendMode(Paint paint, Object blendMode) {
            paint.setBlendMode((BlendMode) blendMode);
        }
    }

    /**
     * A null blendMode clears the mode on both paths. On older SDKs a conversion that yields null
     * also clears the xfermode instead of setting one.
     */
    public static void setPaintBlendMode(AppPaint paint, BlendModeWrapper blendMode) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            Object obj;
            if (blendMode != null) {
                obj = BlendModeUtils.Api29Impl.toBlendMode(blendMode);
            } else {
                obj = null;
            }
            Api29Impl.setBlendMode(paint, obj);
        } else {
            PorterDuff.Mode obj2;
            if (blendMode != null) {
                obj2 = BlendModeUtils.toPorterDuffMode(blendMode);
            } else {
                obj2 = null;
            }
            paint.setXfermode(obj2 != null ? new PorterDuffXfermode(obj2) : null);
        }
    }
}
