/*
 * LinearLayout that draws the touch_selector drawable over its children, sized to the whole
 * layout, and keeps that drawable's state in step with the layout's own drawable state, such as
 * pressed.
 */
package org.pelsatra.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.pelsatra.rss.R;

public class FeedbackEnabledLinearLayout extends LinearLayout {
    private Drawable feedbackDrawable;

    public FeedbackEnabledLinearLayout(Context context) {
        super(context);
    }

    public FeedbackEnabledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackEnabledLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Resources resources = this.getResources();
        // Loaded anew on each attach, with no theme; dispatchDraw relies on this having run before
        // the first draw.
        feedbackDrawable = ResourcesCompat.getDrawable(resources, R.drawable.touch_selector, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the feedback sits on top of them.
        super.dispatchDraw(canvas);
        feedbackDrawable.setBounds(0, 0, getWidth(), getHeight());
        feedbackDrawable.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        // May run before the drawable has been loaded on attach, hence the null check here.
        if(feedbackDrawable != null) {
            int[] myDrawableState = getDrawableState();
            feedbackDrawable.setState(myDrawableState);
            invalidate();
        }
        super.drawableStateChanged();
    }
}
