/*
 * Contract for values that build an animation, expose their keyframes and report whether they are
 * static.
 */
package app.animation;

import java.util.List;

import animation.Keyframe;
import keyframes.BaseKeyframeAnimation;

public interface KeyframeValueSource<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
