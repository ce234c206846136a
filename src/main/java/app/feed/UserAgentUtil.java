/*
 * Shows a partnership box's mini articles as image cards: onCreateViewHolder inflates the card and
 * builds its CardBinding from three child views, and onBindViewHolder fills each card's cover and
 * title and attaches a SponsorClickListener. Count and bind read the public fields, so they must
 * be set before the list is attached.
 */
package app.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.click.ImageUtils;
import app.databinding.CardBinding;
import app.dialog.SponsorClickListener;
import app.dialog.SponsorViewHolder;
import app.dispatch.ViewInflater;
import app.view.ViewFinder;

import org.pelsatra.rss.data.model.item.NewsFeedMiniItem;
import org.pelsatra.rss.ui.custom.CropImageViewForeground;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Adapter of a partnership box's mini articles: one image card each, whose tap opens the box's
 * articles at that card (SponsorClickListener). items, title and listener are set before the list
 * is attached.
 */
public final class UserAgentUtil extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NewsFeedMiniItem> items;
    public boolean isMultipleChannelBox;
    public String title;
    public FeedItemCallback listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards show until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only SponsorViewHolder instances.
        SponsorViewHolder vh = (SponsorViewHolder) holder;
        NewsFeedMiniItem item = items.get(position);
        CardBinding b = vh.binding;
        CropImageViewForeground image = (CropImageViewForeground) b.secondView;
        ImageUtils.loadImageWithPlaceholder(image.getContext(), image, item.cover, 2131231239);
        ((DetikTextView) b.extraView).setText(item.title);
        // A new listener per bind captures this item, the whole list, the box title and the flag,
        // so a recycled card never reports its previous item.
        vh.itemView.setOnClickListener(new SponsorClickListener(vh, listener, item, items, isMultipleChannelBox, title));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemT = ViewInflater.inflate(parent, 2131558668, parent, false);
        // m0 tracks the ID being looked up, so the exception names the first missing view.
        int m0 = 2131362586;
        CropImageViewForeground m1 = (CropImageViewForeground) ViewFinder.findView(2131362586, itemT);
        if (m1 != null) {
            m0 = 2131362588;
            LinearLayout m2 = (LinearLayout) ViewFinder.findView(2131362588, itemT);
            if (m2 != null) {
                m0 = 2131362589;
                DetikTextView m3 = (DetikTextView) ViewFinder.findView(2131362589, itemT);
                if (m3 != null) {
                    // Relies on the inflated layout's root being a FrameLayout.
                    FrameLayout root = (FrameLayout) itemT;
                    SponsorViewHolder vh = new SponsorViewHolder(root);
                    vh.binding = new CardBinding(root, m1, m2, m3);
                    return vh;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemT.getResources().getResourceName(m0)));
    }
}
