/*
 * Shows the feed's video items as cards with a thumbnail, title and duration, and forwards taps to
 * an OnVideoClickListener. onCreateViewHolder inflates one layout, checks six required views and
 * attaches two loaders from the app component. onBindViewHolder then fills a row from items by
 * position.
 */
package app.feed;

import app.click.ImageUtils;
import app.component.AppComponentImpl;
import app.databinding.FooterBinding;
import app.detail.holder.ItemClickListener;
import app.dialog.ContentViewHolder;
import app.dialog.ItemListenerForwarder;
import app.dispatch.ViewInflater;
import app.view.ViewFinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NewsFeedVideoItem> items;
    /**
     * Read at bind time, so a listener set after binding reaches only rows bound later.
     */
    public OnVideoClickListener listener;
    public ChannelItem channel;
    public ItemListenerForwarder itemListener;

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so items may stay null until data
        // arrives.
        if (items == null || items.isEmpty()) return 0;
        int count = items.size();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsFeedVideoItem item = items.get(position);
        // The cast relies on onCreateViewHolder, which always builds a ContentViewHolder.
        ContentViewHolder vh = (ContentViewHolder) holder;
        OnVideoClickListener listener = this.listener;
        FooterBinding b = vh.footerBinding;
        // Rows whose footer binding is null are left unbound instead of failing.
        if (b != null) {
            CropImageView image = (CropImageView) b.bottomBar;
            ImageUtils.loadImageWithPlaceholder(image.getContext(), image, item.imageUrl, 2131231239);
            ((DetikTextView) b.overlay).setText(item.title);
            ((DetikTextView) b.middleBar).setText(item.duration);

            // click listener
            ((LinearLayout) b.topBar).setOnClickListener(new ItemClickListener(vh, 5, listener, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemT = ViewInflater.inflate(parent, 2131558696, parent, false);
        // m0 tracks the id being looked up, so when any lookup returns null the exception names
        // that view's resource.
        int m0 = 2131362570;
        CardView m1 = (CardView) ViewFinder.findView(2131362570, itemT);
        if (m1 != null) {
            m0 = 2131362617;
            LinearLayout m2 = (LinearLayout) ViewFinder.findView(2131362617, itemT);
            if (m2 != null) {
                m0 = 2131362631;
                DetikTextView m3 = (DetikTextView) ViewFinder.findView(2131362631, itemT);
                if (m3 != null) {
                    m0 = 2131362633;
                    CropImageView m4 = (CropImageView) ViewFinder.findView(2131362633, itemT);
                    if (m4 != null) {
                        m0 = 2131362635;
                        AppCompatImageView m5 = (AppCompatImageView) ViewFinder.findView(2131362635, itemT);
                        if (m5 != null) {
                            m0 = 2131362636;
                            DetikTextView m6 = (DetikTextView) ViewFinder.findView(2131362636, itemT);
                            if (m6 != null) {
                                RelativeLayout root = (RelativeLayout) itemT;
                                // The binding gets four of the looked-up views plus the number 5,
                                // the same number the bind step passes to its click listener.
                                FooterBinding cb = new FooterBinding(root, m2, m3, m4, m6, 5);
                                ContentViewHolder holder = new ContentViewHolder(root);
                                holder.footerBinding = cb;
                                Context context = holder.itemView.getContext();
                                // The application object must be the app class that holds
                                // appComponent, and each holder asks the component for both
                                // loaders.
                                AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                                holder.analyticsTracker = component.newAdLoader();
                                holder.analyticsTracker2 = component.newRecommendationLoader();
                                return holder;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName needs a valid id, and at this point m0 always holds one of the six
        // looked-up ids.
        String resourceName = itemT.getResources().getResourceName(m0);
        String str = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(str);
    }

    /**
     * Implemented by ChannelSectionCallback, which plays the video full screen and tracks the
     * 1-based position.
     */
    public interface OnVideoClickListener {

        // callback ketika item video diklik
        void onVideoClick(NewsFeedVideoItem item, int position);
    }
}
