/*
 * Shows related news in a RecyclerView, mixing article rows with native ad rows. getItemViewType
 * returns 1 for items whose adsItem is a NewsNativeAdsItem and 0 for all others.
 * onCreateViewHolder builds a RelatedNewsViewHolder or a NativeAdViewHolder to match that type,
 * and onBindViewHolder fills whichever holder it receives. Ad rows start collapsed and become
 * visible only when an ad object is already stored on the item. The first bind of each ad item
 * sets isNativeLoaded and requests a load, so that flag on the item is shared state that stops
 * later binds from requesting again.
 */
package app.adapter;

import app.component.AppComponentImpl;
import app.dispatch.TaskDispatcher;
import app.dispatch.ViewInflater;
import app.news.list.RelatedNewsOpener;
import app.ui.ListItemBinding;
import app.util3.ItemClickListener;
import app.util3.PopularPageListener;
import app.util3.TimeAgoFormatter;
import detail.NativeAdViewHolder;
import detail.RelatedNewsAdListenerWithLoader;
import detail.RelatedNewsClickListener;
import detail.RelatedNewsViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.List;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.AdsItem;
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RelatedNewsItem> items;
    public ItemClickListener clickListener;
    public String screenName;
    public int pageIndex;
    /**
     * Passed to the ad load callback after a cast to TaskDispatcher, so whatever is stored here
     * must be one.
     */
    public PopularPageListener adLoader;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        AdsItem adsItem = this.items.get(position).adsItem;
        // instanceof is already false for null, so an item with no ads item, or with any other
        // kind of AdsItem, gets type 0.
        return (adsItem == null || !(adsItem instanceof NewsNativeAdsItem)) ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder classes follow the view type: type 0 creates a RelatedNewsViewHolder and any
        // other type a NativeAdViewHolder, which is why the cast further down holds.
        if (holder instanceof RelatedNewsViewHolder) {
            RelatedNewsViewHolder relatedNewsViewHolder = (RelatedNewsViewHolder) holder;
            RelatedNewsItem relatedNewsItem = this.items.get(position);
            ItemClickListener listener = this.clickListener;
            int pageIndex = this.pageIndex;
            String screenName = this.screenName;
            relatedNewsViewHolder.getClass();
            // A new formatter is created on every bind of an article row.
            TimeAgoFormatter timeAgoFormatter = new TimeAgoFormatter();
            ListItemBinding listItemBinding = relatedNewsViewHolder.binding;
            ((DetikTextView) listItemBinding.third).setText(relatedNewsItem.title);
            // The date and the timestamp must both be non-empty, or the time text is not set in
            // this bind; Long.valueOf throws NumberFormatException if the timestamp is not a
            // decimal number.
            if (!TextUtils.isEmpty(relatedNewsItem.dateTimestamp) && !TextUtils.isEmpty(relatedNewsItem.date)) {
                ((DetikTextView) listItemBinding.second).setText(timeAgoFormatter.formatRelativeTime(relatedNewsItem.date, Long.valueOf(relatedNewsItem.dateTimestamp)));
            }
            RssDaoItem rssDaoItem = new RssDaoItem();
            rssDaoItem.news_id = relatedNewsItem.newsId;
            // The click listener must be a RelatedNewsOpener, because of this cast.
            relatedNewsViewHolder.itemView.setOnClickListener(new RelatedNewsClickListener(relatedNewsViewHolder, (RelatedNewsOpener) listener, rssDaoItem, relatedNewsItem, screenName, pageIndex));
            return;
        }
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
        RelatedNewsItem relatedNewsItem = this.items.get(position);
        String screenName = this.screenName;
        PopularPageListener popularPageListener = this.adLoader;
        // The ad row is first collapsed to zero size and hidden; only a branch below that finds a
        // loaded ad restores MATCH_PARENT width and WRAP_CONTENT height and shows the row.
        nativeAdViewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        nativeAdViewHolder.itemView.setVisibility(View.GONE);
        NativeAd contentAd = relatedNewsItem.nativeContentAd;
        NativeAd appInstallAd = relatedNewsItem.nativeAppInstallAd;
        NativeCustomFormatAd customTemplateAd = relatedNewsItem.nativeCustomTemplateAd;
        NativeAd unifiedAd = relatedNewsItem.unifiedNativeAd;
        // Priority is content ad, then app-install ad, then custom template ad. The last branch
        // runs only when unifiedAd is non-null; with no ad loaded the row stays collapsed.
        if (contentAd != null) {
            nativeAdViewHolder.bindFirstAd(contentAd);
            nativeAdViewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nativeAdViewHolder.itemView.setVisibility(View.VISIBLE);
        } else if (appInstallAd != null) {
            nativeAdViewHolder.bindSecondAd(appInstallAd);
            nativeAdViewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nativeAdViewHolder.itemView.setVisibility(View.VISIBLE);
        } else if (customTemplateAd != null) {
            nativeAdViewHolder.bindCustomAd(customTemplateAd);
            nativeAdViewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nativeAdViewHolder.itemView.setVisibility(View.VISIBLE);
        } else if (unifiedAd != null) {
            nativeAdViewHolder.bindThirdAd(unifiedAd);
            nativeAdViewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nativeAdViewHolder.itemView.setVisibility(View.VISIBLE);
        }
        // isNativeLoaded is set before the request starts, so binding the same item again, for
        // example after scrolling back, starts no second load even while the first is still
        // running.
        if (relatedNewsItem.isNativeLoaded) {
            return;
        }
        relatedNewsItem.isNativeLoaded = true;
        // Loads through the holder's own loader, using the index carried by the NewsNativeAdsItem;
        // that cast holds because only type-1 items, whose adsItem is a NewsNativeAdsItem, reach
        // this branch.
        nativeAdViewHolder.adLoader.loadNativeAd(nativeAdViewHolder.itemView.getContext(), screenName, new RelatedNewsAdListenerWithLoader(nativeAdViewHolder, relatedNewsItem, (TaskDispatcher) popularPageListener), ((NewsNativeAdsItem) relatedNewsItem.adsItem).mIndexNative);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            // As in the article path, missingId names the view checked last, so a failed lookup
            // reports the right ID.
            int missingId = R.id.counter;
            View view = ViewInflater.inflate(viewGroup, R.layout.list_item, viewGroup, false);
            DetikTextView detikTextView = (DetikTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.counter);
            if (detikTextView != null) {
                missingId = R.id.flag;
                DetikTextView detikTextView2 = (DetikTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flag);
                if (detikTextView2 != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    RelatedNewsViewHolder relatedNewsViewHolder = new RelatedNewsViewHolder(linearLayout);
                    relatedNewsViewHolder.binding = new ListItemBinding(linearLayout, 9, detikTextView, detikTextView2);
                    Context context = relatedNewsViewHolder.itemView.getContext();
                    AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                    relatedNewsViewHolder.tracker = component.newAdLoader();
                    relatedNewsViewHolder.analyticsHelper = component.newRecommendationLoader();
                    return relatedNewsViewHolder;
                }
            }
            // Thrown when counter or flag is missing from the inflated list_item layout.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // An ad row gets a header, three views inflated from the same unified native ad layout and
        // one custom-format layout; all five go to the holder, whose bind methods receive the ad
        // kinds handled in onBindViewHolder.
        View headerView = inflater.inflate(R.layout.current_ad_header, viewGroup, false);
        NativeAdView firstAdView = (NativeAdView) inflater.inflate(R.layout.native_ad_unified, viewGroup, false);
        NativeAdView secondAdView = (NativeAdView) inflater.inflate(R.layout.native_ad_unified, viewGroup, false);
        NativeAdView thirdAdView = (NativeAdView) inflater.inflate(R.layout.native_ad_unified, viewGroup, false);
        LinearLayout customAdLayout = (LinearLayout) inflater.inflate(R.layout.custom_native_ad, viewGroup, false);
        return new NativeAdViewHolder(headerView, firstAdView, secondAdView, customAdLayout, thirdAdView);
    }
}
