/*
 * Point value whose x and y are animated separately. createAnimation builds one path animation per
 * axis and combines them in SplitDimensionPathKeyframeAnimation. There is no combined keyframe
 * list, so getKeyframes always throws. The value counts as static only when both axes are static.
 */
package app.animation;

import android.graphics.PointF;

import java.util.List;

import animation.Keyframe;
import keyframes.BaseKeyframeAnimation;
import keyframes.SplitDimensionPathKeyframeAnimation;

public final class SplitPointKeyframeValue implements KeyframeValueSource<PointF, PointF> {

    public final PathKeyframeValue xValue;

    public final PathKeyframeValue yValue;

    public SplitPointKeyframeValue(PathKeyframeValue pathKeyframeValue, PathKeyframeValue pathKeyframeValue2) {
        this.xValue = pathKeyframeValue;
        this.yValue = pathKeyframeValue2;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
