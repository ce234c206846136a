package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cropped picture of items drawn with a foreground over it (the foreground comes from the
 * layout).
 */
public class CropImageViewForeground extends CropImageView {

    public CropImageViewForeground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
