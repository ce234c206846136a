package org.pelsatra.rss.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The floating breaking-news button of the main screen. collapse() hides its label so only the
 * button shows; refresh() shows the label again and redraws it.
 */
public class CustomButton extends AppCompatButton {
    private CharSequence label;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void collapse() {
        if (label == null) {
            label = getText();
        }
        setText("");
    }

    public void refresh() {
        if (label != null) {
            setText(label);
            label = null;
        }
        requestLayout();
        invalidate();
    }
}
