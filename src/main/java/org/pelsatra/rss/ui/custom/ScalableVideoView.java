/*
 * A VideoView that holds a public display mode and sizes itself from the parent's measure specs
 * alone, never from the video's own dimensions, because onMeasure never calls the superclass
 * measure.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ScalableVideoView extends VideoView {
    public enum DisplayMode {
        ORIGINAL, FULL_SCREEN, ZOOM
    }

    public DisplayMode displayMode = DisplayMode.ORIGINAL;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize uses the spec's size for EXACTLY or AT_MOST, and
        // gives 0 only for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        DisplayMode mode = this.displayMode;
        // Every mode currently keeps the default measured size.
        if (mode != DisplayMode.ORIGINAL && mode != DisplayMode.FULL_SCREEN) {
            DisplayMode zoom = DisplayMode.ZOOM;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Only the field changes, and no new layout is requested here, so onMeasure sees the new mode
     * on its next pass.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
