/*
 * ScrollView that tells each registered ScrollListener how far it scrolled on every scroll change,
 * and that refuses child focus requests coming from a WebView.
 */
package org.pelsatra.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;

public class MyScrollView extends ScrollView {

    private ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Ignore focus requests from a WebView; other children
        // may still take focus.
        if (!(focused instanceof WebView)) {
            // ScrollView scrolls to bring a newly focused child into view, so skipping super keeps
            // a focusing WebView from moving the scroll position.
            super.requestChildFocus(child, focused);
        }
    }

    @Override
    protected void onScrollChanged(int currentScrollX, int currentScrollY, int scrollX, int scrollY) {
        super.onScrollChanged(currentScrollX, currentScrollY, scrollX, scrollY);
        for (ScrollListener sl : scrollListeners) {
            // Each delta is the new position minus the old one: scrolling from y 100 to y 160
            // reports a vertical distance of 60.
            sl.onScrolled(currentScrollX - scrollX, currentScrollY - scrollY);
        }
    }

    public void addScrollListener(ScrollListener listener) {
        // A listener already in the list, compared by equals, is not added a second time.
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public interface ScrollListener {
        public void onScrolled(int horizontalDistance, int verticalDistance);
    }
}
