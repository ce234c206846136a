package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button in layouts; callers use only the Button surface (click, selected state).
 */
public class CustomDetikButton extends AppCompatButton {

    public CustomDetikButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
