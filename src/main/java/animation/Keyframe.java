/*
 * Describes one segment of an animated value: a start and end value, the frame where it begins, an
 * optional end frame, and up to three interpolators. Start and end progress are derived on demand
 * from the owning composition's frame range and cached in fields. Keyframes built without a
 * composition cover the whole animation, from progress 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import model.PointValue;

import scene.Composition;

public class Keyframe<T> {
    public final Composition composition;
    /**
     * endValue and endFrame are not final and can be replaced after construction; endProgress is
     * cached on first use and does not follow a later change to endFrame.
     */
    public Float endFrame;
    public float endProgress;
    public T endValue;
    public int endValueInt;
    public PointF endValuePoint;
    public float endValueFloat;
    public final float startFrame;
    public float startProgress;
    public final T startValue;
    public PointF startValuePoint;
    public int startValueInt;
    public float startValueFloat;
    /**
     * secondInterpolator and thirdInterpolator are set only by the constructors that take more
     * than one interpolator; isConstant treats a keyframe with none of the three as holding a
     * fixed value.
     */
    public final Interpolator interpolator;
    public final Interpolator secondInterpolator;
    public final Interpolator thirdInterpolator;

    /**
     * Single-interpolator keyframe with an explicit end frame; a null endFrame makes
     * getEndProgress return 1.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startValuePoint = null;
        this.endValuePoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.secondInterpolator = null;
        this.thirdInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: the same value at both ends, no composition and no interpolator, so the
     * progresses are 0 and 1 and isConstant is true.
     */
    public Keyframe(T value) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startValuePoint = null;
        this.endValuePoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.secondInterpolator = null;
        this.thirdInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    public final float getStartProgress() {
        // Without a composition the keyframe starts at the very beginning.
        if (this.composition == null) {
            return 0.0f;
        }
        // Float.MIN_VALUE marks a progress that has not been computed yet.
        if (this.startProgress == Float.MIN_VALUE) {
            // Position of startFrame within the composition range; a range of 0 to 100 with
            // startFrame 25 gives 0.25. Equal composition start and end frames divide by zero,
            // which in float math gives infinity or NaN rather than an exception.
            this.startProgress = (this.startFrame - this.composition.startFrame) / (this.composition.endFrame - this.composition.startFrame);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A missing end frame stretches the keyframe to the end of the animation.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the keyframe's length, as a fraction of the range, to its start progress;
                // for a range of 0 to 100, frames 25 to 75 give 0.25 + 0.5 = 0.75. The sum is
                // taken in double and narrowed to float.
                this.endProgress = (float) (getStartProgress() + (double) (this.endFrame.floatValue() - this.startFrame) / (this.composition.endFrame - this.composition.startFrame));
            }
        }
        return this.endProgress;
    }

    public final boolean isConstant() {
        return this.interpolator == null && this.secondInterpolator == null && this.thirdInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /**
     * Keyframe with two interpolators and no main one; endFrame is null, so it runs to the end of
     * the composition.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, BaseInterpolator startInterpolator, BaseInterpolator endInterpolator, float startFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startValuePoint = null;
        this.endValuePoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.secondInterpolator = startInterpolator;
        this.thirdInterpolator = endInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Full form taking all three interpolators and an explicit end frame.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, BaseInterpolator interpolator, BaseInterpolator startInterpolator, BaseInterpolator endInterpolator, float startFrame, Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startValuePoint = null;
        this.endValuePoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.secondInterpolator = startInterpolator;
        this.thirdInterpolator = endInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Like the single-value constructor but with distinct point values; with no composition it
     * still spans progress 0 to 1 and isConstant is true.
     */
    public Keyframe(PointValue startValue, PointValue endValue) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startValuePoint = null;
        this.endValuePoint = null;
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.secondInterpolator = null;
        this.thirdInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }
}
