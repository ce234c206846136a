package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view in layouts; callers use only the TextView surface.
 */
public class DetikTextView extends AppCompatTextView {

    public DetikTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
