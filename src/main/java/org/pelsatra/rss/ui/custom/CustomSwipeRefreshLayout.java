package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh whose "can the content still scroll up" answer comes from the screen, for
 * content such as a WebView that the layout cannot inspect itself.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    private CanChildScrollUpCallback canChildScrollUpCallback;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        this.canChildScrollUpCallback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
