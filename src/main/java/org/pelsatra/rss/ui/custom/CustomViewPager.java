/*
 * ViewPager that stops intercepting touch events while swipeLocked is true, so it takes no
 * gestures from its children that way; otherwise it behaves as a plain ViewPager.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean swipeLocked = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!swipeLocked) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
