/*
 * SwipeRefreshLayout that can hand its check of whether the child can still scroll up to a
 * callback, which decides whether a pull-down gesture starts a refresh.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private CanChildScrollUpCallback canChildScrollUpCallback;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null restores the default check.
     */
    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;
    }

    // Lets the callback decide, when set; otherwise falls back to the default check.
    @Override
    public boolean canChildScrollUp() {
        if(canChildScrollUpCallback != null) {
            // Returning true means the child can still scroll up, so the pull goes to the child
            // instead of starting a refresh.
            return canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }

    public static interface CanChildScrollUpCallback {
        public boolean canChildScrollUp();
    }
}
