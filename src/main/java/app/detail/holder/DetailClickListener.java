package app.detail.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dialog.RegionalBoxViewHolder;
import app.feed.ShortsBookmarkCallback;

import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem;
import org.pelsatra.rss.data.model.item.RssDaoItem;

/**
 * Click listener of two feed rows; kind picks the row:
 * 1, the regional box's "change" button (item, box holder, channel): the box's location list is
 * shown, loaded first when the item has no locations yet;
 * 2, a headline's bookmark button (holder, bookmark callback, item): the button's selected state is
 * flipped and decides between adding and removing the bookmark.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public DetailClickListener(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            NewsFeedChannelboxBeritaDaerahitem item = (NewsFeedChannelboxBeritaDaerahitem) first;
            RegionalBoxViewHolder holder = (RegionalBoxViewHolder) second;
            holder.progressDialog.showDialog(holder.itemView.getContext());
            List<String> locations = item.locationItem;
            if (locations != null && !locations.isEmpty()) {
                holder.showLocationDialog(item);
            } else {
                holder.loadLocations(item, true);
            }
        } else {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
            ShortsBookmarkCallback bookmarkListener = (ShortsBookmarkCallback) second;
            RssDaoItem item = (RssDaoItem) third;
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                bookmarkListener.addBookmark(item, holder.getBindingAdapterPosition());
            } else {
                bookmarkListener.removeBookmark(item, holder.getBindingAdapterPosition());
            }
        }
    }
}
