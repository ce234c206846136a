/*
 * Turns a list of RssDaoItem rows into a mixed news feed inside a RecyclerView, with one extra
 * loading footer row after the last item. getItemViewType walks a fixed ladder of checks on each
 * item and on the current channel id and returns a numeric type. onCreateViewHolder turns that
 * number into a holder: most cases inflate a layout, look up every required child view by id, and
 * throw naming the first missing one. onBindViewHolder chooses its branch by the holder's class,
 * not by the number, so several numbers that map to one holder class share one bind path. All
 * state comes from public fields that the owning screen must set before rows bind: the item list,
 * the channel, the adapter-wide channelId, the loading flag and many listeners, several of which
 * are cast to narrower callback types at bind or create time.
 */
package app.feed;

import app.dialog.ArticleClickHandler;
import app.dialog.ArticleViewHolder;
import app.dialog.BannerAdViewHolder;
import app.dialog.CommentedViewHolder;
import app.dialog.ConstraintViewHolder;
import app.dialog.CountdownViewHolder;
import app.dialog.DetailWebViewClient;
import app.dialog.FokusHolder;
import app.dialog.HeadlineViewHolder;
import app.dialog.HeadlineViewHolder2;
import app.dialog.HiddenViewHolder;
import app.dialog.HorizontalListViewHolder;
import app.dialog.ItemListenerForwarder;
import app.dialog.LoadingHolder;
import app.dialog.LocationClickListener;
import app.dialog.MpcLoginHolder;
import app.dialog.MultiClickListener;
import app.dialog.NativeAdViewHolder;
import app.dialog.NewsDefaultHolder;
import app.dialog.NewsItemHolder;
import app.dialog.NewsPartnershipHolder;
import app.dialog.PanelViewHolder;
import app.dialog.PriceViewHolder;
import app.dialog.RecommendationViewHolder;
import app.dialog.RegionalBoxViewHolder;
import app.dialog.VideoListHolder;

import app.article.adapter.ArticleClickListener;
import app.detail.holder.DetailClickListener;

import app.click.ClickDispatchListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ImageUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.TrackingEvent;

import app.adapter2.DispatchClickListener;
import app.dispatch.ViewInflater;
import app.rss.dao.ChannelDao;
import app.rss.dao.PreferenceStore;
import app.news.list.ListClickListener;
import app.ui.ListItemBinding;
import app.ui.viewholder.EventViewHolder;
import app.ui.viewholder.VerticalVideoListViewHolder;
import app.ui.viewholder.VerticalVideoViewHolder;
import app.ui.tagpopular.TagPopularSectionViewHolder;
import app.services2.ServiceAdapter;
import app.services2.PromoItemClickListener;
import app.services2.ExploreViewHolder;
import app.tasks.TouchDelegateRunnable;
import app.view.ViewFinder;
import app.databinding.BannerBinding;
import app.databinding.CountdownBinding;
import app.databinding.DetailBinding;
import app.databinding.DetailPlayerBinding;
import app.databinding.EventBinding;
import app.databinding.HeaderBinding2;
import app.databinding.MainBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RefreshListBinding;
import app.databinding.ScreenBinding;
import layouts.ActivityCommentLiveBinding;
import app.ads.AdsLayoutBinding;
import app.adapter3.ItemAdapter;
import app.channel.HomeClickListener;
import app.component.AppComponentImpl;
import app.dao.NewsRepository;
import util.text.StringHelper;
import app.viewutil.DimensionUtils;
import images.ImageUrls;
import app.util3.DataHolder;
import app.util3.FullscreenVideoChromeClient;
import app.util3.ItemClickListener;
import app.util3.ItemListener;
import app.util3.PopularPageListener;
import app.util3.RssItemListener;
import app.util3.ServiceItemListener;
import app.util3.ShortsListener;
import app.util3.TextUtils2;
import app.util3.TimeAgoFormatter;
import app.decoration.SpacingItemDecoration;
import animation.Holder;
import explore.ExploreAdapter;
import viewmodel.ViewModelProviderHolder;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.AdsItem;
import org.pelsatra.rss.data.model.item.BillboardBannerItem;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxitem;
import org.pelsatra.rss.data.model.item.NewsFeedFokusItem;
import org.pelsatra.rss.data.model.item.NewsFeedMiniItem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem;
import org.pelsatra.rss.data.model.item.RecommendationItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.StaticBanner1Item;
import org.pelsatra.rss.data.model.item.StaticBanner2Item;
import org.pelsatra.rss.data.model.item.StaticBanner3Item;
import org.pelsatra.rss.data.model.item.StaticBanner4Item;
import org.pelsatra.rss.data.model.item.home.InternalBanner;
import org.pelsatra.rss.data.model.pojo.AlloResponse;
import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.CropImageViewForeground;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.util.CustomImage81Ratio;

/**
 * Keeps no private state besides its public fields, and reads them again on every bind, so a
 * changed listener or channel only reaches a row when that row is bound again. updateItem is the
 * only method here that calls a notify method; after any other change to items or loading, the
 * caller must notify the adapter itself.
 */
public final class NewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to each VerticalVideoViewHolder when it is created for type 25. Holders that already
     * exist keep the value they were given, so changing this field later only affects holders
     * created after the change.
     */
    public int pageIndex;
    /**
     * Read only when the footer row binds. While true the footer shows its progress bar. Flipping
     * it has no visible effect until the last position is bound again, for example after
     * notifyItemChanged on getItemCount() - 1.
     */
    public boolean loading;
    /**
     * Given to the regional box, explore and popular-tag holders through setFragment on every
     * bind. parentFragment, below, goes to the recommendation and most-commented holders instead.
     */
    public Fragment fragment;
    public Fragment parentFragment;
    /**
     * Checked only when the footer binds while not loading. Even then the button row appears only
     * if the footer holder was created while channelId was "2".
     */
    public boolean showForYouButton;
    /**
     * Its id picks view types in getItemViewType and becomes the kanal of headline, default and
     * article rows. It is also passed whole to the video list, native ad and regional box holders.
     * A null channel is allowed: the type ladder then compares against an empty id.
     */
    public ChannelItem channel;
    /**
     * Cast to PopularPageCallback before it is handed to ArticleClickHandler for headline,
     * comment-count, panel, default and article rows. Any object assigned here must implement that
     * interface or those binds throw ClassCastException; null passes the cast.
     */
    public ItemClickListener clickListener;
    /**
     * Passed to the bookmark buttons of headline, comment-count and default rows, together with
     * the item and holder of that row.
     */
    public ShortsBookmarkCallback bookmarkListener;
    /**
     * Forwarded on each bind to NativeAdViewHolder.bindNativeAd for type 12 rows.
     */
    public PopularPageListener nativeAdListener;
    /**
     * Receives the "berita_daerah_box" section tag when a regional box binds, and is passed into
     * RecommendationViewHolder.bind. May be null; the regional box checks for null before use.
     */
    public FokusTagCallback impressionTracker;
    /**
     * Attached to the image of the type 21 banner row through a ClickDispatcher2 with code 13.
     */
    public ChannelSectionCallback bannerListener;
    /**
     * Receives the click listeners on the balance, point and coupon areas of the type 20 row.
     */
    public RecommendationCallback alloListener;
    /**
     * Passed with the countdown item to CountdownViewHolder.bind.
     */
    public ChannelFragmentCallback countdownListener;
    /**
     * Used for the channel box title click, and set as the listener of the mini item adapter
     * inside the type 16 row.
     */
    public FeedItemCallback partnershipListener;
    /**
     * Set on every footer bind as the click target of the footer's second view, wrapped in a
     * ClickDispatcher with code 10.
     */
    public ChannelSectionCallback forYouClickListener;
    /**
     * Given as-is to VerticalVideoViewHolder at creation, and cast to ShortsBookmarkCallback for
     * VerticalVideoListViewHolder. The object must implement both types if both row kinds can
     * appear.
     */
    public ShortsListener verticalVideoListener;
    /**
     * Handed to EventViewHolder only at creation time.
     */
    public ServiceItemListener eventListener;
    /**
     * Handed to EventViewHolder at creation, and cast to IndexListCallback for ExploreViewHolder.
     */
    public ExploreAdapter.ExploreListener mpcListener;
    /**
     * Cast to SponsorBannerCallback for the type 27 and type 28 holders, and passed uncast to
     * MpcLoginHolder.
     */
    public ItemListener newsPartnershipListener;
    /**
     * Set as the explore holder's callback on each bind, and cast to FeedCallback for
     * RecommendationViewHolder.
     */
    public LayananSelengkapnyaClickListener layananListener;
    /**
     * Set as the listener of the FokusListAdapter that is created on each type 13 bind.
     */
    public FokusListAdapter.FokusClickListener fokusListener;
    /**
     * Receives impression events from headline, default and article rows. It is also the regional
     * box's item listener, and is cast to RecommendationCallback to build the video list's
     * ItemListenerForwarder. Impressions are skipped when it is null, but the video list cast
     * still runs.
     */
    public RssItemListener analyticsTracker;
    /**
     * Cast to ShortsBookmarkCallback and passed into TagPopularSectionViewHolder.bind.
     */
    public RssItemListener tagTracker;
    /**
     * Cast to SponsorBannerCallback and passed into RecommendationViewHolder.bind.
     */
    public RssItemListener recommendationTracker;
    /**
     * Set on the VideoListAdapter that is created for each type 6 bind.
     */
    public VideoListAdapter.OnVideoClickListener videoListener;
    /**
     * Adapter-wide channel id, separate from channel.id. Headline binding calls equals on it, so
     * it must be non-null before any headline row binds. The footer copies it when the footer
     * holder is created, and panel rows store it on each bind.
     */
    public String channelId;
    /**
     * When non-null it overwrites the pageTitle of default rows. That pageTitle becomes the
     * analytics page source for regional news impressions.
     */
    public String categoryTitle;
    /**
     * A null or empty list gives zero rows and no footer. A non-empty list gives size + 1 rows,
     * the last of which is the footer.
     */
    public List<RssDaoItem> items;
    /**
     * Copied onto headline, default and article holders on every bind.
     */
    public LipsusKeyword lipsusKeyword;
    /**
     * When set, its title becomes the holders' source page, and its id becomes their parent
     * channel id or pageKanalTitle. When null, holders keep whatever those fields already held.
     */
    public ChannelItem searchChannel;

    /**
     * Replaces one item in place and redraws only that row. An index at or beyond the list size is
     * ignored, so the footer position is never written: with 5 items, index 5 changes nothing.
     * Because the row count does not change, this cannot add rows. The list must be non-null
     * before this is called.
     */
    public final void updateItem(RssDaoItem newsItem, int index) {
        List<RssDaoItem> items = this.items;
        if (index < items.size()) {
            items.set(index, newsItem);
            notifyItemChanged(index);
        }
    }

    /**
     * Reserves one row more than the list holds, for the footer. For example, 8 items give 9 rows,
     * and position 8 is the footer. An empty or null list shows nothing at all, not even a footer.
     */
    @Override
    public final int getItemCount() {
        List<RssDaoItem> items = this.items;
        if (items == null || items.size() == 0) {
            return 0;
        }
        // one extra row for the loading footer
        return items.size() + 1;
    }

    /**
     * Item ids come from the item's hashCode, so two equal items share an id. The footer always
     * reports id 3. With 4 items the count is 5 and position 4 returns 3. Position 0 is never
     * treated as the footer. RecyclerView only consults these ids when stable ids are enabled.
     */
    @Override
    public final long getItemId(int i) {
        if (i == 0 || i != getItemCount() - 1) {
            return (long) this.items.get(i).hashCode();
        }
        return 3;
    }

    /**
     * Returns the first rule that matches, so the order of the checks is the contract. Moving a
     * check changes which layout an item gets. For example, an item that has both videos and a
     * partnership box becomes type 6, because videos are tested first. An ad item with isHeadline
     * set skips type 0, which requires ads to be null, and falls through to its ad subclass.
     */
    @Override
    public final int getItemViewType(int i) {
        int itemCount = getItemCount();
        // The footer is the last row whenever that row is not position 0. Because getItemCount
        // adds one only for a non-empty list, position 0 is always a real item.
        if (i != 0 && i == itemCount - 1) {
            return 3;
        }
        // Positions at or beyond the count fall back to type 1, which onCreateViewHolder has no
        // case for and serves with the default holder.
        if (i >= itemCount) {
            return 1;
        }
        RssDaoItem newsItem = this.items.get(i);
        ChannelItem channelItem = this.channel;
        String str;
        // The channel id is compared with fixed strings throughout the ladder. When there is no
        // channel, or ImageUtils.isNonEmpty rejects its id, the empty string is used, and it
        // matches none of those literals.
        if (channelItem != null && ImageUtils.isNonEmpty(channelItem.id)) {
            str = channelItem.id;
        } else {
            str = "";
        }
        // Breaking news only gets its own type in channel "2" and only for non-ad items. Type 14
        // has no case in onCreateViewHolder, so it is rendered by the default NewsDefaultHolder.
        if (newsItem.breakingNews != null && str.equals("2") && newsItem.ads == null) {
            return 14;
        }
        List<NewsFeedFokusItem> fokusList = newsItem.fokusList;
        // A focus list becomes a horizontal focus row only outside six listed channel ids and only
        // when the item is not an ad. In channel "UTAMA", the same item continues down the ladder.
        if (fokusList != null && fokusList.size() > 0 && !str.equals("UTAMA") && !str.equals("SEARCH")
                && !str.equals("999") && !str.equals("bookmark") && !str.equals("lifestyle") && !str.equals("berita_daerah")
                && newsItem.ads == null) {
            return 13;
        }
        List<NewsFeedVideoItem> videos = newsItem.videos;
        // Video lists win over every later rule, including ads. An ad item that also carries
        // videos becomes type 6.
        if (videos != null && videos.size() > 0) {
            return 6;
        }
        NewsFeedChannelboxitem partnership = newsItem.partnership;
        // Requires the partnership's item list to be non-null. A partnership with an empty list is
        // skipped and falls through to the later checks.
        if (partnership != null && partnership.item.size() > 0) {
            return 16;
        }
        // Regional news, the balance box, the balance banner flag, the service box and the popular
        // tags each map to one type in this order. The first non-null one decides.
        if (newsItem.beritadaerah != null) {
            return 17;
        }
        if (newsItem.allobox != null) {
            return 20;
        }
        if (newsItem.allobanner) {
            return 21;
        }
        if (newsItem.layanan != null) {
            return 18;
        }
        if (newsItem.tagTerpopuler != null) {
            return 19;
        }
        String newsType = newsItem.news_type;
        // "openx" rows without ads share PanelViewHolder with internal banners. Both are created
        // by the combined case for 2 and 30.
        if (newsType != null && newsType.equals("openx") && newsItem.ads == null) {
            return 2;
        }
        if (newsItem.internalBanner != null) {
            return 30;
        }
        // In the "most_comment" channel, every non-ad item not matched above uses the
        // comment-count layout, type 5. Headline and big layout flags are never reached there.
        if (str.equals("most_comment") && newsItem.ads == null) {
            return 5;
        }
        // Headline layout is refused in the same six channels as focus rows, and also in channel
        // "414". In those channels a headline item continues to the ad, section and big layout
        // checks.
        if (newsItem.isHeadline && !str.equals("UTAMA") && !str.equals("SEARCH") && !str.equals("999")
                && !str.equals("bookmark") && !str.equals("lifestyle") && !str.equals("berita_daerah") && !str.equals("414")
                && newsItem.ads == null) {
            return 0;
        }
        // Ads are recognised by runtime subclass. The five banner subclasses become types 7 to 11,
        // which all share BannerAdViewHolder, and native ads become type 12. An AdsItem of any
        // other subclass matches none of these and continues down the ladder.
        AdsItem adsItem = newsItem.ads;
        if (adsItem != null && adsItem instanceof BillboardBannerItem) {
            return 7;
        }
        if (adsItem != null && adsItem instanceof StaticBanner1Item) {
            return 8;
        }
        if (adsItem != null && adsItem instanceof StaticBanner2Item) {
            return 9;
        }
        if (adsItem != null && adsItem instanceof StaticBanner3Item) {
            return 10;
        }
        if (adsItem != null && adsItem instanceof StaticBanner4Item) {
            return 11;
        }
        if (adsItem != null && adsItem instanceof NewsNativeAdsItem) {
            return 12;
        }
        // Recommendation, most-commented, countdown, short video lists, single vertical video,
        // event, main news, news partnership and login rows are checked in this order. The mini
        // vertical video list is tested before the single vertical video, so an item carrying both
        // becomes type 32.
        if (newsItem.recommendationItem != null) {
            return 22;
        }
        if (newsItem.commentedItem != null) {
            return 23;
        }
        if (newsItem.countdownPemiluItem != null) {
            return 24;
        }
        if (newsItem.verticalVideoMini != null) {
            return 32;
        }
        if (newsItem.verticalVideo != null) {
            return 25;
        }
        if (newsItem.event != null) {
            return 26;
        }
        if (newsItem.beritaUtama != null) {
            return 28;
        }
        if (newsItem.newsPartnership != null) {
            return 27;
        }
        if (newsItem.mpcLogin != null) {
            return 29;
        }
        // Only plain articles reach this check. isBigLayout switches them from the default row to
        // ArticleViewHolder, type 31.
        if (newsItem.isBigLayout) {
            return 31;
        }
        // Any item that matches nothing above uses the default news row.
        return 1;
    }

    /**
     * Picks the bind path by the holder's runtime class, not by the view type number, so types 2
     * and 30 share one path, and so do types 7 to 11. Footer holders are handled before the item
     * list is touched. Every other branch reads the item at the same position, and returns quietly
     * when the list is null or the position is past its end.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer shows a progress bar while loading; otherwise it is hidden.
        if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            boolean isLoading = this.loading;
            // While loading, the spinner is shown and the button row is hidden, whatever
            // showForYouButton says.
            if (isLoading) {
                AdsLayoutBinding binding = loadingHolder.binding;
                ((ProgressBar) binding.first).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.third).setVisibility(View.GONE);
            } else if (!isLoading) {
                AdsLayoutBinding binding = loadingHolder.binding;
                ((ProgressBar) binding.first).setVisibility(View.GONE);
                ((LinearLayout) binding.third).setVisibility(View.GONE);
                // Reached only when not loading. The button row becomes visible only if the
                // holder's own channelId, copied when the footer was created, equals "2".
                if (this.showForYouButton) {
                    AdsLayoutBinding footerBinding = loadingHolder.binding;
                    ((ProgressBar) footerBinding.first).setVisibility(View.GONE);
                    int visibility = Objects.equals(loadingHolder.channelId, "2") ? View.VISIBLE : View.GONE;
                    ((LinearLayout) footerBinding.third).setVisibility(visibility);
                }
            }
            // A fresh listener is attached on every bind, so a new forYouClickListener reaches the
            // footer on its next bind.
            ChannelSectionCallback forYouListener = this.forYouClickListener;
            ((LinearLayout) loadingHolder.binding.second).setOnClickListener(new ClickDispatcher(forYouListener, 10));
            return;
        }
        // A null list makes every item row a no-op. A position past the end can occur for the
        // footer slot, and also returns without touching the holder.
        List<RssDaoItem> items = this.items;
        if (items != null) {
            if (position >= items.size()) {
                return;
            }
            RssDaoItem newsItem = items.get(position);
            LipsusKeyword lipsusKeyword = this.lipsusKeyword;
            ChannelItem searchChannel = this.searchChannel;
            ChannelItem channel = this.channel;
            // Headline rows, type 0: a large card with a cover image, an embedded video page, a
            // bookmark button and the channel name.
            if (holder instanceof HeadlineViewHolder) {
                HeadlineViewHolder headlineViewHolder = (HeadlineViewHolder) holder;
                ShortsBookmarkCallback bookmarkListener = this.bookmarkListener;
                RssItemListener analyticsTracker = this.analyticsTracker;
                TimeAgoFormatter timeAgoFormatter = new TimeAgoFormatter();
                // Without a search channel, the holder keeps its previous source page. That is ""
                // for a fresh holder, or the last value set for a recycled one.
                headlineViewHolder.sourcePage = searchChannel == null ? headlineViewHolder.sourcePage : searchChannel.title;
                headlineViewHolder.lipsusKeyword = lipsusKeyword;
                // Items without a news_id take their own kanal as the channel id. Items with a
                // news_id take the adapter channel's id. Null values leave the holder's earlier id
                // in place.
                if (newsItem.news_id == null) {
                    String kanal = newsItem.kanal;
                    headlineViewHolder.channelId = kanal == null ? headlineViewHolder.channelId : kanal;
                } else if (channel != null) {
                    String id = channel.id;
                    if (id != null) {
                        headlineViewHolder.channelId = id;
                    }
                }
                if (searchChannel != null) {
                    String id = searchChannel.id;
                    if (id != null) {
                        headlineViewHolder.parentChannelId = id;
                    }
                }
                // Tests the adapter-wide channelId, so every headline bound by this adapter
                // follows the same branch until the field changes.
                boolean isChannelTwo = this.channelId.equals("2");
                DetailBinding binding = headlineViewHolder.binding;
                // In channel "2" the container background and the title color are replaced.
                // Nothing in this method sets them back for other channels.
                if (isChannelTwo) {
                    ((ConstraintLayout) binding.container).setBackground(ContextCompat.getDrawable(headlineViewHolder.itemView.getContext(), 2131230871));
                    int color = ((ConstraintLayout) binding.container).getContext().getResources().getColor(2131099869);
                    ((TextView) binding.titleText).setTextColor(color);
                }
                ((AppCompatImageButton) binding.bookmarkButton).setOnClickListener(new DetailClickListener(headlineViewHolder, 2, bookmarkListener, newsItem));
                ((AppCompatImageButton) binding.bookmarkButton).setSelected(newsItem.isBookmarked);
                // Runs only when both the date and the timestamp are non-empty. The timestamp must
                // then parse as a long, or Long.parseLong throws NumberFormatException.
                if (!TextUtils.isEmpty(newsItem.pubDate) && !TextUtils.isEmpty(newsItem.pubTimestamp)) {
                    long parseLong = Long.parseLong(newsItem.pubTimestamp);
                    timeAgoFormatter.formatRelativeTime(newsItem.pubDate, Long.valueOf(parseLong));
                }
                // This is the holder's resolved channel id, which can come from the item's kanal.
                // The channel "2" check above tests the adapter-wide channelId instead.
                String pageChannelId = headlineViewHolder.channelId;
                // A null kanalParent shows the fixed fallback label "NewsPortal". An empty string
                // is shown as it is.
                String kanalParent = newsItem.kanalParent;
                String channelName = kanalParent == null ? "NewsPortal" : kanalParent;
                TextView channelText = (TextView) binding.channelText;
                channelText.setText(channelName);
                // The color follows the holder's resolved channel id. An item whose kanal is "2"
                // gets the channel "2" color even in another adapter channel.
                if (pageChannelId.equals("2")) {
                    channelText.setTextColor(ContextCompat.getColor(headlineViewHolder.itemView.getContext(), 2131099937));
                } else {
                    channelText.setTextColor(ContextCompat.getColor(headlineViewHolder.itemView.getContext(), 2131099936));
                }
                boolean emptyTitle = TextUtils.isEmpty(newsItem.title);
                TextView titleText = (TextView) binding.titleText;
                if (!emptyTitle) {
                    titleText.setText(newsItem.title);
                }
                // Titles are capped at three lines with a trailing ellipsis. An empty title leaves
                // the previous text in place, because only non-empty titles are set.
                titleText.setMaxLines(3);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
                CropImageViewForeground coverImage = (CropImageViewForeground) binding.coverImage;
                coverImage.setVisibility(View.VISIBLE);
                // Requests the "720" size variant of the cover through ImageUrls.withSize, with a
                // placeholder drawable until it loads.
                ImageUtils.loadImageWithPlaceholder(coverImage.getContext(), coverImage, ImageUrls.withSize(newsItem.cover, "720"), 2131231239);
                // Builds a full HTML page. The head script URL carries the device's
                // Settings.Secure android_id, and the item's embedVideo markup is inserted raw
                // into a zero-margin body.
                String html = ViewInflater.join("<html><head>",
                        ViewInflater.wrap("<script src=\"https://cdn.media.example/video/lib/jquery-1.11.2.min.js\"></script><script src=\"https://cdn.media.example/libs/livecounter/liveUserCounterResponse.js?v=123456%23mobileid=",
                                Settings.Secure.getString(headlineViewHolder.itemView.getContext().getContentResolver(), "android_id"),
                                "\"></script>"), "</head><body style='margin:0px;padding:0px;'>") + newsItem.embedVideo
                        + "</body></html>";
                // The WebView client gets the holder, and the chrome client gets the row's
                // itemView. Both are replaced on every bind.
                DetailWebViewClient detailWebViewClient = new DetailWebViewClient(headlineViewHolder);
                WebView webView = (WebView) binding.videoView;
                webView.setWebViewClient(detailWebViewClient);
                View view = headlineViewHolder.itemView;
                webView.setWebChromeClient(new FullscreenVideoChromeClient(view));
                // JavaScript and DOM storage are switched on because the embedded page depends on
                // the script tags in its head.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                // LOAD_CACHE_ELSE_NETWORK is chosen only when the
                // same item is bound again into this holder. The setting stays on this WebView for
                // later binds.
                RssDaoItem selectedItem = headlineViewHolder.selectedItem;
                // Compares against the item from the previous bind before selectedItem is
                // overwritten below. Swapping these two steps would make every bind look like a
                // rebind of the same item.
                if (selectedItem != null && selectedItem.id.equals(newsItem.id)) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                headlineViewHolder.selectedItem = newsItem;
                String embedVideo = newsItem.embedVideo;
                // A null or empty embedVideo leaves the WebView as it was on this bind. Otherwise
                // the page is loaded, and when isPlay is false it is replaced straight away by
                // about:blank, so the embed stays only for items marked to play.
                if (embedVideo != null && !embedVideo.equals("")) {
                    webView.loadData(html, "text/html", "utf-8");
                    if (!newsItem.isPlay) {
                        webView.loadUrl("about:blank");
                    }
                }
                // The page name sent with the impression falls back to "WP/Home" when the holder
                // has no source page.
                String pageSource = "WP/Home";
                if (!TextUtils.isEmpty(headlineViewHolder.sourcePage)) {
                    pageSource = headlineViewHolder.sourcePage;
                }
                // Reports a headline impression each time the row is bound, including rebinds
                // after scrolling. The item number argument is null for headlines.
                if (analyticsTracker != null) {
                    String title = newsItem.title;
                    String newsId = newsItem.news_id;
                    analyticsTracker.onItemSelected(AnalyticsTracker.HEADLINE_IMPRESSION, newsItem, null, title, pageSource, newsId);
                }
                // ArticleClickHandler mode 0 takes the holder first. The other row types pass the
                // callback first with modes 1, 2 or 3.
                PopularPageCallback popularPageCallback = (PopularPageCallback) this.clickListener;
                headlineViewHolder.itemView.setOnClickListener(new ArticleClickHandler(headlineViewHolder, popularPageCallback, 0));
            } else if (holder instanceof NewsItemHolder) {
                // Comment-count rows, type 5: the comment count, a date line with a prefix, the
                // title, an optional subtitle and a bookmark button.
                NewsItemHolder newsItemHolder = (NewsItemHolder) holder;
                ShortsBookmarkCallback bookmarkListener = this.bookmarkListener;
                HeaderBinding2 binding = newsItemHolder.binding;
                ((DetikTextView) binding.buttonView).setText(String.valueOf(newsItem.count));
                TimeAgoFormatter timeAgoFormatter = new TimeAgoFormatter();
                // When pubDate is empty, the date text is cleared.
                TextView dateText = (DetikTextView) binding.imageView;
                if (!TextUtils.isEmpty(newsItem.pubDate)) {
                    boolean emptyTimestamp = TextUtils.isEmpty(newsItem.pubTimestamp);
                    if (!emptyTimestamp) {
                        // Long.valueOf throws NumberFormatException on a non-numeric timestamp.
                        Long timestamp = Long.valueOf(newsItem.pubTimestamp);
                        // NewsItemHolder.buildCountPrefix(newsItem) is put before the relative
                        // time, or before the raw pubDate when there is no timestamp.
                        dateText.setText(NewsItemHolder.buildCountPrefix(newsItem) + timeAgoFormatter.formatRelativeTime(newsItem.pubDate, timestamp));
                    } else {
                        dateText.setText(NewsItemHolder.buildCountPrefix(newsItem) + newsItem.pubDate);
                    }
                } else {
                    dateText.setText("");
                }
                // Unlike headline rows, an empty title is explicitly cleared, so a recycled holder
                // never shows an older title.
                boolean emptyTitle = TextUtils.isEmpty(newsItem.title);
                TextView titleText = (DetikTextView) binding.toolbarView;
                if (!emptyTitle) {
                    titleText.setText(newsItem.title);
                } else {
                    titleText.setText("");
                }
                // The limit is reset to three lines on every bind before the subtitle check.
                // Without the reset, a holder that once showed a subtitle would keep the two-line
                // limit for rows without one.
                titleText.setMaxLines(3);
                TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
                titleText.setEllipsize(truncateAt);
                boolean emptySubtitle = TextUtils.isEmpty(newsItem.subtitle);
                DetikTextView subtitleText = (DetikTextView) binding.textView;
                if (emptySubtitle) {
                    subtitleText.setVisibility(View.GONE);
                } else {
                    subtitleText.setVisibility(View.VISIBLE);
                    subtitleText.setText(newsItem.subtitle);
                    titleText.setMaxLines(2);
                    titleText.setEllipsize(truncateAt);
                }
                // The TouchDelegateRunnable with the value 25 is posted to the button's parent, so
                // it runs from the message queue after this bind instead of during it.
                View bookmarkButton = (AppCompatImageButton) binding.dataObject;
                View parentView = (View) bookmarkButton.getParent();
                parentView.post(new TouchDelegateRunnable(bookmarkButton, parentView, 25));
                // ListClickListener mode 2 here, and mode 3 for default rows. Both capture the
                // item and holder of this bind.
                bookmarkButton.setOnClickListener(new ListClickListener(bookmarkListener, newsItem, newsItemHolder, 2));
                bookmarkButton.setSelected(newsItem.isBookmarked);
                PopularPageCallback popularPageCallback = (PopularPageCallback) this.clickListener;
                newsItemHolder.itemView.setOnClickListener(new ArticleClickHandler(popularPageCallback, newsItemHolder, 1));
            } else if (holder instanceof PanelViewHolder) {
                // Panel rows, types 2 and 30: a single image that opens the item when tapped.
                PanelViewHolder panelViewHolder = (PanelViewHolder) holder;
                // For internal banners, the wrapped item from getItem() replaces the row item. The
                // image, the stored item and the click all use that inner item.
                InternalBanner internalBanner = newsItem.internalBanner;
                if (internalBanner != null) {
                    newsItem = internalBanner.getItem();
                }
                panelViewHolder.item = newsItem;
                panelViewHolder.channelId = this.channelId;
                // Without a search channel, the source page and parent channel id keep their
                // earlier values. For a fresh holder those are "".
                if (searchChannel != null) {
                    panelViewHolder.sourcePage = searchChannel.title;
                    panelViewHolder.parentChannelId = searchChannel.id;
                }
                // The image is loaded only for a non-empty cover. An empty cover leaves the
                // previous image in the recycled view.
                if (!TextUtils.isEmpty(newsItem.cover)) {
                    ListItemBinding binding = panelViewHolder.binding;
                    Context context = ((AppCompatImageView) binding.third).getContext();
                    String cover = newsItem.cover;
                    if (!TextUtils.isEmpty(cover) && context != null) {
                        // Glide caches both the source and the transformed image
                        // (DiskCacheStrategy.ALL). The ObjectKey signature keys the cache entry on
                        // the cover string, except that the literal text "null" maps to an empty
                        // key.
                        com.bumptech.glide.Glide.with(context)
                                .load(cover).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .signature(new com.bumptech.glide.signature.ObjectKey(cover != null && !cover.equals("null") && !cover.equals("") ? cover : ""))
                                .into((AppCompatImageView) binding.third);
                    }
                }
                PopularPageCallback popularPageCallback = (PopularPageCallback) this.clickListener;
                panelViewHolder.itemView.setOnClickListener(new ArticleClickHandler(panelViewHolder, popularPageCallback, 3));
            } else if (holder instanceof NewsDefaultHolder) {
                // Default news rows, types 1 and 14 and any type without its own case: date,
                // title, content type icon, channel name, subtitle, cover, divider and bookmark.
                NewsDefaultHolder newsDefaultHolder = (NewsDefaultHolder) holder;
                // 1 when this is the last real item, before the footer. That row hides its
                // divider. With 10 items, position 9 gives 1 and positions 0 to 8 give 0.
                int isLast = position == items.size() - 1 ? 1 : 0;
                ShortsBookmarkCallback bookmarkListener = this.bookmarkListener;
                RssItemListener analyticsTracker = this.analyticsTracker;
                newsDefaultHolder.item = newsItem;
                newsDefaultHolder.lipsusKeyword = lipsusKeyword;
                String sourcePage;
                if (searchChannel == null) {
                    sourcePage = newsDefaultHolder.sourcePage;
                } else {
                    sourcePage = searchChannel.title;
                }
                newsDefaultHolder.sourcePage = sourcePage;
                TimeAgoFormatter timeAgoFormatter = new TimeAgoFormatter();
                // categoryTitle only overwrites pageTitle when it is non-null. That title later
                // replaces the page source for regional news impressions.
                String categoryTitle = this.categoryTitle;
                if (categoryTitle != null) {
                    newsDefaultHolder.pageTitle = categoryTitle;
                }
                // Same precedence as headline rows: an item without news_id uses its own kanal,
                // else the holder's previous value. An item with news_id uses channel.id, with ""
                // for a null id, or keeps the previous value when there is no channel.
                String kanal;
                if (newsItem.news_id == null) {
                    kanal = newsItem.kanal;
                    if (kanal == null) {
                        kanal = newsDefaultHolder.pageKanal;
                    }
                } else if (channel == null) {
                    kanal = newsDefaultHolder.pageKanal;
                } else {
                    kanal = channel.id;
                    if (kanal == null) {
                        kanal = "";
                    }
                }
                newsDefaultHolder.pageKanal = kanal;
                // pageKanalTitle receives the search channel's id, not its title. With no search
                // channel it keeps its previous value.
                String kanalTitle;
                if (searchChannel == null) {
                    kanalTitle = newsDefaultHolder.pageKanalTitle;
                } else {
                    kanalTitle = searchChannel.id;
                    if (kanalTitle == null) {
                        kanalTitle = "";
                    }
                }
                newsDefaultHolder.pageKanalTitle = kanalTitle;
                String pubDate = newsItem.pubDate;
                DetailPlayerBinding binding = newsDefaultHolder.binding;
                // The date is reformatted from the "EEEE, dd MMM yyyy HH:mm z" pattern to "dd MMMM
                // yyyy". With a timestamp, formatRelativeTime receives that reformatted date. An
                // empty pubDate leaves the date text untouched.
                if (pubDate != null && pubDate.length() != 0) {
                    String date = TextUtils2.reformatDate(newsItem.pubDate, "EEEE, dd MMM yyyy HH:mm z", "dd MMMM yyyy");
                    String pubTimestamp = newsItem.pubTimestamp;
                    if (pubTimestamp != null && pubTimestamp.length() != 0) {
                        String timestamp = newsItem.pubTimestamp;
                        Long timestampValue = timestamp != null ? Long.valueOf(Long.parseLong(timestamp)) : null;
                        ((DetikTextView) binding.titleView).setText(timeAgoFormatter.formatRelativeTime(date, timestampValue));
                    } else {
                        ((DetikTextView) binding.titleView).setText(date);
                    }
                }
                if (!TextUtils.isEmpty(newsItem.title)) {
                    ((TextView) binding.sourceView).setText(newsItem.title);
                } else {
                    ((TextView) binding.sourceView).setText("");
                }
                ((TextView) binding.sourceView).setMaxLines(3);
                ((TextView) binding.sourceView).setEllipsize(TextUtils.TruncateAt.END);
                // TextUtils2.mapContentType turns the content type id into a name. Only "photo",
                // "infografis" and "video" get an icon; any other name, or an empty id, hides the
                // icon area.
                String contentType = newsItem.id_content_type;
                Integer contentTypeIcon;
                if (contentType != null && contentType.length() != 0) {
                    if (TextUtils2.mapContentType(contentType).equals("photo")) {
                        contentTypeIcon = 2131231497;
                    } else if (TextUtils2.mapContentType(contentType).equals("infografis")) {
                        contentTypeIcon = 2131231496;
                    } else if (TextUtils2.mapContentType(contentType).equals("video")) {
                        contentTypeIcon = 2131231498;
                    } else {
                        contentTypeIcon = null;
                    }
                } else {
                    contentTypeIcon = null;
                }
                View contentTypeLayout = binding.infoLayout;
                if (contentTypeIcon != null) {
                    contentTypeLayout.setVisibility(View.VISIBLE);
                    ((AppCompatImageView) binding.iconView).setImageResource(contentTypeIcon);
                } else {
                    contentTypeLayout.setVisibility(View.GONE);
                }
                // The bullet separator is shown only for a non-null, non-blank kanalParent. A
                // kanalParent of "  " still goes to setTextOrHide for the channel name, but the
                // separator receives null.
                String kanalParent = newsItem.kanalParent;
                boolean hasKanalParent = kanalParent != null && !StringHelper.isBlank(kanalParent);
                TextView channelName = binding.badgeView;
                DimensionUtils.setTextOrHide(channelName, kanalParent);
                DetikTextView dotSpace = (DetikTextView) binding.infoView;
                DimensionUtils.setTextOrHide(dotSpace, hasKanalParent ? " \u2022 " : null);
                boolean emptySubtitle = TextUtils.isEmpty(newsItem.subtitle);
                TextView subtitleText = (TextView) binding.dateView;
                if (emptySubtitle) {
                    subtitleText.setVisibility(View.GONE);
                } else {
                    subtitleText.setVisibility(View.VISIBLE);
                    subtitleText.setText(newsItem.subtitle);
                }
                CropImageView cropImageView = (CropImageView) binding.heroView;
                ImageUtils.loadImageWithPlaceholder(cropImageView.getContext(), cropImageView, newsItem.cover, 2131231439);
                // Type "1" channels make the date INVISIBLE rather than GONE, so the row keeps its
                // layout space.
                String typechannel = newsItem.typechannel;
                View dateView = (DetikTextView) binding.titleView;
                if (typechannel != null && typechannel.equalsIgnoreCase("1")) {
                    dateView.setVisibility(View.INVISIBLE);
                } else {
                    dateView.setVisibility(View.VISIBLE);
                }
                // The divider is hidden when the item asks for it or when this is the last real
                // row. Otherwise it is made visible again, so recycled holders do not keep an old
                // state.
                boolean isRemoveBottomDivider = newsItem.isRemoveBottomDivider;
                Holder dividerLayout = (Holder) binding.contentLayout;
                if (!isRemoveBottomDivider && isLast == 0) {
                    ((View) dividerLayout.secondary).setVisibility(View.VISIBLE);
                } else {
                    ((View) dividerLayout.secondary).setVisibility(View.INVISIBLE);
                }
                View bookmarkButton = (AppCompatImageButton) binding.actionButton;
                View parentView = (View) bookmarkButton.getParent();
                parentView.post(new TouchDelegateRunnable(bookmarkButton, parentView, 25));
                bookmarkButton.setOnClickListener(new ListClickListener(bookmarkListener, newsItem, newsDefaultHolder, 3));
                bookmarkButton.setSelected(newsItem.isBookmarked);
                // Regional news impressions swap the page source for the holder's pageTitle and
                // use a separate event. For example, a source page of "berita_daerah" with
                // pageTitle "Jakarta" reports BERITA_DAERAH_IMPRESSION with page "Jakarta".
                String pageSource;
                if (TextUtils.isEmpty(newsDefaultHolder.sourcePage)) {
                    pageSource = "WP/Home";
                } else {
                    pageSource = newsDefaultHolder.sourcePage;
                }
                TrackingEvent trackingEvent;
                if (Objects.equals(pageSource, "berita_daerah")) {
                    pageSource = newsDefaultHolder.pageTitle;
                    trackingEvent = AnalyticsTracker.BERITA_DAERAH_IMPRESSION;
                } else {
                    trackingEvent = AnalyticsTracker.NEWS_IMPRESSION;
                }
                if (analyticsTracker != null) {
                    analyticsTracker.onItemSelected(trackingEvent, newsItem, newsDefaultHolder.getItemNumber(), newsItem.title, pageSource, newsItem.news_id);
                }
                PopularPageCallback popularPageCallback = (PopularPageCallback) this.clickListener;
                newsDefaultHolder.itemView.setOnClickListener(new ArticleClickHandler(popularPageCallback, newsDefaultHolder, 2));
            } else if (holder instanceof ArticleViewHolder) {
                // Big layout articles, type 31: a cover, title, date and channel name with the
                // same kanal rules as default rows, but no bookmark button or content type icon.
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                RssItemListener analyticsTracker = this.analyticsTracker;
                TimeAgoFormatter timeAgoFormatter = new TimeAgoFormatter();
                articleViewHolder.item = newsItem;
                articleViewHolder.lipsusKeyword = lipsusKeyword;
                // Here the search channel's title goes into pageTitle, which then doubles as the
                // impression page source below.
                String pageTitle;
                if (searchChannel == null) {
                    pageTitle = articleViewHolder.pageTitle;
                } else {
                    pageTitle = searchChannel.title;
                }
                articleViewHolder.pageTitle = pageTitle;
                String kanal;
                if (newsItem.news_id == null) {
                    kanal = newsItem.kanal;
                    if (kanal == null) {
                        kanal = articleViewHolder.pageKanal;
                    }
                } else if (channel == null) {
                    kanal = articleViewHolder.pageKanal;
                } else {
                    kanal = channel.id;
                    if (kanal == null) {
                        kanal = "";
                    }
                }
                articleViewHolder.pageKanal = kanal;
                String kanalTitle;
                if (searchChannel == null) {
                    kanalTitle = articleViewHolder.pageKanalTitle;
                } else {
                    kanalTitle = searchChannel.id;
                    if (kanalTitle == null) {
                        kanalTitle = "";
                    }
                }
                articleViewHolder.pageKanalTitle = kanalTitle;
                Context context = articleViewHolder.itemView.getContext();
                RefreshListBinding binding = articleViewHolder.binding;
                // ImageUrls.normalize is applied to the cover before the "720" size variant is
                // requested.
                ImageView imageView = (ImageView) binding.recyclerList;
                String cover = newsItem.cover;
                ImageUtils.loadImageWithPlaceholder(context, imageView, ImageUrls.withSize(ImageUrls.normalize(cover), "720"), 2131231439);
                String title = newsItem.title;
                // An empty title or pubDate leaves the previous text in place on recycled holders,
                // because only non-empty values are written.
                if (title != null && title.length() != 0) {
                    ((TextView) binding.recyclerLayout).setText(newsItem.title);
                }
                String pubDate = newsItem.pubDate;
                if (pubDate != null && pubDate.length() != 0) {
                    String date = TextUtils2.reformatDate(newsItem.pubDate, "EEEE, dd MMM yyyy HH:mm z", "dd MMMM yyyy");
                    String pubTimestamp = newsItem.pubTimestamp;
                    TextView dateText = (DetikTextView) binding.linearLayout;
                    if (pubTimestamp != null && pubTimestamp.length() != 0) {
                        String timestamp = newsItem.pubTimestamp;
                        dateText.setText(timeAgoFormatter.formatRelativeTime(date, timestamp != null ? Long.valueOf(Long.parseLong(timestamp)) : null));
                    } else {
                        dateText.setText(date);
                    }
                }
                String kanalParent = newsItem.kanalParent;
                boolean hasKanalParent = kanalParent != null && !StringHelper.isBlank(kanalParent);
                TextView channelName = (TextView) binding.rootView;
                DimensionUtils.setTextOrHide(channelName, kanalParent);
                DetikTextView dotSpace = (DetikTextView) binding.swipeRefresh;
                DimensionUtils.setTextOrHide(dotSpace, hasKanalParent ? " \u2022 " : null);
                String pageSource = "WP/Home";
                if (!TextUtils.isEmpty(articleViewHolder.pageTitle)) {
                    pageSource = articleViewHolder.pageTitle;
                }
                // Reports a NEWS_IMPRESSION with the holder's item number on every bind, like
                // default rows but without the regional news swap.
                if (analyticsTracker != null) {
                    Integer itemNumber = articleViewHolder.getItemNumber();
                    String articleTitle = newsItem.title;
                    String newsId = newsItem.news_id;
                    analyticsTracker.onItemSelected(AnalyticsTracker.NEWS_IMPRESSION, newsItem, itemNumber, articleTitle, pageSource, newsId);
                }
                PopularPageCallback popularPageCallback = (PopularPageCallback) this.clickListener;
                articleViewHolder.itemView.setOnClickListener(new ArticleClickHandler(popularPageCallback, articleViewHolder, 0));
            } else if (holder instanceof VideoListHolder) {
                // Video list rows, type 6: a label and icon taken from the first video, above a
                // horizontal list of every video.
                VideoListHolder videoListHolder = (VideoListHolder) holder;
                List<NewsFeedVideoItem> videos = newsItem.videos;
                VideoListAdapter.OnVideoClickListener videoListener = this.videoListener;
                RssItemListener analyticsTracker = this.analyticsTracker;
                // Type 6 is assigned only when videos is non-null and non-empty, so reading index
                // 0 is within range for rows that reach this holder.
                String label = videos.get(0).label;
                AdsLayoutBinding binding = videoListHolder.binding;
                if (label != null && !TextUtils.isEmpty(label)) {
                    ((DetikTextView) binding.third).setText(label);
                }
                String icon = videos.get(0).icon;
                if (icon != null && !TextUtils.isEmpty(icon)) {
                    Context context = ((AppCompatImageView) binding.second).getContext();
                    AppCompatImageView iconView = (AppCompatImageView) binding.second;
                    ImageUtils.loadImage(context, iconView, icon);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    ((AppCompatImageView) binding.second).setVisibility(View.GONE);
                }
                // A new VideoListAdapter is built on each bind and replaces the previous one, so
                // no list state carries over between items.
                VideoListAdapter videoListAdapter = new VideoListAdapter();
                videoListAdapter.items = videos;
                videoListAdapter.channel = channel;
                videoListAdapter.listener = videoListener;
                ((RecyclerView) binding.first).setAdapter(videoListAdapter);
                // analyticsTracker must also implement RecommendationCallback, or this cast throws
                // ClassCastException even when the tracker is null-checked elsewhere.
                RecommendationCallback recommendationCallback = (RecommendationCallback) analyticsTracker;
                videoListAdapter.itemListener = new ItemListenerForwarder(recommendationCallback);
            } else if (holder instanceof HorizontalListViewHolder) {
                // Channel box rows, type 16: a label, a title link, a day or night image, an
                // optional extra channel layout and a horizontal list of mini items.
                HorizontalListViewHolder horizontalListViewHolder = (HorizontalListViewHolder) holder;
                NewsFeedChannelboxitem partnership = newsItem.partnership;
                FeedItemCallback callback = this.partnershipListener;
                String label = partnership.label;
                ScreenBinding binding = horizontalListViewHolder.binding;
                if (label != null && !TextUtils.isEmpty(label)) {
                    ((DetikTextView) binding.textAuthorName).setVisibility(View.VISIBLE);
                    ((DetikTextView) binding.textAuthorName).setText(label);
                } else {
                    ((DetikTextView) binding.textAuthorName).setVisibility(View.GONE);
                }
                String title = partnership.title;
                if (title != null && !TextUtils.isEmpty(title)) {
                    ((DetikTextView) binding.editTextArea).setText(title);
                } else {
                    ((DetikTextView) binding.editTextArea).setText("");
                }
                // The title click is attached only when a url exists. It carries the partnership
                // and its title to partnershipListener with code 3.
                String url = partnership.url;
                if (url != null && !TextUtils.isEmpty(url)) {
                    View titleLayout = (LinearLayout) binding.textCategory;
                    FeedItemCallback partnershipClickCallback = callback;
                    titleLayout.setOnClickListener(new MultiClickListener(partnershipClickCallback, 3, partnership, title));
                }
                // The hour, 0 to 23, is read when the row is bound.
                horizontalListViewHolder.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // The night mode preference defaults to "Non-Aktif" when unset, which gives the
                // day image.
                String nightMode = PreferenceStore.getInstance(horizontalListViewHolder.itemView.getContext()).prefs.getString("night_mode", "Non-Aktif");
                boolean isNight;
                // "Otomatis" decides by hour. Hours 19 to 23 and 0 to 7 count as night, so hour 7
                // gives night and hour 8 gives day. "Aktif" forces night; any other value gives
                // day.
                if (nightMode.equalsIgnoreCase("Otomatis")) {
                    int hour = horizontalListViewHolder.currentHour;
                    isNight = hour >= 19 || hour <= 7;
                } else {
                    isNight = nightMode.equalsIgnoreCase("Aktif");
                }
                String image;
                if (isNight) {
                    image = partnership.image_night;
                } else {
                    image = partnership.image;
                }
                // With no image for the chosen mode the image view is hidden. The day image is not
                // used as a fallback at night.
                if (image != null && !TextUtils.isEmpty(image)) {
                    Context context = ((CustomImage81Ratio) binding.btnBack).getContext();
                    CustomImage81Ratio customImage81Ratio = (CustomImage81Ratio) binding.btnBack;
                    ImageUtils.loadImage(context, customImage81Ratio, image);
                    customImage81Ratio.setVisibility(View.VISIBLE);
                } else {
                    ((CustomImage81Ratio) binding.btnBack).setVisibility(View.GONE);
                }
                if (partnership.isMultipleChannelBox) {
                    ((LinearLayout) binding.btnSend).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) binding.btnSend).setVisibility(View.GONE);
                }
                // UserAgentUtil serves as the adapter of the mini item list. It is given the
                // items, the multiple-box flag, the box title and the partnership listener, and
                // replaces the previous adapter on every bind.
                List<NewsFeedMiniItem> miniItems = partnership.item;
                boolean isMultipleChannelBox = partnership.isMultipleChannelBox;
                String boxTitle = partnership.title;
                UserAgentUtil userAgentUtil = new UserAgentUtil();
                userAgentUtil.items = miniItems;
                userAgentUtil.isMultipleChannelBox = isMultipleChannelBox;
                userAgentUtil.title = boxTitle;
                userAgentUtil.listener = callback;
                ((RecyclerView) binding.recyclerView).setAdapter(userAgentUtil);
            } else if (holder instanceof RegionalBoxViewHolder) {
                // Regional news box, type 17. It is wired to app services, a fixed channel, click
                // handlers and the stored keyword, and then loads locations and news as needed.
                RegionalBoxViewHolder regionalBoxViewHolder = (RegionalBoxViewHolder) holder;
                NewsFeedChannelboxBeritaDaerahitem beritaDaerah = newsItem.beritadaerah;
                RssItemListener analyticsTracker = this.analyticsTracker;
                FokusTagCallback impressionTracker = this.impressionTracker;
                Context context = regionalBoxViewHolder.itemView.getContext();
                // Every bind fetches fresh service objects from the application's component and
                // builds a new ItemAdapter, replacing the ones from earlier binds.
                AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                regionalBoxViewHolder.dataManager = component.sessionRepositoryProvider.get();
                regionalBoxViewHolder.dataRangersHelper = component.newAdLoader();
                regionalBoxViewHolder.analytics = component.getAdManager();
                regionalBoxViewHolder.adsManager = component.getPushManager();
                regionalBoxViewHolder.beritaDaerahListAdapter = new ItemAdapter();
                regionalBoxViewHolder.firebaseAnalyticsHelper = component.newRecommendationLoader();
                ChannelDao channelDao = regionalBoxViewHolder.dataManager.bookmarks;
                String boxTitle = channelDao.context.getString(2131820558);
                // The box always works under channel id 991 named "berita_daerah", with its title
                // read from a string resource.
                regionalBoxViewHolder.setChannel(new ChannelItem(991, "berita_daerah", boxTitle, null, null, null, 0, false, "", ""));
                regionalBoxViewHolder.progressDialog = DataHolder.getInstance();
                regionalBoxViewHolder.setSourceChannel(channel);
                regionalBoxViewHolder.setItemListener(analyticsTracker);
                RecyclerListBinding binding = regionalBoxViewHolder.binding;
                // Five areas get listeners that all capture this bind's regional item. Codes 0 and
                // 1 go to LocationClickListener, and code 4 goes to both HomeClickListener and
                // ArticleClickListener.
                binding.badgeView.setOnClickListener(new LocationClickListener(regionalBoxViewHolder, beritaDaerah, 0));
                HomeClickListener keywordClickListener = new HomeClickListener(regionalBoxViewHolder, beritaDaerah, 4);
                DetikTextView keywordText = binding.subtitleView;
                keywordText.setOnClickListener(keywordClickListener);
                ArticleClickListener refreshClickListener = new ArticleClickListener(regionalBoxViewHolder, beritaDaerah, 4);
                binding.secondSocialLayout.setOnClickListener(refreshClickListener);
                LocationClickListener moreClickListener = new LocationClickListener(regionalBoxViewHolder, beritaDaerah, 1);
                binding.actionLayout.setOnClickListener(moreClickListener);
                DetailClickListener changeClickListener = new DetailClickListener(beritaDaerah, 1, regionalBoxViewHolder, channel);
                binding.contentLayout.setOnClickListener(changeClickListener);
                if (impressionTracker != null) {
                    impressionTracker.addSectionTag("berita_daerah_box");
                }
                // Locations are requested when the list is null or empty. An already filled list
                // is reused without reloading.
                List<String> locationItem = beritaDaerah.locationItem;
                if (locationItem == null) {
                    regionalBoxViewHolder.loadLocations(beritaDaerah, false);
                } else if (locationItem.isEmpty()) {
                    regionalBoxViewHolder.loadLocations(beritaDaerah, false);
                }
                // Without a keyword on the item, the keyword stored under
                // "BOX_BERITA_DAERAH_KEYWORD" is shown and written back into the item. This has to
                // run before the news check below, because that check needs a non-null keyword.
                String keyword = beritaDaerah.keyword;
                if (keyword != null && keyword.length() != 0) {
                    keywordText.setText(beritaDaerah.keyword);
                } else if (!regionalBoxViewHolder.getDataManager().prefs.prefs.getString("BOX_BERITA_DAERAH_KEYWORD", "").equals("")) {
                    keywordText.setText(beritaDaerah.keyword = regionalBoxViewHolder.getDataManager().prefs.prefs.getString("BOX_BERITA_DAERAH_KEYWORD", ""));
                }
                // loadNewsItems runs on every bind. After it, a missing news list with a known
                // keyword starts loadBeritaDaerah, an existing list goes straight to
                // setupNewsList, and no keyword and no list does neither.
                regionalBoxViewHolder.loadNewsItems(beritaDaerah);
                List<RssDaoItem> newsItems = beritaDaerah.newsItem;
                if (newsItems == null && beritaDaerah.keyword != null) {
                    regionalBoxViewHolder.loadBeritaDaerah(beritaDaerah);
                } else if (newsItems != null) {
                    regionalBoxViewHolder.setupNewsList(beritaDaerah);
                }
                regionalBoxViewHolder.setFragment(this.fragment);
            } else if (holder instanceof PriceViewHolder) {
                // Balance box rows, type 20: balance, points and coupons, each with a filled view
                // and an empty view. Exactly one of the two is visible after a bind.
                PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                AlloResponse alloResponse = newsItem.allobox;
                RecommendationCallback recommendationCallback = this.alloListener;
                // getData() must be non-null, since balance, point and coupon are all read from it
                // without a check.
                AlloResponse.Data.Balance balance = alloResponse.getData().getBalance();
                MainBinding binding = priceViewHolder.binding;
                // The balance is shown only when it exists and isActive() is true. A missing or
                // inactive balance shows the empty view instead.
                if (balance != null) {
                    if (balance.isActive()) {
                        binding.balanceEmptyView.setVisibility(View.GONE);
                        View balanceText = (TextView) binding.balanceText;
                        balanceText.setVisibility(View.VISIBLE);
                        priceViewHolder.bindPrice(balance.getAlloBalance());
                        balanceText.setOnClickListener(new HomeClickListener(priceViewHolder, balance, 2));
                    } else {
                        binding.balanceEmptyView.setVisibility(View.VISIBLE);
                        ((TextView) binding.balanceText).setVisibility(View.GONE);
                    }
                } else {
                    binding.balanceEmptyView.setVisibility(View.VISIBLE);
                    ((TextView) binding.balanceText).setVisibility(View.GONE);
                }
                AlloResponse.Data.Point point = alloResponse.getData().getPoint();
                if (point != null) {
                    ((TextView) binding.pointEmptyText).setVisibility(View.GONE);
                    TextView pointText = (TextView) binding.pointText;
                    pointText.setVisibility(View.VISIBLE);
                    pointText.setText(String.valueOf(point.getTotalMpcPoint()));
                } else {
                    ((TextView) binding.pointEmptyText).setVisibility(View.VISIBLE);
                    ((TextView) binding.pointText).setVisibility(View.GONE);
                }
                AlloResponse.Data.Coupon coupon = alloResponse.getData().getCoupon();
                if (coupon != null) {
                    ((TextView) binding.couponEmptyText).setVisibility(View.GONE);
                    TextView couponText = (TextView) binding.couponText;
                    couponText.setVisibility(View.VISIBLE);
                    // The coupon total is formatted into a string resource that takes the count as
                    // an Integer argument.
                    couponText.setText(((ConstraintLayout) binding.rootLayout).getContext()
                            .getString(2131820905, Integer.valueOf(coupon.getTotalMpcCoupon())));
                } else {
                    ((TextView) binding.couponEmptyText).setVisibility(View.VISIBLE);
                    ((TextView) binding.couponText).setVisibility(View.GONE);
                }
                ((ConstraintLayout) binding.balanceLayout).setOnClickListener(new HomeClickListener(recommendationCallback, alloResponse, 1));
                // Each area forwards to alloListener with its own code: balance through
                // HomeClickListener mode 1, points through ClickDispatchListener 10, coupons
                // through ClickDispatcher2 14.
                ClickDispatchListener pointClickListener = new ClickDispatchListener(recommendationCallback, 10);
                ((ConstraintLayout) binding.pointLayout).setOnClickListener(pointClickListener);
                ClickDispatcher2 couponClickListener = new ClickDispatcher2(recommendationCallback, 14);
                ((ConstraintLayout) binding.couponLayout).setOnClickListener(couponClickListener);
            } else if (holder instanceof ConstraintViewHolder) {
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                ChannelSectionCallback channelSectionCallback = this.bannerListener;
                ((ImageView) constraintViewHolder.binding.banner).setOnClickListener(new ClickDispatcher2(channelSectionCallback, 13));
            } else if (holder instanceof ExploreViewHolder) {
                // Service box rows, type 18: a titled horizontal list of service items with a
                // "more" button.
                ExploreViewHolder exploreViewHolder = (ExploreViewHolder) holder;
                LayananPromoWpBoxItem layanan = newsItem.layanan;
                LayananSelengkapnyaClickListener layananSelengkapnyaClickListener = this.layananListener;
                Context context = exploreViewHolder.itemView.getContext();
                AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                // A new ServiceAdapter starts with an empty list. It is filled only when
                // layanan.item is non-null, so an item without entries shows an empty list rather
                // than the previous item's entries.
                ServiceAdapter serviceAdapter = new ServiceAdapter();
                serviceAdapter.setItems(new ArrayList<>());
                exploreViewHolder.setAdapter(serviceAdapter);
                exploreViewHolder.mGoogleAnalyticsHelper = component.adProvider.get();
                ActivityCommentLiveBinding binding = exploreViewHolder.getBinding();
                TextView titleText = (TextView) binding.titleText;
                String title = layanan.title;
                titleText.setText(title != null ? title : "");
                exploreViewHolder.setCallback(layananSelengkapnyaClickListener);
                Context listContext = exploreViewHolder.itemView.getContext();
                // Horizontal, with no reverse layout.
                CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(listContext, LinearLayoutManager.HORIZONTAL, false);
                RecyclerView recyclerView = binding.recyclerView;
                recyclerView.setLayoutManager(customLinearLayoutManager);
                // The spacing decoration is added only once per RecyclerView. Adding it on every
                // bind would stack the spacing each time the holder is reused.
                if (recyclerView.getItemDecorationCount() == 0) {
                    Context decorationContext = exploreViewHolder.itemView.getContext();
                    recyclerView.addItemDecoration(new SpacingItemDecoration(decorationContext, 2131165439));
                }
                List<LayananItem> layananItems = layanan.item;
                if (layananItems != null) {
                    exploreViewHolder.getAdapter().setItems(layananItems);
                }
                recyclerView.setAdapter(exploreViewHolder.getAdapter());
                // The item click listener is attached after the adapter is set on the list, and it
                // captures this bind's layanan.
                exploreViewHolder.getAdapter().setListener(new PromoItemClickListener(layanan, exploreViewHolder));
                DispatchClickListener moreClickListener = new DispatchClickListener(layanan, exploreViewHolder, 15);
                ((AppCompatImageButton) binding.button).setOnClickListener(moreClickListener);
                exploreViewHolder.setFragment(this.fragment);
            } else if (holder instanceof TagPopularSectionViewHolder) {
                // Popular tag rows, type 19: binding is delegated to the holder with the search
                // channel and the tag tracker.
                TagPopularSectionViewHolder tagPopularSectionViewHolder = (TagPopularSectionViewHolder) holder;
                tagPopularSectionViewHolder.bind(newsItem.tagTerpopuler, searchChannel, (ShortsBookmarkCallback) this.tagTracker);
                tagPopularSectionViewHolder.setFragment(this.fragment);
            } else if (holder instanceof FokusHolder) {
                // Focus rows, type 13: a label from the first focus entry and a snapping
                // horizontal list, looked up through itemView by id because FokusHolder keeps no
                // binding.
                List<NewsFeedFokusItem> fokusList = newsItem.fokusList;
                FokusListAdapter.FokusClickListener fokusClickListener = this.fokusListener;
                String label = fokusList.get(0).label;
                // this holder has no bound views, so its child views are looked up from itemView
                if (label != null && !TextUtils.isEmpty(label)) {
                    ((DetikTextView) ViewFinder.findChildViewById(2131362587, holder.itemView)).setText(label);
                }
                // A new FokusListAdapter per bind carries the full focus list. The layout manager,
                // decoration and snap helper were set once when the holder was created.
                FokusListAdapter fokusListAdapter = new FokusListAdapter();
                fokusListAdapter.fokusItems = fokusList;
                fokusListAdapter.listener = fokusClickListener;
                ((RecyclerView) ViewFinder.findChildViewById(2131362585, holder.itemView)).setAdapter(fokusListAdapter);
            } else if (holder instanceof BannerAdViewHolder) {
                ((BannerAdViewHolder) holder).bind(newsItem);
            } else if (holder instanceof HiddenViewHolder) {
                ((HiddenViewHolder) holder).bind(newsItem);
            } else if (holder instanceof NativeAdViewHolder) {
                ((NativeAdViewHolder) holder).bindNativeAd(newsItem, channel, this.nativeAdListener);
            } else if (holder instanceof RecommendationViewHolder) {
                // The remaining row kinds bind themselves. Recommendation rows get layananListener
                // cast to FeedCallback and recommendationTracker cast to SponsorBannerCallback, so
                // both objects must implement those types.
                RecommendationItem recommendationItem = newsItem.recommendationItem;
                ((RecommendationViewHolder) holder).bind(recommendationItem, this.parentFragment, (FeedCallback) this.layananListener, (SponsorBannerCallback) this.recommendationTracker, this.impressionTracker);
            } else if (holder instanceof CommentedViewHolder) {
                ((CommentedViewHolder) holder).bind(newsItem.commentedItem, this.parentFragment);
            } else if (holder instanceof CountdownViewHolder) {
                ((CountdownViewHolder) holder).bind(newsItem.countdownPemiluItem, this.countdownListener);
            } else if (holder instanceof VerticalVideoListViewHolder) {
                ((VerticalVideoListViewHolder) holder).bind(newsItem.verticalVideoMini);
            } else if (holder instanceof VerticalVideoViewHolder) {
                ((VerticalVideoViewHolder) holder).bind(newsItem.verticalVideo);
            } else if (holder instanceof EventViewHolder) {
                ((EventViewHolder) holder).bind(newsItem.event);
            } else if (holder instanceof HeadlineViewHolder2) {
                ((HeadlineViewHolder2) holder).bind(newsItem.beritaUtama);
            } else if (holder instanceof NewsPartnershipHolder) {
                ((NewsPartnershipHolder) holder).bind(newsItem.newsPartnership);
            } else if (holder instanceof MpcLoginHolder) {
                // The login row only needs a click target, a ClickDispatcher with code 11 that
                // wraps the holder itself.
                RecyclerView.ViewHolder mpcLoginHolder = (MpcLoginHolder) holder;
                mpcLoginHolder.itemView.setOnClickListener(new ClickDispatcher(mpcLoginHolder, 11));
            }
        }
    }

    /**
     * Maps each view type to a holder. Most cases inflate a layout and look up every child view by
     * id in a fixed order. The first missing view stops the chain: its id is recorded and a
     * NullPointerException naming that resource is thrown. Some views are only checked for
     * presence and never kept.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This inflater is used only by the native ad case. The other cases build their own
        // inflater or go through ViewInflater and the binding classes.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0: {
                // Headline layout. Nine child views are required, in this order. The card, the
                // relative layout and the text view with id 2131362592 are required but not
                // stored.
                View view = ViewInflater.inflate(viewGroup, 2131558714, viewGroup, false);
                int missingId;
                TextView channelText = (TextView) ViewFinder.findChildViewById(2131362074, view);
                if (channelText != null) {
                    if ((MaterialCardView) ViewFinder.findChildViewById(2131362449, view) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362453, view);
                        if (constraintLayout != null) {
                            if ((RelativeLayout) ViewFinder.findChildViewById(2131362501, view) != null) {
                                CropImageViewForeground cropImageViewForeground = (CropImageViewForeground) ViewFinder.findChildViewById(2131362508, view);
                                if (cropImageViewForeground != null) {
                                    if ((DetikTextView) ViewFinder.findChildViewById(2131362592, view) != null) {
                                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131362593, view);
                                        if (appCompatImageButton != null) {
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            TextView titleText = (TextView) ViewFinder.findChildViewById(2131363317, view);
                                            if (titleText != null) {
                                                WebView webView = (WebView) ViewFinder.findChildViewById(2131363456, view);
                                                if (webView != null) {
                                                    DetailBinding detailBinding = new DetailBinding(relativeLayout, channelText, constraintLayout, cropImageViewForeground,
                                                            appCompatImageButton, titleText, webView);
                                                    // The holder's text fields start as empty strings
                                                    // rather than null. Headline binding calls equals on
                                                    // channelId and only overwrites these fields when it
                                                    // has non-null values, so a fresh holder stays safe.
                                                    HeadlineViewHolder headlineViewHolder = new HeadlineViewHolder(relativeLayout);
                                                    headlineViewHolder.selectedItem = null;
                                                    headlineViewHolder.lipsusKeyword = null;
                                                    headlineViewHolder.sourcePage = "";
                                                    headlineViewHolder.channelId = "";
                                                    headlineViewHolder.parentChannelId = "";
                                                    headlineViewHolder.binding = detailBinding;
                                                    // Services come from the application's component.
                                                    // The repository fetched here is not stored on the
                                                    // holder; only the loader and comment repository
                                                    // references are kept.
                                                    Context context = headlineViewHolder.itemView.getContext();
                                                    AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                                                    NewsRepository newsRepository = component.sessionRepositoryProvider.get();
                                                    headlineViewHolder.dataRangersHelper = component.newAdLoader();
                                                    headlineViewHolder.gaHelper = component.newRecommendationLoader();
                                                    component.newAdLoader();
                                                    headlineViewHolder.accountRepository = component.getCommentRepository();
                                                    return headlineViewHolder;
                                                } else {
                                                    missingId = 2131363456;
                                                }
                                            } else {
                                                missingId = 2131363317;
                                            }
                                        } else {
                                            missingId = 2131362593;
                                        }
                                    } else {
                                        missingId = 2131362592;
                                    }
                                } else {
                                    missingId = 2131362508;
                                }
                            } else {
                                missingId = 2131362501;
                            }
                        } else {
                            missingId = 2131362453;
                        }
                    } else {
                        missingId = 2131362449;
                    }
                } else {
                    missingId = 2131362074;
                }
                // getResourceName turns the missing id into its resource name for the message.
                // Every case in this method ends this way.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Types 2 ("openx") and 30 (internal banner) share this panel layout and holder,
            // matching the single PanelViewHolder bind path.
            case 2:
            case 30: {
                View view = ViewInflater.inflate(viewGroup, 2131558726, viewGroup, false);
                int missingId;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362612, view);
                if (frameLayout != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362613, view);
                    if (appCompatImageView != null) {
                        LinearLayout linearLayout = (LinearLayout) view;
                        // The binding is built with the number 14 alongside the frame and image
                        // views. The image view is the one panel binding later loads the cover
                        // into.
                        ListItemBinding listItemBinding = new ListItemBinding(linearLayout, 14, frameLayout, appCompatImageView);
                        PanelViewHolder panelViewHolder = new PanelViewHolder(linearLayout);
                        panelViewHolder.item = null;
                        panelViewHolder.channelId = "";
                        panelViewHolder.parentChannelId = "";
                        panelViewHolder.sourcePage = "";
                        panelViewHolder.binding = listItemBinding;
                        Context context = panelViewHolder.itemView.getContext();
                        AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                        panelViewHolder.gaHelper = component.newRecommendationLoader();
                        panelViewHolder.accountRepository = component.getCommentRepository();
                        return panelViewHolder;
                    }
                    missingId = 2131362613;
                } else {
                    missingId = 2131362612;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Footer layout: a progress bar and two linear layouts, all required.
            case 3: {
                View view = ViewInflater.inflate(viewGroup, 2131558671, viewGroup, false);
                int missingId;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362590, view);
                if (progressBar != null) {
                    LinearLayout forYouButton = (LinearLayout) ViewFinder.findChildViewById(2131363138, view);
                    if (forYouButton != null) {
                        LinearLayout buttonContainer = (LinearLayout) ViewFinder.findChildViewById(2131363139, view);
                        if (buttonContainer != null) {
                            AdsLayoutBinding adsLayoutBinding = new AdsLayoutBinding((FrameLayout) view, progressBar, forYouButton, buttonContainer, 6);
                            // The adapter's channelId is copied into the footer holder here. The
                            // footer's "2" check later reads that copy, so a channelId set after
                            // the footer exists is not seen by it.
                            return new LoadingHolder(adsLayoutBinding, this.channelId);
                        }
                        missingId = 2131363139;
                    } else {
                        missingId = 2131363138;
                    }
                } else {
                    missingId = 2131362590;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Comment-count layout, type 5: two containers are checked for presence, and the
            // button and four text views go into HeaderBinding2 with the number 5.
            case 5: {
                View view = ViewInflater.inflate(viewGroup, 2131558715, viewGroup, false);
                int missingId;
                if ((LinearLayout) ViewFinder.findChildViewById(2131362189, view) != null) {
                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131362601, view);
                    if (appCompatImageButton != null) {
                        if ((LinearLayout) ViewFinder.findChildViewById(2131362602, view) != null) {
                            DetikTextView detikTextView = (DetikTextView) ViewFinder.findChildViewById(2131362603, view);
                            if (detikTextView != null) {
                                DetikTextView detikTextView2 = (DetikTextView) ViewFinder.findChildViewById(2131362604, view);
                                if (detikTextView2 != null) {
                                    DetikTextView detikTextView3 = (DetikTextView) ViewFinder.findChildViewById(2131362605, view);
                                    if (detikTextView3 != null) {
                                        DetikTextView detikTextView4 = (DetikTextView) ViewFinder.findChildViewById(2131362606, view);
                                        if (detikTextView4 != null) {
                                            HeaderBinding2 headerBinding2 = new HeaderBinding2((LinearLayout) view, appCompatImageButton, detikTextView, detikTextView2, detikTextView3, detikTextView4, 5);
                                            return new NewsItemHolder(headerBinding2);
                                        }
                                        missingId = 2131362606;
                                    } else {
                                        missingId = 2131362605;
                                    }
                                } else {
                                    missingId = 2131362604;
                                }
                            } else {
                                missingId = 2131362603;
                            }
                        } else {
                            missingId = 2131362602;
                        }
                    } else {
                        missingId = 2131362601;
                    }
                } else {
                    missingId = 2131362189;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Video list layout, type 6: the list, icon and label are stored, and one more linear
            // layout is checked for presence only.
            case 6: {
                View view = ViewInflater.inflate(viewGroup, 2131558730, viewGroup, false);
                RelativeLayout relativeLayout = (RelativeLayout) view;
                int missingId;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362630, view);
                if (recyclerView != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362632, view);
                    if (appCompatImageView != null) {
                        DetikTextView detikTextView = (DetikTextView) ViewFinder.findChildViewById(2131362634, view);
                        if (detikTextView != null) {
                            if ((LinearLayout) ViewFinder.findChildViewById(2131362657, view) != null) {
                                AdsLayoutBinding adsLayoutBinding = new AdsLayoutBinding(relativeLayout, recyclerView, appCompatImageView, detikTextView, 9);
                                return new VideoListHolder(adsLayoutBinding);
                            }
                            missingId = 2131362657;
                        } else {
                            missingId = 2131362634;
                        }
                    } else {
                        missingId = 2131362632;
                    }
                } else {
                    missingId = 2131362630;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // All five banner ad types share one inflated layout and BannerAdViewHolder. That
            // holder's bind is trusted to handle each banner subclass.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return new BannerAdViewHolder(Holder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            // A native ad row inflates three separate layouts: a general ad layout, a NativeAdView
            // and a linear layout. All three go to the holder, which is responsible for assembling
            // them.
            case 12: {
                View adLayout = from.inflate(2131558616, viewGroup, false);
                NativeAdView nativeAdView = (NativeAdView) from.inflate(2131558716, viewGroup, false);
                LinearLayout linearLayout = (LinearLayout) from.inflate(2131558721, viewGroup, false);
                return new NativeAdViewHolder(adLayout, linearLayout, nativeAdView);
            }
            // Focus layout, type 13. The list setup is done once here, not on bind, so rebinding
            // never adds duplicate decorations or snap helpers.
            case 13: {
                View view = ViewInflater.inflate(viewGroup, 2131558669, viewGroup, false);
                int missingId;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362585, view);
                if (recyclerView != null) {
                    if ((DetikTextView) ViewFinder.findChildViewById(2131362587, view) != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        FokusHolder fokusHolder = new FokusHolder(relativeLayout);
                        // Horizontal layout without reverse, a fixed size list, shared spacing,
                        // and a PagerSnapHelper so a fling settles on one card.
                        recyclerView.setLayoutManager(new CustomLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(), 2131165439));
                        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
                        return fokusHolder;
                    }
                    missingId = 2131362587;
                } else {
                    missingId = 2131362585;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Channel box layout, type 16: six child views are required, and the horizontal list
            // is configured once here like the focus list.
            case 16: {
                View view = ViewInflater.inflate(viewGroup, 2131558711, viewGroup, false);
                int missingId;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131361968, view);
                if (linearLayout != null) {
                    DetikTextView detikTextView = (DetikTextView) ViewFinder.findChildViewById(2131361969, view);
                    if (detikTextView != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362571, view);
                        if (recyclerView != null) {
                            CustomImage81Ratio customImage81Ratio = (CustomImage81Ratio) ViewFinder.findChildViewById(2131362573, view);
                            if (customImage81Ratio != null) {
                                DetikTextView detikTextView2 = (DetikTextView) ViewFinder.findChildViewById(2131362575, view);
                                if (detikTextView2 != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131362657, view);
                                    if (linearLayout2 != null) {
                                        ScreenBinding screenBinding = new ScreenBinding(relativeLayout, linearLayout, detikTextView, recyclerView, customImage81Ratio, detikTextView2, linearLayout2);
                                        HorizontalListViewHolder horizontalListViewHolder = new HorizontalListViewHolder(relativeLayout);
                                        Context context = horizontalListViewHolder.itemView.getContext();
                                        // The repository fetched here is not kept. Only the
                                        // binding is stored on the holder.
                                        NewsRepository newsRepository = ((DetikApp) context.getApplicationContext()).appComponent.sessionRepositoryProvider.get();
                                        horizontalListViewHolder.binding = screenBinding;
                                        recyclerView.setLayoutManager(new CustomLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(), 2131165439));
                                        return horizontalListViewHolder;
                                    }
                                    missingId = 2131362657;
                                } else {
                                    missingId = 2131362575;
                                }
                            } else {
                                missingId = 2131362573;
                            }
                        } else {
                            missingId = 2131362571;
                        }
                    } else {
                        missingId = 2131361969;
                    }
                } else {
                    missingId = 2131361968;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Regional news layout, type 17: ten views are required. The AppCompatImageView with
            // id 2131362573 and the RelativeLayout with id 2131362657 are checked for presence but
            // not passed to the binding.
            case 17: {
                View view = ViewInflater.inflate(viewGroup, 2131558704, viewGroup, false);
                int missingId;
                View locationButton = ViewFinder.findChildViewById(2131361948, view);
                if (locationButton != null) {
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131361973, view);
                    if (linearLayout != null) {
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131361974, view);
                        if (linearLayout2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(2131362016, view);
                            if (linearLayout3 != null) {
                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(2131362227, view);
                                if (linearLayout4 != null) {
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362571, view);
                                    if (recyclerView != null) {
                                        if ((AppCompatImageView) ViewFinder.findChildViewById(2131362573, view) != null) {
                                            LinearLayout rootLayout = (LinearLayout) view;
                                            DetikTextView detikTextView = (DetikTextView) ViewFinder.findChildViewById(2131362645, view);
                                            if (detikTextView != null) {
                                                DetikTextView detikTextView2 = (DetikTextView) ViewFinder.findChildViewById(2131362647, view);
                                                if (detikTextView2 != null) {
                                                    if ((RelativeLayout) ViewFinder.findChildViewById(2131362657, view) != null) {
                                                        View divider = ViewFinder.findChildViewById(2131363368, view);
                                                        if (divider != null) {
                                                            RecyclerListBinding recyclerListBinding = new RecyclerListBinding(rootLayout, locationButton, linearLayout, linearLayout2,
                                                                    linearLayout3, linearLayout4, recyclerView, detikTextView, detikTextView2, divider);
                                                            return new RegionalBoxViewHolder(recyclerListBinding);
                                                        }
                                                        missingId = 2131363368;
                                                    } else {
                                                        missingId = 2131362657;
                                                    }
                                                } else {
                                                    missingId = 2131362647;
                                                }
                                            } else {
                                                missingId = 2131362645;
                                            }
                                        } else {
                                            missingId = 2131362573;
                                        }
                                    } else {
                                        missingId = 2131362571;
                                    }
                                } else {
                                    missingId = 2131362227;
                                }
                            } else {
                                missingId = 2131362016;
                            }
                        } else {
                            missingId = 2131361974;
                        }
                    } else {
                        missingId = 2131361973;
                    }
                } else {
                    missingId = 2131361948;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Service box layout, type 18: the binding takes the number 8, and the holder receives
            // mpcListener cast to IndexListCallback at creation time.
            case 18: {
                View view = ViewInflater.inflate(viewGroup, 2131558689, viewGroup, false);
                LinearLayout linearLayout = (LinearLayout) view;
                int missingId;
                if ((LinearLayout) ViewFinder.findChildViewById(2131362657, view) != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363049, view);
                    if (recyclerView != null) {
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131363141, view);
                        if (appCompatImageButton != null) {
                            TextView textView = (TextView) ViewFinder.findChildViewById(2131363336, view);
                            if (textView != null) {
                                View divider = ViewFinder.findChildViewById(2131363368, view);
                                if (divider != null) {
                                    ActivityCommentLiveBinding sectionBinding = new ActivityCommentLiveBinding(linearLayout, recyclerView, appCompatImageButton, textView, divider, 8);
                                    return new ExploreViewHolder(sectionBinding, (IndexListCallback) this.mpcListener);
                                }
                                missingId = 2131363368;
                            } else {
                                missingId = 2131363336;
                            }
                        } else {
                            missingId = 2131363141;
                        }
                    } else {
                        missingId = 2131363049;
                    }
                } else {
                    missingId = 2131362657;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Popular tag layout, type 19: a header, a list, a title and a divider go into the
            // binding with the number 12.
            case 19: {
                View view = ViewInflater.inflate(viewGroup, 2131558760, viewGroup, false);
                int missingId;
                View headerView = ViewFinder.findChildViewById(2131361948, view);
                if (headerView != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362571, view);
                    if (recyclerView != null) {
                        TextView textView = (TextView) ViewFinder.findChildViewById(2131362575, view);
                        if (textView != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            View divider = ViewFinder.findChildViewById(2131363368, view);
                            if (divider != null) {
                                ActivityCommentLiveBinding sectionBinding = new ActivityCommentLiveBinding(linearLayout, headerView, recyclerView, textView, divider, 12);
                                return new TagPopularSectionViewHolder(sectionBinding);
                            }
                            missingId = 2131363368;
                        } else {
                            missingId = 2131362575;
                        }
                    } else {
                        missingId = 2131362571;
                    }
                } else {
                    missingId = 2131361948;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Balance box layout, type 20: fourteen ids are checked. The three image views and the
            // last three text views are required to exist but are not handed to MainBinding.
            case 20: {
                View view = ViewInflater.inflate(viewGroup, 2131558618, viewGroup, false);
                int missingId;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131361901, view);
                if (constraintLayout != null) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(2131361903, view);
                    if (constraintLayout2 != null) {
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(2131361904, view);
                        if (constraintLayout3 != null) {
                            if ((ImageView) ViewFinder.findChildViewById(2131362479, view) != null) {
                                if ((ImageView) ViewFinder.findChildViewById(2131362480, view) != null) {
                                    if ((ImageView) ViewFinder.findChildViewById(2131362481, view) != null) {
                                        TextView textView = (TextView) ViewFinder.findChildViewById(2131362667, view);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(2131362668, view);
                                            if (textView2 != null) {
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(2131362669, view);
                                                if (textView3 != null) {
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(2131362670, view);
                                                    if (textView4 != null) {
                                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(2131362671, view);
                                                        if (textView5 != null) {
                                                            TextView textView6 = (TextView) ViewFinder.findChildViewById(2131362672, view);
                                                            if (textView6 != null) {
                                                                if ((TextView) ViewFinder.findChildViewById(2131363259, view) != null) {
                                                                    if ((TextView) ViewFinder.findChildViewById(2131363264, view) != null) {
                                                                        if ((TextView) ViewFinder.findChildViewById(2131363267, view) != null) {
                                                                            MainBinding mainBinding = new MainBinding((ConstraintLayout) view, constraintLayout, constraintLayout2,
                                                                                    constraintLayout3, textView, textView2, textView3, textView4, textView5, textView6);
                                                                            return new PriceViewHolder(mainBinding);
                                                                        }
                                                                        missingId = 2131363267;
                                                                    } else {
                                                                        missingId = 2131363264;
                                                                    }
                                                                } else {
                                                                    missingId = 2131363259;
                                                                }
                                                            } else {
                                                                missingId = 2131362672;
                                                            }
                                                        } else {
                                                            missingId = 2131362671;
                                                        }
                                                    } else {
                                                        missingId = 2131362670;
                                                    }
                                                } else {
                                                    missingId = 2131362669;
                                                }
                                            } else {
                                                missingId = 2131362668;
                                            }
                                        } else {
                                            missingId = 2131362667;
                                        }
                                    } else {
                                        missingId = 2131362481;
                                    }
                                } else {
                                    missingId = 2131362480;
                                }
                            } else {
                                missingId = 2131362479;
                            }
                        } else {
                            missingId = 2131361904;
                        }
                    } else {
                        missingId = 2131361903;
                    }
                } else {
                    missingId = 2131361901;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Banner layout, type 21: a single required image, which balance banner binding makes
            // clickable.
            case 21: {
                View view = ViewInflater.inflate(viewGroup, 2131558617, viewGroup, false);
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131361902, view);
                if (imageView == null) {
                    String resourceName = view.getResources().getResourceName(2131361902);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                BannerBinding bannerBinding = new BannerBinding((ConstraintLayout) view, imageView, 1);
                return new ConstraintViewHolder(bannerBinding);
            }
            // Recommendation layout, type 22: a button and a list, wrapped in a
            // ViewModelProviderHolder with the number 12.
            case 22: {
                View view = ViewInflater.inflate(viewGroup, 2131558706, viewGroup, false);
                int missingId;
                CustomDetikButton customDetikButton = (CustomDetikButton) ViewFinder.findChildViewById(2131361977, view);
                if (customDetikButton != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362693, view);
                    if (recyclerView != null) {
                        ViewModelProviderHolder viewModelProviderHolder = new ViewModelProviderHolder((LinearLayout) view, 12, customDetikButton, recyclerView);
                        return new RecommendationViewHolder(viewModelProviderHolder);
                    }
                    missingId = 2131362693;
                } else {
                    missingId = 2131361977;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Most-commented layout, type 23: a header, a list and a divider, stored in
            // AdsLayoutBinding with the number 8.
            case 23: {
                View view = ViewInflater.inflate(viewGroup, 2131558705, viewGroup, false);
                int missingId;
                View headerView = ViewFinder.findChildViewById(2131361948, view);
                if (headerView != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362688, view);
                    if (recyclerView != null) {
                        View divider = ViewFinder.findChildViewById(2131363368, view);
                        if (divider != null) {
                            AdsLayoutBinding adsLayoutBinding = new AdsLayoutBinding((LinearLayout) view, headerView, recyclerView, divider, 8);
                            return new CommentedViewHolder(adsLayoutBinding);
                        }
                        missingId = 2131363368;
                    } else {
                        missingId = 2131362688;
                    }
                } else {
                    missingId = 2131361948;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Countdown layout, type 24: a container checked for presence and three text views
            // kept for the countdown holder.
            case 24: {
                View view = ViewInflater.inflate(viewGroup, 2131558639, viewGroup, false);
                int missingId;
                if ((LinearLayout) ViewFinder.findChildViewById(2131362206, view) != null) {
                    DetikTextView detikTextView = (DetikTextView) ViewFinder.findChildViewById(2131362220, view);
                    if (detikTextView != null) {
                        DetikTextView detikTextView2 = (DetikTextView) ViewFinder.findChildViewById(2131362221, view);
                        if (detikTextView2 != null) {
                            DetikTextView detikTextView3 = (DetikTextView) ViewFinder.findChildViewById(2131362222, view);
                            if (detikTextView3 != null) {
                                CountdownBinding countdownBinding = new CountdownBinding((LinearLayout) view, detikTextView, detikTextView2, detikTextView3, 5);
                                return new CountdownViewHolder(countdownBinding);
                            }
                            missingId = 2131362222;
                        } else {
                            missingId = 2131362221;
                        }
                    } else {
                        missingId = 2131362220;
                    }
                } else {
                    missingId = 2131362206;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The single vertical video holder receives pageIndex and verticalVideoListener when
            // it is created, not when it binds.
            case 25:
                return new VerticalVideoViewHolder(ScreenBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), this.pageIndex, this.verticalVideoListener);
            // Event rows get both mpcListener and eventListener at creation time.
            case 26:
                return new EventViewHolder(EventBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), this.mpcListener, this.eventListener);
            // News partnership layout, type 27: five required views. The holder gets
            // newsPartnershipListener cast to SponsorBannerCallback.
            case 27: {
                View view = ViewInflater.inflate(viewGroup, 2131558738, viewGroup, false);
                int missingId;
                View headerView = ViewFinder.findChildViewById(2131361948, view);
                if (headerView != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362446, view);
                    if (appCompatImageView != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363048, view);
                        if (recyclerView != null) {
                            TextView textView = (TextView) ViewFinder.findChildViewById(2131363333, view);
                            if (textView != null) {
                                View divider = ViewFinder.findChildViewById(2131363368, view);
                                if (divider != null) {
                                    HeaderBinding2 headerBinding2 = new HeaderBinding2((LinearLayout) view, headerView, appCompatImageView, recyclerView, textView, divider);
                                    return new NewsPartnershipHolder(headerBinding2, (SponsorBannerCallback) this.newsPartnershipListener);
                                }
                                missingId = 2131363368;
                            } else {
                                missingId = 2131363333;
                            }
                        } else {
                            missingId = 2131363048;
                        }
                    } else {
                        missingId = 2131362446;
                    }
                } else {
                    missingId = 2131361948;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Main news layout, type 28: six required views, with the same SponsorBannerCallback
            // cast of newsPartnershipListener.
            case 28: {
                View view = ViewInflater.inflate(viewGroup, 2131558623, viewGroup, false);
                int missingId;
                View headerView = ViewFinder.findChildViewById(2131361948, view);
                if (headerView != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363032, view);
                    if (recyclerView != null) {
                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131363144, view);
                        if (frameLayout != null) {
                            TextView textView = (TextView) ViewFinder.findChildViewById(2131363206, view);
                            if (textView != null) {
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363333, view);
                                if (textView2 != null) {
                                    View divider = ViewFinder.findChildViewById(2131363368, view);
                                    if (divider != null) {
                                        DetailBinding detailBinding = new DetailBinding((ConstraintLayout) view, headerView, recyclerView, frameLayout,
                                                textView, textView2, divider);
                                        return new HeadlineViewHolder2(detailBinding, (SponsorBannerCallback) this.newsPartnershipListener);
                                    }
                                    missingId = 2131363368;
                                } else {
                                    missingId = 2131363333;
                                }
                            } else {
                                missingId = 2131363206;
                            }
                        } else {
                            missingId = 2131363144;
                        }
                    } else {
                        missingId = 2131363032;
                    }
                } else {
                    missingId = 2131361948;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The login row is inflated through DataHolder.inflate, and its holder keeps
            // newsPartnershipListener uncast.
            case 29: {
                DataHolder inflate = DataHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new MpcLoginHolder(inflate, this.newsPartnershipListener);
            }
            // Big layout articles use RefreshListBinding.inflateRow, whose views ArticleViewHolder
            // binding reads as cover, title, date and channel name.
            case 31: {
                RefreshListBinding inflateItem = RefreshListBinding.inflateRow(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ArticleViewHolder(inflateItem);
            }
            // Short video list layout, type 32: a single required list. The holder gets
            // verticalVideoListener cast to ShortsBookmarkCallback.
            case 32: {
                View view = ViewInflater.inflate(viewGroup, 2131558772, viewGroup, false);
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362698, view);
                if (recyclerView == null) {
                    String resourceName = view.getResources().getResourceName(2131362698);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                RecyclerContainerBinding recyclerContainerBinding = new RecyclerContainerBinding((LinearLayout) view, recyclerView, 1);
                return new VerticalVideoListViewHolder(recyclerContainerBinding, (ShortsBookmarkCallback) this.verticalVideoListener);
            }
            // Types 1 and 14, and any number without a case above, become NewsDefaultHolder rows.
            default: {
                DetailPlayerBinding inflate = DetailPlayerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new NewsDefaultHolder(inflate);
            }
        }
    }

    /**
     * Declares no methods. It is the type of layananListener, which reaches
     * ExploreViewHolder.setCallback directly and RecommendationViewHolder through a FeedCallback
     * cast, so the assigned object must implement FeedCallback too.
     */
    public interface LayananSelengkapnyaClickListener {
    }
}
