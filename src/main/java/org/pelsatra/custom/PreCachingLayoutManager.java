/*
 * LinearLayoutManager that has RecyclerView lay out extra pixels beyond the visible area, using a
 * set amount or 600 by default.
 */
package org.pelsatra.custom;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {
    private Context context;
    /**
     * -1 marks the value as unset; any value that is not positive makes getExtraLayoutSpace return
     * 600.
     */
    private int extraLayoutSpace = -1;

    public PreCachingLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public PreCachingLayoutManager(Context context, int extraLayoutSpace) {
        super(context);
        this.context = context;
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    /**
     * For example, 1200 makes the manager return 1200, while 0 brings back the default of 600.
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    // Falls back to 600 when no positive extra space has been set.
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if(this.extraLayoutSpace > 0) {
            return this.extraLayoutSpace;
        }
        return 600;
    }
}
