/*
 * Turns one view click into one of eight handlers, chosen by action, each reading its own types
 * out of the three object slots. The handlers pass a tapped related article, regional box, kolom
 * item, popular index entry or video to a listener, toggle a headline bookmark, open an event in a
 * browser or pager, or set night mode on the main activity. A slot holding the wrong type for its
 * action throws ClassCastException on click, not at construction.
 */
package app.detail.holder;

import app.dialog.HeadlineViewHolder;
import app.dialog.RegionalBoxViewHolder;
import app.dialog.KolomViewHolder;
import app.dialog.ListIndexViewHolder;
import app.dialog.ContentViewHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker3;
import app.feed.ShortsBookmarkCallback;
import app.feed.VideoListAdapter;
import app.databinding.HeaderBinding2;
import kotlin.jvm.internal.Intrinsics;
import app.event.EventViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.explore.Kolom;
import org.pelsatra.rss.data.model.item.explore.Popular;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases; any other value runs the default branch, which expects a
     * MainActivity and two CustomDetikButton slots.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes action 3; the item goes to third and the kolom to second, the order case 3 casts them
     * in, though the parameters list them the other way round.
     */
    public ItemClickListener(KolomViewHolder kolomViewHolder, RssDaoItem rssDaoItem, Kolom kolom) {
        this.action = 3;
        this.first = kolomViewHolder;
        this.third = rssDaoItem;
        this.second = kolom;
    }

    /**
     * Arguments are first slot, action, then second and third slot; none is checked until the
     * click.
     */
    public ItemClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The action value picks which bundled click handler runs.
        switch (this.action) {
            case 0:
                RelatedNewsHolder relatedNewsHolder = (RelatedNewsHolder) first;
                Intrinsics.checkNotNullParameter(relatedNewsHolder, "this$0");
                RelatedNewsItem relatedNewsItem = (RelatedNewsItem) second;
                Intrinsics.checkNotNullParameter(relatedNewsItem, "$itemRelated");
                RssDaoItem rssDaoItem = (RssDaoItem) third;
                Intrinsics.checkNotNullParameter(rssDaoItem, "$dataArticle");
                // Position comes from the tapped item itself, not from the adapter, and is passed
                // with the whole related list so the listener can locate the item in it.
                int position = relatedNewsItem.position;
                List<RelatedNewsItem> listRelatedNews = relatedNewsHolder.getData().getListRelatedNews();
                String title = relatedNewsItem.title;
                Intrinsics.checkNotNullExpressionValue(title, "title");
                String newsId = relatedNewsItem.newsId;
                // The title must be non-null, but newsId is passed on unchecked and may be null.
                relatedNewsHolder.getListener().onNewsListClicked(position, listRelatedNews, title, AnalyticsTracker.CLICK_RELATED_ARTICLE, rssDaoItem, relatedNewsHolder.getItem(), relatedNewsHolder.getChannelSubtitle(), newsId);
                return;
            case 1:
                NewsFeedChannelboxBeritaDaerahitem newsFeedChannelboxBeritaDaerahitem = (NewsFeedChannelboxBeritaDaerahitem) first;
                Intrinsics.checkNotNullParameter(newsFeedChannelboxBeritaDaerahitem, "$model");
                RegionalBoxViewHolder regionalBoxViewHolder = (RegionalBoxViewHolder) second;
                Intrinsics.checkNotNullParameter(regionalBoxViewHolder, "this$0");
                // A null keyword makes the click do nothing: no tracking and no navigation.
                if (newsFeedChannelboxBeritaDaerahitem.keyword != null) {
                    Context context = regionalBoxViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    String keyword = newsFeedChannelboxBeritaDaerahitem.keyword;
                    Intrinsics.checkNotNullExpressionValue(keyword, "keyword");
                    // This tracking runs before the helper check below, so it is sent even when
                    // the click then throws.
                    regionalBoxViewHolder.trackEvent(context, "Click Lihat Selengkapnya", keyword);
                    AnalyticsTracker analyticsTracker = regionalBoxViewHolder.dataRangersHelper;
                    if (analyticsTracker != null) {
                        ChannelItem channelItem = (ChannelItem) third;
                        // The channel in the third slot is optional; without it the title argument
                        // is null.
                        analyticsTracker.trackArticleEvent(AnalyticsTracker.CLICK_REGIONAL_SEE_MORE, null, null, null, null, channelItem != null ? channelItem.title : null);
                        Context startContext = regionalBoxViewHolder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(startContext, "getContext(...)");
                        String intentKeyword = newsFeedChannelboxBeritaDaerahitem.keyword;
                        Fragment fragment = regionalBoxViewHolder.getFragment();
                        Intent intent = new Intent(startContext, BeritaDaerahNewsActivity.class);
                        intent.putExtra("ARG_KEYWORD", intentKeyword);
                        // With a fragment the screen is started for a result with request code 3,
                        // so the result goes to the fragment; otherwise it starts from the item
                        // view's context and no result comes back.
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 3);
                        } else {
                            startContext.startActivity(intent);
                        }
                        String clickKeyword = newsFeedChannelboxBeritaDaerahitem.keyword;
                        String channelId;
                        // A missing channel item and a missing id both yield an empty channel id
                        // rather than null.
                        if (channelItem == null || (channelId = channelItem.id) == null) {
                            channelId = "";
                        }
                        regionalBoxViewHolder.trackClick(null, clickKeyword, 0, 3, channelId);
                        return;
                    }
                    // Reached only when the helper is null, after the first tracking call has
                    // already been sent.
                    Intrinsics.throwUninitializedPropertyAccessException("dataRangersHelper");
                    throw null;
                }
                return;
            case 2:
                HeadlineViewHolder headlineViewHolder = (HeadlineViewHolder) first;
                // getClass() makes a null holder throw here, before the button state changes.
                headlineViewHolder.getClass();
                // The selected state flips first and the new state picks the path: unselected
                // becomes selected, adds the bookmark and tracks the click; selected becomes
                // unselected and only removes it, with no tracking.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                ShortsBookmarkCallback shortsBookmarkCallback = (ShortsBookmarkCallback) second;
                RssDaoItem headlineItem = (RssDaoItem) third;
                if (isSelected) {
                    shortsBookmarkCallback.addBookmark(headlineItem, headlineViewHolder.getBindingAdapterPosition());
                    headlineViewHolder.trackHeadlineClick(headlineViewHolder.channelId, headlineViewHolder.parentChannelId, headlineItem, true);
                    return;
                }
                shortsBookmarkCallback.removeBookmark(headlineItem, headlineViewHolder.getBindingAdapterPosition());
                return;
            case 3:
                KolomViewHolder kolomViewHolder = (KolomViewHolder) first;
                Intrinsics.checkNotNullParameter(kolomViewHolder, "this$0");
                Kolom kolom = (Kolom) second;
                Intrinsics.checkNotNullParameter(kolom, "$item");
                // The position stored on the kolom is used, not the holder's adapter position.
                int kolomPosition = kolom.getPosition();
                kolomViewHolder.listener.onItemClicked((RssDaoItem) third, kolomPosition);
                return;
            case 4:
                ListIndexViewHolder listIndexViewHolder = (ListIndexViewHolder) first;
                Intrinsics.checkNotNullParameter(listIndexViewHolder, "this$0");
                Popular popular = (Popular) second;
                Intrinsics.checkNotNullParameter(popular, "$item");
                int popularPosition = popular.getPosition();
                RssDaoItem popularItem = (RssDaoItem) third;
                // The title falls back to an empty string, so a null item still reports the click,
                // e.g. a null item at position 4 calls onIndexClicked(4, "").
                String popularTitle = "";
                if (popularItem != null) {
                    String itemTitle = popularItem.title;
                    if (itemTitle != null) {
                        popularTitle = itemTitle;
                    }
                }
                listIndexViewHolder.listener.onIndexClicked(popularPosition, popularTitle);
                return;
            case 5:
                // Unlike the other cases, no slot is null-checked here, and the adapter position
                // is read at click time.
                int bindingAdapterPosition = ((ContentViewHolder) first).getBindingAdapterPosition();
                ((VideoListAdapter.OnVideoClickListener) second).onVideoClick((NewsFeedVideoItem) third, bindingAdapterPosition);
                return;
            case 6:
                DetikEvent detikEvent = (DetikEvent) first;
                Intrinsics.checkNotNullParameter(detikEvent, "$event");
                EventViewHolder eventViewHolder = (EventViewHolder) second;
                Intrinsics.checkNotNullParameter(eventViewHolder, "this$0");
                List list = (List) third;
                Intrinsics.checkNotNullParameter(list, "$events");
                int type = detikEvent.getType();
                HeaderBinding2 binding = eventViewHolder.getBinding();
                // Type 2 opens the event's URL in the in-app browser; any other type opens the
                // detail pager at this holder's adapter position over all events.
                if (type == 2) {
                    LinkDispatcher.openInAppBrowser(detikEvent.getUrl(), binding.getRoot().getContext(), true, null);
                } else {
                    Intent eventIntent = new Intent(binding.getRoot().getContext(), EventDetailPagerActivity.class);
                    eventIntent.putExtra("position", eventViewHolder.getBindingAdapterPosition());
                    // The events are copied into a new ArrayList because this extra takes an
                    // ArrayList of Parcelable items, so each event must be Parcelable.
                    eventIntent.putParcelableArrayListExtra("events", new ArrayList<>((Collection) list));
                    binding.getRoot().getContext().startActivity(eventIntent);
                }
                AnalyticsTracker3 eventAnalytics = eventViewHolder.getAnalytics();
                // A null analytics object throws only after the browser or pager has been started.
                if (eventAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                Context eventContext = binding.getRoot().getContext();
                String eventTitle = detikEvent.getTitle();
                // The label joins the event id and title with " / ", e.g. id 12 and title Final
                // give "12 / Final".
                eventAnalytics.sendEvent(eventContext, "Detail Acara yang Akan Datang", "Click Button TV Interaktif", detikEvent.getId() + " / " + eventTitle);
                return;
            default:
                MainActivity mainActivity = (MainActivity) first;
                // Night mode is marked active, the second button is selected and the third
                // cleared, so the pair shows one choice.
                mainActivity.nightModeValue = "Aktif";
                ((CustomDetikButton) second).setSelected(true);
                ((CustomDetikButton) third).setSelected(false);
                return;
        }
    }
}
