/*
 * Supplies an animated shape path for a Lottie layer. The shape's keyframe animation is registered
 * on the layer and reports its changes back here. setContents links in sibling trim paths of type
 * SIMULTANEOUSLY and any other path modifiers, and subscribes to each. getPath rebuilds the path
 * from the current animated value only after a change has cleared the cache flag. It then sets
 * even-odd fill and applies the merged trims.
 */
package app.lottie.content;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import animation.Holder;
import core.EventDetailPresenterBase;
import core.NavigationHost;
import keyframe.KeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import keypath.KeyPath;
import layer.BaseLayer;
import misc.KeyPathResolver;
import model.ShapeModel;
import model.TrimPathModel;
import utils.TrimPathGroup;

public final class FillContent
        implements CategoryRepository, KeyframeAnimation.Listener, KeyPathElement {
    public final NavigationHost drawable;
    public final Path path = new Path();
    /**
     * Collects the simultaneous trim paths found in setContents and applies them to every rebuilt
     * path.
     */
    public final TrimPathGroup mergePaths = new TrimPathGroup(1);
    public final boolean hidden;
    public final ShapeKeyframeAnimation shapeAnimation;
    public final String name;
    /**
     * True means path already holds the current shape and can be returned as is. False makes
     * getPath rebuild it.
     */
    public boolean dirty;

    public FillContent(NavigationHost lottieDrawable, BaseLayer baseLayer, ShapeModel fillShape) {
        this.name = fillShape.name;
        this.hidden = fillShape.hidden;
        this.drawable = lottieDrawable;
        this.shapeAnimation = new ShapeKeyframeAnimation((List) fillShape.shapePath.keyframes);
        baseLayer.addAnimation(this.shapeAnimation);
        // With this object as listener, every shape value change reaches onValueChanged.
        this.shapeAnimation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // The flag is cleared before invalidating, so the redraw that follows rebuilds the path
        // instead of returning the old copy.
        this.dirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<PathModifier> pathModifiers = null;
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); ++i) {
            Content content = ((ArrayList<Content>) contentsBefore).get(i);
            // TrimPathContent is final and does not implement PathModifier. So trim paths of any
            // other type match neither branch and are skipped.
            if (content instanceof TrimPathContent
                    && ((TrimPathContent) content).type == TrimPathModel.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                this.mergePaths.trimPaths.add(trimPath);
                // A change to this trim's start, end or offset now reaches onValueChanged and
                // forces a rebuild.
                trimPath.addListener(this);
            } else if (content instanceof PathModifier) {
                // The list is created only when needed. With no modifiers, the animation receives
                // null rather than an empty list.
                if (pathModifiers == null) {
                    pathModifiers = new ArrayList<PathModifier>();
                }
                PathModifier pathModifier = (PathModifier) content;
                pathModifier.addListener(this);
                pathModifiers.add(pathModifier);
            }
        }
        // Each call replaces the modifier list, while trim paths keep collecting in mergePaths
        // across calls.
        this.shapeAnimation.pathModifiers = pathModifiers;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth,
                               ArrayList accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void addValueCallback(Holder property, Object callback) {
        // Only the SHAPE key is handled, compared by identity; every other key is ignored.
        if (callback == EventDetailPresenterBase.SHAPE) {
            this.shapeAnimation.setValueCallback(property);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The cached path is reused until an update marks it dirty, unless a value callback is set.
        if (this.dirty && shapeAnimation.valueCallback == null) {
            return this.path;
        }
        // Reset runs before the hidden check, so a hidden shape returns an empty path that is then
        // treated as current.
        this.path.reset();
        if (this.hidden) {
            this.dirty = true;
            return this.path;
        }
        Path path = (Path) shapeAnimation.getValue();
        // With no current value, the path stays empty and the cache flag is not set, so a later
        // call tries again.
        if (path == null) {
            return this.path;
        }
        // set copies the animated path into the owned one, so the fill type and trims change only
        // this copy.
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        mergePaths.apply(this.path);
        this.dirty = true;
        return this.path;
    }
}
