/*
 * Keyframe value whose variant picks a shape animation for 0 and a gradient animation for every
 * other value. Both are built from the same keyframe list, with a new object on each call.
 */
package app.animation;

import java.util.List;

import animatable.BaseKeyframeValue;
import keyframes.BaseKeyframeAnimation;
import keyframes.GradientKeyframeAnimation;
import keyframes.ShapeKeyframeAnimation;

public final class ShapeKeyframeValue extends BaseKeyframeValue {
    public final int variant;
    public ShapeKeyframeValue(List list, int variant) {
        super(list);
        this.variant = variant;
    }
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        switch (variant) {
            case 0:
                return new ShapeKeyframeAnimation((List) this.keyframes);
            default:
                return new GradientKeyframeAnimation((List) this.keyframes);
        }
    }
}
