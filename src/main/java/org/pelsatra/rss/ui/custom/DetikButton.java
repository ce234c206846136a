/*
 * A button that passes its XML attributes to ViewStyler for styling right after the AppCompat
 * button is constructed.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styling.ViewStyler;

public class DetikButton extends AppCompatButton {

    public DetikButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewStyler.applyAttributes(this, context, attrs);
    }
}
