/*
 * Keyframe value whose variant selects the animation built from its list. 0 gives a color
 * animation and 1 a point animation. Any other value gives a ScalarKeyframeAnimation constructed
 * with argument 1.
 */
package app.animation;

import java.util.List;

import animatable.BaseKeyframeValue;
import keyframes.BaseKeyframeAnimation;
import keyframes.ColorKeyframeAnimation;
import keyframes.PointKeyframeAnimation;
import keyframes.ScalarKeyframeAnimation;

public final class ColorKeyframeValue extends BaseKeyframeValue {
    public final int variant;

    public ColorKeyframeValue(List list, int variant) {
        super(list);
        this.variant = variant;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        switch (variant) {
            case 0:
                return new ColorKeyframeAnimation((List) this.keyframes);
            case 1:
                return new PointKeyframeAnimation((List) this.keyframes);
            default:
                return new ScalarKeyframeAnimation((List) this.keyframes, 1);
        }
    }
}
