package org.pelsatra.rss.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The main screen's floating button: an extended floating action button with a label, shown and
 * hidden by the screen and its breaking-news handlers, and collapsed to its icon when the floating
 * breaking news opens.
 */
public class CustomButton extends ExtendedFloatingActionButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shrinks the button to its icon, hiding the label. */
    public void collapse() {
        shrink();
    }
}
