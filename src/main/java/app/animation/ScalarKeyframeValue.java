/*
 * Keyframe value whose variant selects the animation built from its list. 0 gives a
 * ScalarKeyframeAnimation constructed with 0. Any other value, including negatives, gives a
 * RectKeyframeAnimation.
 */
package app.animation;

import java.util.List;

import animatable.BaseKeyframeValue;
import keyframes.BaseKeyframeAnimation;
import keyframes.RectKeyframeAnimation;
import keyframes.ScalarKeyframeAnimation;

public final class ScalarKeyframeValue extends BaseKeyframeValue {

    public final int variant;

    public ScalarKeyframeValue(List list, int variant) {
        super(list);
        this.variant = variant;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        switch (variant) {
            case 0:
                return new ScalarKeyframeAnimation((List) this.keyframes, 0);
            default:
                return new RectKeyframeAnimation((List) this.keyframes);
        }
    }
}
