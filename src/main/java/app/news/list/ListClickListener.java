/*
 * Serves seven click sites with one listener, picking the branch from the kind passed to either
 * constructor and casting owner, item and holder back to what that site stored. Branches open a
 * channel landing screen for a tapped tag, forward article, sponsor or event taps to their
 * listeners, and toggle a bookmark view to add or remove a bookmark. The last branch sets a value
 * on the main activity and swaps the selection between two buttons. Kind and field types must
 * agree, or the click fails with a ClassCastException.
 */
package app.news.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.explore.Event;
import org.pelsatra.rss.data.model.item.for_you.Recommendation;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;

import app.dialog.NewsDefaultHolder;
import app.dialog.NewsItemHolder;
import app.dialog.RecommendationViewHolder;
import app.dialog.RecommendationHolder;
import app.dialog.SponsorViewHolder;
import app.feed.NewsListAdapter;
import app.feed.ShortsBookmarkCallback;
import app.ui.viewholder.EventViewHolder;
import app.util3.Resource;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object holder;

    /**
     * Used by the bookmark sites; the holder argument is the one whose position is reported with
     * the bookmark change.
     */
    public ListClickListener(ShortsBookmarkCallback owner, RssDaoItem item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    /**
     * General form; its argument order is owner, kind, holder, item, which differs from the order
     * in the other constructor.
     */
    public ListClickListener(Object owner, int kind, Object holder, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.item;
        Object holder = this.holder;
        Object owner = this.owner;

        switch (this.kind) {
            case 0: {
                int defaultType = NewsListLandingActivity.defaultType;
                // The tapped view's Integer tag indexes the tag list stored as holder, so a view
                // tagged 2 opens the landing screen for the third tag under the article's parent
                // channel; a view without an Integer tag throws here.
                NewsListLandingActivity.NewsListLandingLauncher.start((Context) owner, (String) ((List) holder).get((int) view.getTag()), ((RssDaoItem) item).kanalParent);
                return;
            }
            case 1: {
                RecommendationHolder recHolder = (RecommendationHolder) owner;
                Intrinsics.checkNotNullParameter(recHolder, "this$0");
                Recommendation rec = (Recommendation) holder;
                Intrinsics.checkNotNullParameter(rec, "$item");
                RssDaoItem daoItem = (RssDaoItem) item;
                Intrinsics.checkNotNullParameter(daoItem, "$it");

                // Position comes from the recommendation itself; the title must be non-null, while
                // the parent channel is passed even when null.
                int pos = rec.getPosition();
                String title = daoItem.title;
                Intrinsics.checkNotNullExpressionValue(title, "title");
                String kanalParent = daoItem.kanalParent;

                recHolder.listener.onArticleClicked(pos, title, kanalParent, daoItem);
                return;
            }
            case 2: {
                ShortsBookmarkCallback onBookmarkListener = (ShortsBookmarkCallback) owner;
                Intrinsics.checkNotNullParameter(onBookmarkListener, "$onBookmarkListener");
                RssDaoItem newsItem = (RssDaoItem) item;
                Intrinsics.checkNotNullParameter(newsItem, "$news");
                NewsItemHolder newsHolder = (NewsItemHolder) holder;
                Intrinsics.checkNotNullParameter(newsHolder, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");

                // The view's selected state decides the action: it is flipped first and then read,
                // so each tap alternates between adding and removing.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    // The position is read at click time, so it follows moves in the list, and it
                    // is -1 once the holder is no longer bound.
                    onBookmarkListener.addBookmark(newsItem, newsHolder.getBindingAdapterPosition());
                } else {
                    onBookmarkListener.removeBookmark(newsItem, newsHolder.getBindingAdapterPosition());
                }
                return;
            }
            case 3: {
                ShortsBookmarkCallback onBookmarkListener = (ShortsBookmarkCallback) owner;
                Intrinsics.checkNotNullParameter(onBookmarkListener, "$onBookmarkListener");
                RssDaoItem newsItem = (RssDaoItem) item;
                Intrinsics.checkNotNullParameter(newsItem, "$news");
                NewsDefaultHolder adHolder = (NewsDefaultHolder) holder;
                Intrinsics.checkNotNullParameter(adHolder, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    onBookmarkListener.addBookmark(newsItem, adHolder.getBindingAdapterPosition());
                    // Only adding also refreshes the holder's bookmark display with its page
                    // channel fields; removing relies on the toggled view alone.
                    adHolder.updateBookmarkState(adHolder.pageKanal, adHolder.pageKanalTitle, newsItem, true);
                } else {
                    onBookmarkListener.removeBookmark(newsItem, adHolder.getBindingAdapterPosition());
                }
                return;
            }
            case 4: {
                // The sponsor holder's adapter position is read at click time and passed with the
                // article to the item listener.
                int pos = ((SponsorViewHolder) owner).getAdapterPosition();
                ((NewsListAdapter.ItemClickListener) holder).onItemClick((RssDaoItem) item, pos);
                return;
            }
            case 5: {
                EventViewHolder eventHolder = (EventViewHolder) holder;
                Intrinsics.checkNotNullParameter(eventHolder, "this$0");
                Event data = (Event) item;
                Intrinsics.checkNotNullParameter(data, "$data");

                // Copies the success resource's data into a new list, so the event listener gets
                // its own list of items.
                ArrayList listItems = new ArrayList<>((Collection) ((Resource.Success) owner).getData());
                int typeChannelBox = data.getTypeChannelBox();
                String titleBox = data.getTitleBox();

                eventHolder.getExploreListener().onEventClicked(typeChannelBox, titleBox, listItems);
                return;
            }
            // Any kind other than 0 to 5 lands here: it stores the literal on the activity,
            // selects the holder button and deselects the item button, so the two behave as a
            // pair.
            default: {
                ((MainActivity) owner).nightModeValue = "Otomatis";
                ((CustomDetikButton) holder).setSelected(true);
                ((CustomDetikButton) item).setSelected(false);
            }
        }
    }
}
