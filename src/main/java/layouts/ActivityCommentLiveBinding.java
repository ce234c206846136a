package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of two layouts. Variant 1, the regional news screen: its two panels (the ad container and
 * the content), the fragment container and, as holder, the binding of its toolbar. Variant 0, from
 * {@link #bind}, that toolbar (view_toolbar_region): the toolbar, its icon, title and back button.
 * Views are held as View; callers cast them to the type their layout has.
 */
public final class ActivityCommentLiveBinding implements ViewBinding {
    public final View rootView;
    public final View leftPanel;
    public final View rightPanel;
    public final View container;
    public final Object holder;
    public final View toolbar;
    public final View icon;
    public final View titleText;
    public final View backButton;
    public final int variant;

    public ActivityCommentLiveBinding(View rootView, View leftPanel, View rightPanel, View container, Object holder, int variant) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.container = container;
        this.holder = holder;
        this.toolbar = null;
        this.icon = null;
        this.titleText = null;
        this.backButton = null;
        this.variant = variant;
    }

    private ActivityCommentLiveBinding(View toolbar, View icon, View titleText, View backButton) {
        this.rootView = toolbar;
        this.leftPanel = null;
        this.rightPanel = null;
        this.container = null;
        this.holder = null;
        this.toolbar = toolbar;
        this.icon = icon;
        this.titleText = titleText;
        this.backButton = backButton;
        this.variant = 0;
    }

    /** Binds the included toolbar; a missing view throws, naming its resource. */
    @NonNull
    public static ActivityCommentLiveBinding bind(@NonNull View toolbarView) {
        int id = R.id.toolbar_logo;
        View icon = ViewBindings.findChildViewById(toolbarView, id);
        if (icon != null) {
            id = R.id.toolbar_title;
            View title = ViewBindings.findChildViewById(toolbarView, id);
            if (title != null) {
                id = R.id.toolbar_back;
                View back = ViewBindings.findChildViewById(toolbarView, id);
                if (back != null) {
                    return new ActivityCommentLiveBinding(toolbarView, icon, title, back);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
