/*
 * Feeds each animated float into one of three targets chosen by the code. Code 0 sets the same
 * alpha on up to three views of an s_2, and code 1 passes the value to s_2.a. Any other code
 * refreshes an s2.x_2 drawable.
 */
package app.click;

import A1.s_2;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public FadeUpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                s_2 manager = (s_2) obj;
                manager.getClass();
                // The animator must produce Float values, or this cast throws ClassCastException.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = manager.b;
                // Each view is optional; a null one is skipped and the others still fade.
                if (view != null) {
                    view.setAlpha(alpha);
                }
                View view2 = manager.c;
                if (view2 != null) {
                    view2.setAlpha(alpha);
                }
                View view3 = manager.e;
                if (view3 != null) {
                    view3.setAlpha(alpha);
                }
                break;
            case 1:
                s_2 progressManager = (s_2) obj;
                progressManager.getClass();
                progressManager.a(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            default:
                s2.x_2 drawable = (s2.x_2) obj;
                s2.a_2 mode = drawable.V;
                // A missing mode counts as AUTOMATIC
                if ((mode == null ? s2.a_2.AUTOMATIC : mode) == s2.a_2.ENABLED) {
                    drawable.invalidateSelf();
                } else {
                    // For any mode other than ENABLED, only layer y, when present, receives d.c()
                    // instead of a full redraw.
                    B2.c_2 layer = drawable.y;
                    if (layer != null) {
                        layer.s(drawable.d.c());
                    }
                }
                break;
        }
    }
}
