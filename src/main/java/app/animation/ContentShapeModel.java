/*
 * Shape model that stores a name and eight keyframe value references exactly as passed to its
 * constructor, without validation. createContent returns null for every input, so this model
 * yields no content object.
 */
package app.animation;

import android.graphics.PointF;

import model.ContentModel;
import app.analytics.AnalyticsTracker2;
import app.lottie.content.ShapeContent;
import layer.BaseLayer;
import drawing.LottieComposition;
import drawing.LottieDrawable;

public final class ContentShapeModel implements ContentModel {
    /**
     * Starts false; no code here changes it.
     */
    public boolean isDirty = false;
    public final AnalyticsTracker2 name;
    public final KeyframeValueSource<PointF, PointF> pathValue;
    public final ScalarKeyframeValue position;
    public final PathKeyframeValue size;
    public final ScalarKeyframeValue rotation;
    public final PathKeyframeValue opacity;
    public final PathKeyframeValue trim;
    public final PathKeyframeValue fill;
    public final PathKeyframeValue stroke;

    /**
     * Leaves every reference field null, so callers reading any of them must handle null.
     */
    public ContentShapeModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public final ShapeContent createContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }

    /**
     * Argument order matches field order, and position and rotation take scalar values while the
     * other six sources take path values.
     */
    public ContentShapeModel(AnalyticsTracker2 name, KeyframeValueSource<PointF, PointF> pathValue, ScalarKeyframeValue position, PathKeyframeValue size, ScalarKeyframeValue rotation, PathKeyframeValue opacity, PathKeyframeValue trim, PathKeyframeValue fill, PathKeyframeValue stroke) {
        this.name = name;
        this.pathValue = pathValue;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.opacity = opacity;
        this.trim = trim;
        this.fill = fill;
        this.stroke = stroke;
    }
}
