/*
 * Collapses a feed row to zero size and hides it. It also detaches the item's banner ad view from
 * whatever parent currently holds it, so another row can attach that view later.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class HiddenViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item must be non-null; reading its ad view field throws NullPointerException otherwise.
     */
    public final void bind(RssDaoItem rssDaoItem) {
        // Zero-by-zero params, together with GONE, make the row take no space in the list.
        this.itemView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        this.itemView.setVisibility(View.GONE);

        if (rssDaoItem.mBannerAdView != null) {
            // Skipped when the ad view is not attached anywhere.
            if (rssDaoItem.mBannerAdView.getParent() != null) {
                ((ViewGroup) rssDaoItem.mBannerAdView.getParent()).removeView(rssDaoItem.mBannerAdView);
            }
        }
    }

    public HiddenViewHolder(View itemView) {
        super(itemView);
    }
}
