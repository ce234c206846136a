/*
 * Click listener whose behaviour is fixed by the constructor used. Type 0 forwards a bookmark tap
 * on a BookmarkViewHolder row to that holder's bookmark listener. Type 1 handles a tap on a
 * channel entry in a services box. Because each constructor pairs the type with its own holder and
 * item types, the casts in onClick match what was stored.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.services.ServicesBoxViewHolder;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.services.ServicesPage;

public final class ItemClickListener2 implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    /**
     * Type 0 ignores the tap when set. Type 1 uses it, when adding a favourite, to call the
     * full-limit callback instead.
     */
    public final boolean disabled;

    // 0: bookmark item, 1: services box item
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
                Object item = this.item;
                boolean disabled = this.disabled;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter((RssDaoItem) item, "$item");
                if (!disabled) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // is RecyclerView.NO_POSITION (-1) if the holder has lost its binding.
                    int position = viewHolder.getBindingAdapterPosition();
                    viewHolder.getOnBookmarkListener().onBookmark((RssDaoItem) item, position);
                }
                return;
            }

            default: {
                ServicesBoxViewHolder viewHolder = (ServicesBoxViewHolder) holder;
                Object item = this.item;
                boolean disabled = this.disabled;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter((ServicesPage) item, "$item");
                String boxTitle = viewHolder.boxTitle;
                // Taps inside the box titled "Favorite" do nothing.
                if (!Intrinsics.areEqual(boxTitle, "Favorite")) {
                    // The page must be a ChannelItem at runtime, or this cast throws
                    // ClassCastException.
                    ChannelItem channelItem = (ChannelItem) item;
                    // The "20detik" entry runs its own callback only when the box is not in button
                    // mode; in button mode a tap on it does nothing.
                    if (Intrinsics.areEqual(channelItem.id, "20detik")) {
                        if (!viewHolder.showButton) {
                            viewHolder.onClick20Detik.invoke();
                        }
                    } else if (viewHolder.showButton) {
                        // In button mode, a channel that is already a favourite ignores the tap,
                        // so this path only ever turns the flag from false to true.
                        if (!channelItem.isAddedToFavorite) {
                            if (disabled) {
                                viewHolder.onFullLimitFavorite.invoke();
                            } else {
                                channelItem.isAddedToFavorite = !channelItem.isAddedToFavorite;
                                viewHolder.updateFavoriteButton(channelItem.isAddedToFavorite);
                                // Box title and box position are stored on the item before the add
                                // callback, so the receiver knows which box the favourite came
                                // from.
                                channelItem.boxTitle = boxTitle;
                                channelItem.boxPosition = viewHolder.position;
                                viewHolder.onAddFavorite.invoke((ServicesPage) channelItem);
                            }
                        }
                    } else {
                        // Outside button mode, a tap opens the channel, reporting the box title
                        // and the current adapter position.
                        viewHolder.listener.onChannelClick(channelItem, boxTitle, viewHolder.getBindingAdapterPosition());
                    }
                }
                return;
            }
        }
    }

    public ItemClickListener2(boolean disabled, BookmarkViewHolder viewHolder, RssDaoItem rssDaoItem) {
        this.holder = viewHolder;
        this.item = rssDaoItem;
        this.disabled = disabled;
        this.type = 0;
    }

    public ItemClickListener2(ServicesBoxViewHolder viewHolder, ServicesPage servicesPage, boolean disabled) {
        this.holder = viewHolder;
        this.item = servicesPage;
        this.disabled = disabled;
        this.type = 1;
    }
}
