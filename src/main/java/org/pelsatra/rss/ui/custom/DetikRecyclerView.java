package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view in layouts; callers use only the RecyclerView surface.
 */
public class DetikRecyclerView extends RecyclerView {

    public DetikRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
