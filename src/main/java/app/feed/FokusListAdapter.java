/*
 * Shows a list of focus items as cards, each with an image, a title and a click handler that
 * carries a keyword built from the item. onCreateViewHolder inflates one layout and checks that
 * its three required views exist before wrapping them in a binding. onBindViewHolder then fills a
 * row from fokusItems by position and passes listener into each row's click handler.
 */
package app.feed;

import app.click.ImageUtils;
import app.databinding.CardBinding;
import app.dialog.MultiClickListener;
import app.dialog.NewsViewHolder;
import app.dispatch.ViewInflater;
import app.view.ViewFinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.NewsFeedFokusItem;
import org.pelsatra.rss.ui.custom.CropImageViewForeground;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class FokusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the adapter is used, since getItemCount reads its size directly.
     */
    public List<NewsFeedFokusItem> fokusItems;
    public FokusClickListener listener;

    @Override
    public int getItemCount() {
        int count = fokusItems.size();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsFeedFokusItem item = fokusItems.get(position);
        NewsViewHolder vh = (NewsViewHolder) holder;
        FokusClickListener listener = this.listener;
        CardBinding b = vh.itemData;
        Context context = ((CropImageViewForeground) b.secondView).getContext();
        ImageUtils.loadImageWithPlaceholder(context, (CropImageViewForeground) b.secondView, item.image, 2131231239);
        ((DetikTextView) b.extraView).setText(item.title);

        LipsusKeyword keyword = new LipsusKeyword();
        // The key carries the idfokus: prefix exactly when needed: idFokus "123" gives key
        // "idfokus:123", while "idfokus:123" is kept as it is; id always keeps the raw value.
        String key = item.idFokus.contains("idfokus:") ? item.idFokus : "idfokus:".concat(item.idFokus);
        keyword.id = item.idFokus;
        keyword.title = item.title;
        keyword.key = key;

        // The whole card root is the click target, and the keyword and listener are handed to the
        // click handler together with the holder.
        final MultiClickListener dl = new MultiClickListener(vh, 1, (FokusTagCallback) listener, keyword);
        b.rootLayout.setOnClickListener(dl);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemT = ViewInflater.inflate(parent, 2131558668, parent, false);
        // m0 always holds the id being looked up, so the exception below names the first required
        // view that was missing.
        int m0 = 2131362586;
        CropImageViewForeground m1 = (CropImageViewForeground) ViewFinder.findView(2131362586, itemT);
        if (m1 != null) {
            m0 = 2131362588;
            LinearLayout m2 = (LinearLayout) ViewFinder.findView(2131362588, itemT);
            if (m2 != null) {
                m0 = 2131362589;
                DetikTextView m3 = (DetikTextView) ViewFinder.findView(2131362589, itemT);
                if (m3 != null) {
                    FrameLayout root = (FrameLayout) itemT;
                    CardBinding cb = new CardBinding(root, m1, m2, m3);
                    NewsViewHolder vh = new NewsViewHolder(root);
                    vh.itemData = cb;
                    return vh;
                }
            }
        }
        String resourceName = itemT.getResources().getResourceName(m0);
        String str = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(str);
    }

    public interface FokusClickListener {
    }
}
