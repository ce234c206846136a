package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of dots, one per item; the current dot shows the selected icon and the others the
 * unselected one.
 */
public class IndicatorView extends LinearLayout {
    private int maxItem = 0;
    private int current = 0;
    private int selectedIcon = 0;
    private int unselectedIcon = 0;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public void setMaxItem(int maxItem) {
        // Zero or negative counts are ignored, and the existing dots stay.
        if (maxItem > 0) {
            this.maxItem = maxItem;
            this.removeAllViews();
            // Reset before setCurrent so that it dims index 0, which exists in the new row.
            this.current = 0;
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < maxItem; i++) {
                ImageView dot = new ImageView(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                dot.setImageResource(unselectedIcon);
                this.addView(dot, params);
            }
            setCurrent(0);
        }
    }

    /**
     * current must lie in 0..maxItem-1 and setMaxItem must have run, because both getChildAt
     * results are cast and used without a check.
     */
    public void setCurrent(int current) {
        ((ImageView) this.getChildAt(this.current)).setImageResource(unselectedIcon);
        this.current = current;
        ((ImageView) this.getChildAt(this.current)).setImageResource(selectedIcon);
    }

    public int getMaxItem() {
        return this.maxItem;
    }

    public int getCurrent() {
        return this.current;
    }
}
