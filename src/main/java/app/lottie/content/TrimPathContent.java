/*
 * Holds a Lottie trim path's start, end and offset animations, all registered on the layer. It
 * forwards each change in them to its own listeners, such as fills that merge it. It ignores
 * sibling contents.
 */
package app.lottie.content;

import java.util.ArrayList;
import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import model.TrimPathModel;

public final class TrimPathContent implements Content, KeyframeAnimation.Listener {
    public final boolean hidden;
    public final TrimPathModel.Type type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;
    /**
     * Listeners are only ever added, never removed. A listener added twice is notified twice per
     * change.
     */
    public final ArrayList<KeyframeAnimation.Listener> listeners = new ArrayList<>();

    public TrimPathContent(BaseLayer layer,
                           TrimPathModel trimPath) {
        this.hidden = trimPath.hidden;
        this.type = trimPath.type;
        this.start = trimPath.start.createAnimation();
        this.end = trimPath.end.createAnimation();
        this.offset = trimPath.offset.createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        // A change in any one of the three values triggers one forwarding pass to every listener.
        this.start.addListener(this);
        this.end.addListener(this);
        this.offset.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // Listeners are notified in the order they were added.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public void addListener(KeyframeAnimation.Listener listener) {
        this.listeners.add(listener);
    }
}
