/*
 * Content that transforms shape data and reports its animated changes to listeners.
 */
package app.lottie.content;

import keyframe.KeyframeAnimation;
import model.ShapeData;

public interface PathModifier extends Content {
    void addListener(KeyframeAnimation.Listener listener);

    ShapeData applyModifier(ShapeData shapeData);
}
