/*
 * WebView that passes getContentHeight to one optional listener every time invalidate is called on
 * it.
 */
package org.pelsatra.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    private OnRenderedListener onRenderedListener;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Runs after super.invalidate on every call, so the listener can fire many times and gets
        // whatever height the content has at that moment.
        if(onRenderedListener != null) {
            onRenderedListener.onRendered(getContentHeight());
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnRendered(OnRenderedListener onRenderedListener) {
        this.onRenderedListener = onRenderedListener;
    }

    public interface OnRenderedListener {
        public void onRendered(int contentHeight);
    }
}
