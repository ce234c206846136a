/*
 * Wraps a keyframe list and builds a new PathKeyframeAnimation from it on each createAnimation
 * call. SplitPointKeyframeValue combines two of these, one per axis.
 */
package app.animation;

import java.util.List;

import animatable.BaseKeyframeValue;
import keyframes.PathKeyframeAnimation;

public final class PathKeyframeValue extends BaseKeyframeValue {
    @Override
    public final PathKeyframeAnimation createAnimation() {
        return new PathKeyframeAnimation((List) this.keyframes);
    }

    public PathKeyframeValue() {
        super();
        // Always fails; only the keyframe list constructor is usable.
        throw new NullPointerException();
    }

    public PathKeyframeValue(List list) {
        super(list);
    }
}
