/*
 * setMaxItem builds one dot per item by inflating R.layout.dot, then setCurrent moves the
 * selection by unmarking the old index and marking the new one. The LayoutInflater is fetched only
 * outside the editor preview.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.pelsatra.rss.R;

/**
 * Row of dots, one per item; the current dot shows the selected icon (circle_white unless set) and
 * the others the unselected one (circle_white_20 unless set).
 */
public class IndicatorView extends LinearLayout {
    private int maxItem = 0;
    private int current = 0;
    private int selectedIcon = R.drawable.circle_white;
    private int unselectedIcon = R.drawable.circle_white_20;
    private Context context;
    private LayoutInflater inflater;

    public IndicatorView(Context context) {
        super(context);

        if(!isInEditMode()) {
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()) {
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public void setMaxItem(int maxItem) {
        // Zero or negative counts are ignored, and the existing dots stay.
        if(maxItem > 0) {
            this.maxItem = maxItem;
            this.removeAllViews();
            // Reset first because setCurrent unmarks the dot at the old index, which may not exist
            // among the new dots.
            this.current = 0;
            for(int i = 0; i < maxItem; i++) {
                this.addView(this.createDot());
            }
            setCurrent(0);
        }
    }

    /**
     * Both the old and the new index must name an existing dot, as there is no range check: with
     * three dots and current 0, setCurrent(2) unmarks dot 0 and marks dot 2.
     */
    public void setCurrent(int current) {
        ((ImageView)this.getChildAt(this.current)).setImageResource(unselectedIcon);
        this.current = current;
        ((ImageView)this.getChildAt(this.current)).setImageResource(selectedIcon);
    }

    private View createDot() {
        // Inflated with no parent, so layout params on the dot's root are not applied; that root
        // must be an ImageView for the cast below.
        View dot = inflater.inflate(R.layout.dot, null);
        ((ImageView) dot).setImageResource(unselectedIcon);
        return dot;
    }

    public int getMaxItem() {
        return this.maxItem;
    }

    public int getCurrent() {
        return this.current;
    }
}
