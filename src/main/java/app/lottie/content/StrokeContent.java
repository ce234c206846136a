/*
 * Draws an animated colored stroke for a Lottie layer. The cap, join, miter limit, opacity, width
 * and dash settings go to the shared stroke base class. The color animation, and an optional color
 * filter animation, are registered on the layer with this object as listener. Each draw loads the
 * current color and filter into the paint before the base class strokes the path. addValueCallback
 * lets callers override the color, or install and clear the filter.
 */
package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

import animation.Holder;
import core.EventDetailPresenterBase;
import core.NavigationHost;
import keyframe.CallbackKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import misc.DrawBounds;
import model.StrokeModel;

public final class StrokeContent extends AbstractStrokeContent {
    /**
     * Kept so addValueCallback can remove and add the filter animation on the same layer after
     * construction.
     */
    public final BaseLayer animationHost;
    public final ColorKeyframeAnimation colorAnimation;
    public final String name;
    public final boolean hidden;
    /**
     * Null until a color filter callback is set. A later null property sets it back to null.
     */
    public CallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(NavigationHost lottieDrawable, BaseLayer baseLayer, StrokeModel strokeModel) {
        super(lottieDrawable,
                baseLayer,
                cap(strokeModel.capType),
                join(strokeModel.joinType),
                strokeModel.miterLimit,
                strokeModel.opacity,
                strokeModel.width,
                (ArrayList) strokeModel.dashPattern,
                strokeModel.dashOffset);
        this.animationHost = baseLayer;
        this.name = strokeModel.name;
        this.hidden = strokeModel.hidden;

        // The result is cast to ColorKeyframeAnimation, so a color model producing another type
        // fails construction with ClassCastException.
        KeyframeAnimation colorAnimation = strokeModel.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) colorAnimation;
        colorAnimation.addListener(this);
        baseLayer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha,
                     DrawBounds parentBounds) {
        // A hidden stroke returns before the base draw, so nothing is painted.
        if (this.hidden) {
            return;
        }

        // The color is computed from the current keyframe and interpolated progress on every draw
        // rather than cached.
        int color = colorAnimation.getIntValue(colorAnimation.keyframes.currentKeyframe(),
                colorAnimation.interpolatedProgress());
        paint.setColor(color);

        // The filter is applied only while a filter animation exists.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha, parentBounds);
    }

    @Override
    public void addValueCallback(Holder property, Object callback) {
        super.addValueCallback(property, callback);
        PointF point = EventDetailPresenterBase.POINT;
        // Property keys are compared by identity.
        Integer strokeColor = 2;
        // Autoboxing 2 yields the cached Integer instance, so this identity check matches a key
        // that was boxed the same way.
        if (callback == strokeColor) {
            colorAnimation.setValueCallback(property);
        } else if (callback == EventDetailPresenterBase.COLOR_FILTER) {
            // Any earlier filter animation leaves the layer first, so at most one is registered at
            // a time.
            if (colorFilterAnimation != null) {
                animationHost.removeAnimation(colorFilterAnimation);
            }

            // A null property clears the filter. Otherwise a callback-backed animation is created,
            // listened to and registered on the layer.
            if (property == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackKeyframeAnimation<>(property, null);
                colorFilterAnimation.addListener(this);
                animationHost.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Maps by ordinal: 0 to BUTT, 1 to ROUND, and any other ordinal to SQUARE. The model enum's
     * constant order must match.
     */
    private static Paint.Cap cap(Enum<?> cap) {
        return switch (cap.ordinal()) {
            case 0 -> Paint.Cap.BUTT;
            case 1 -> Paint.Cap.ROUND;
            default -> Paint.Cap.SQUARE;
        };
    }

    /**
     * Ordinals 0 to 2 map to MITER, ROUND and BEVEL. Any further ordinal yields null, which the
     * constructor passes straight to the base class.
     */
    private static Paint.Join join(Enum<?> join) {
        return switch (join.ordinal()) {
            case 0 -> Paint.Join.MITER;
            case 1 -> Paint.Join.ROUND;
            case 2 -> Paint.Join.BEVEL;
            default -> null;
        };
    }
}
