package org.pelsatra.rss.util;

import android.content.Context;
import android.util.AttributeSet;

import org.pelsatra.rss.ui.custom.DetikButton;

/**
 * The main screen's floating button: the app's styled button, shown and hidden by the screen and
 * its breaking-news handlers.
 */
public class CustomButton extends DetikButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
