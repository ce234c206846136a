/*
 * Debounced click handler shared by four kinds of feed row, where type picks the view holder class
 * that holder is cast to. Each branch first forwards the holder's position and the clicked view to
 * the callback. Then, if the row has an item, it sends analytics: an article event through the
 * holder's AnalyticsTracker, a panel tracking event, and a category/action/label event through
 * AnalyticsEvents. The holder's public fields are read at click time, so they have to be set when
 * the row is bound.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.feed.PopularPageCallback;
import app.util3.ArticleHelper;
import app.util3.DebouncedClickListener;
import util.text.StringTruncator;

import java.util.LinkedHashMap;
import java.util.Locale;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class ItemClickListener extends DebouncedClickListener {
    /**
     * Receives every click together with the holder's position. Both constructors fill it with a
     * PopularPageCallback.
     */
    public final app.util3.ItemClickListener listener;

    // selects which kind of view holder this listener serves
    public final int type;

    public final RecyclerView.ViewHolder holder;

    /**
     * Both constructors store the same three values and differ only in parameter order.
     */
    public ItemClickListener(PopularPageCallback onPopularCallbackListener, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.listener = onPopularCallbackListener;
        this.holder = viewHolder;
    }

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, PopularPageCallback onPopularCallbackListener, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.listener = onPopularCallbackListener;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (type) {
            // Type 0 requires a HeadlineViewHolder, otherwise the cast throws ClassCastException.
            case 0: {
                HeadlineViewHolder holder = (HeadlineViewHolder) this.holder;
                int adapterPosition = holder.getAdapterPosition();
                listener.onItemClick(adapterPosition, view);
                // Without a selected item, only the callback runs and no analytics are sent.
                if (holder.selectedItem != null) {
                    // An empty or null source page is reported as "WP/Home".
                    String page = TextUtils.isEmpty(holder.sourcePage) ? "WP/Home" : holder.sourcePage;
                    holder.dataRangersHelper.trackArticleEvent(AnalyticsTracker.CLICK_HEADLINE_ARTICLE, holder.selectedItem,
                            null, null, null, page);
                    holder.trackHeadlineClick(holder.channelId, holder.parentChannelId, holder.selectedItem, false);
                    String sourcePage = holder.sourcePage;
                    String title = holder.selectedItem.title;
                    // The category is "wp newsapp" when the source page is empty. Otherwise it is
                    // "wp " plus the lower-cased source page, so "Finance" becomes "wp finance".
                    // The params switch the same way, between default and kanal parameters.
                    AnalyticsEvents.trackEvent(TextUtils.isEmpty(sourcePage) ? "wp newsapp" : "wp " + sourcePage.toLowerCase(),
                            "klik artikel",
                            "headline",
                            TextUtils.isEmpty(sourcePage)
                                    ? AnalyticsEvents.buildDefaultWpParams(title, holder.accountRepository.getNgtmdc(),
                                            holder.accountRepository.getCompletedDc())
                                    : AnalyticsEvents.buildKanalParams(title, sourcePage.toLowerCase(),
                                            holder.accountRepository.getNgtmdc(), holder.accountRepository.getCompletedDc(),
                                            ArticleHelper.resolveKanal(holder.parentChannelId, holder.channelId)));
                }
                return;
            }
            // Type 1 only forwards the NewsItemHolder's binding adapter position and sends no
            // analytics.
            case 1: {
                int bindingAdapterPosition = ((NewsItemHolder) this.holder).getBindingAdapterPosition();
                listener.onItemClick(bindingAdapterPosition, view);
                return;
            }
            // Type 2 handles NewsFeedViewHolder rows, whose events also carry the item's page
            // position.
            case 2: {
                NewsFeedViewHolder holder = (NewsFeedViewHolder) this.holder;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                listener.onItemClick(bindingAdapterPosition, view);
                if (holder.item != null) {
                    String page = TextUtils.isEmpty(holder.sourcePage) ? "WP/Home" : holder.sourcePage;
                    // The regional page sends its own event id and passes the holder's regionPage
                    // instead of the page name.
                    if ("berita_daerah".equals(page)) {
                        holder.dataRangersHelper.trackArticleEvent(AnalyticsTracker.CLICK_BERITA_DAERAH_ARTICLE, holder.item,
                                holder.getPagePosition(), null, null, holder.regionPage);
                    } else {
                        holder.dataRangersHelper.trackArticleEvent(AnalyticsTracker.CLICK_NEWSFEED_ARTICLE, holder.item,
                                holder.getPagePosition(), null, null, page);
                    }
                    holder.trackNewsfeedClick(holder.channelId, holder.parentChannelId, holder.item, false);
                    String sourcePage = holder.sourcePage;
                    RssDaoItem item = holder.item;
                    String title;
                    if (item != null) {
                        title = item.title;
                    } else {
                        title = null;
                    }
                    // regional, 414 and search lists are not reported here
                    if (!"berita_daerah".equals(holder.channelId) && !"414".equals(holder.channelId)
                            && !"SEARCH".equals(holder.channelId)) {
                        String category = TextUtils.isEmpty(sourcePage) ? "wp newsapp"
                                : "wp ".concat(sourcePage.toLowerCase(Locale.ROOT));
                        // The action is the page position labelled with the "klik artikel " prefix
                        // by BundleBuilder.buildPositionLabel.
                        String action = BundleBuilder.buildPositionLabel(holder.getPagePosition(), "klik artikel ");
                        LinkedHashMap params;
                        if (TextUtils.isEmpty(sourcePage)) {
                            params = AnalyticsEvents.buildDefaultWpParams(title, holder.accountRepository.getNgtmdc(),
                                    holder.accountRepository.getCompletedDc());
                        } else {
                            String kanal = sourcePage.toLowerCase(Locale.ROOT);
                            params = AnalyticsEvents.buildKanalParams(title, kanal, holder.accountRepository.getNgtmdc(),
                                    holder.accountRepository.getCompletedDc(),
                                    ArticleHelper.resolveKanal(holder.parentChannelId, holder.channelId));
                        }
                        AnalyticsEvents.trackEvent(category, action, "newsfeed", params);
                    }
                }
                return;
            }
            // Any other type value is treated as a PanelViewHolder banner row.
            default: {
                PanelViewHolder holder = (PanelViewHolder) this.holder;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                listener.onItemClick(bindingAdapterPosition, view);
                RssDaoItem item = holder.item;
                if (item != null) {
                    String channelId = holder.channelId;
                    String pageType;
                    // channelId is dereferenced directly, so it must be non-null here. "2" maps to
                    // "wpterupdate" and any other id to "wpkanal".
                    if (channelId.equals("2")) {
                        pageType = "wpterupdate";
                    } else {
                        pageType = "wpkanal";
                    }
                    String title = item.title;
                    Bundle bundle = BundleBuilder.createBundle(holder.gaHelper, "gaEventCategory", "panel_tracking");
                    bundle.putString("gaEventAction", StringTruncator.truncate(100, "banner promo"));
                    bundle.putString("gaEventLabel", "box redaksi");
                    bundle.putString("detikPtOriginPageType", pageType);
                    bundle.putString("detikPtOriginPageKanal", channelId);
                    if (title != null) {
                        bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
                    }
                    AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                    String parentChannelId = holder.parentChannelId;
                    String channel = holder.channelId;
                    String sourcePage = holder.sourcePage;
                    // Default params with a null title are built first. For any channel other than
                    // "2" they are replaced by kanal params. In that case sourcePage must be
                    // non-null, because it is lower-cased without a check.
                    LinkedHashMap params = AnalyticsEvents.buildDefaultWpParams(null, holder.accountRepository.getNgtmdc(),
                            holder.accountRepository.getCompletedDc());
                    String category;
                    if (!channel.equals("2")) {
                        category = "wp " + sourcePage.toLowerCase();
                        params = AnalyticsEvents.buildKanalParams(null, sourcePage.toLowerCase(),
                                holder.accountRepository.getNgtmdc(), holder.accountRepository.getCompletedDc(),
                                ArticleHelper.resolveKanal(parentChannelId, channel));
                    } else {
                        category = "wp newsapp";
                    }
                    // Banner clicks always use action "klik banner" and label "box redaksi",
                    // whatever the item title is.
                    AnalyticsEvents.trackEvent(category, "klik banner", "box redaksi", params);
                }
                return;
            }
        }
    }
}
