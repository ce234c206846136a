/*
 * RelativeLayout that forwards each onLayout call, with its changed flag and bounds, to one
 * optional listener set through setLayoutChangedListener.
 */
package org.pelsatra.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
    private LayoutChangedListener layoutChangedListener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The listener runs before super.onLayout, so the children still hold their positions from
        // the previous pass when it is called.
        if(layoutChangedListener != null) {
            layoutChangedListener.onLayoutChanged(changed, l, t, r, b);
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setLayoutChangedListener(LayoutChangedListener layoutChangedListener) {
        this.layoutChangedListener = layoutChangedListener;
    }

    public static interface LayoutChangedListener {
        /**
         * l, t, r and b are this view's bounds in its parent; changed is true when its size or
         * position changed.
         */
        void onLayoutChanged(boolean changed, int l, int t, int r, int b);
    }
}
