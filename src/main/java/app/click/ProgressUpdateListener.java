/*
 * Forwards each animated value to s_2.a; the animator must emit Float values, or the cast throws
 * ClassCastException.
 */
package app.click;

import A1.s_2;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final s_2 manager;

    public ProgressUpdateListener(s_2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.manager.a(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
