package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the photo gallery; callers use only the ViewPager surface.
 */
public class MultiplePhotoViewPager extends ViewPager {

    public MultiplePhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
