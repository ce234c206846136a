package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding shared by several screens; kind tells which layout it holds. Kind 2 is
 * activity_in_app_browser: a CoordinatorLayout root with the progress bar, the swipe-refresh
 * layout, the toolbar and the web view container. The views are kept as Object, and callers cast.
 */
public final class ActivityCommentLiveBinding implements ViewBinding {
    public final Object root;
    public final Object progressBar;
    public final Object swipeRefresh;
    public final Object toolbar;
    public final Object container;
    public final int kind;

    public ActivityCommentLiveBinding(Object root, Object progressBar, Object swipeRefresh, Object toolbar,
                                      Object container, int kind) {
        this.root = root;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
