/*
 * A LinearLayoutManager, built only through the four-argument XML constructor, that reports
 * support for predictive item animations.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DetikLinearLayoutManager extends LinearLayoutManager {

    public DetikLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning true lets RecyclerView run its predictive animation pass with this manager.
        return true;
    }
}
