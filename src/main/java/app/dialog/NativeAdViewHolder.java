/*
 * Shows one native ad slot in a feed list and requests the ad the first time the slot's item is
 * bound. bindNativeAd first collapses and hides the row. It then fills and shows whichever ad the
 * RssDaoItem already holds: the unified NativeAd first, else the custom-format ad. When
 * DfpAdLoader delivers an ad, the callback stores it on the same item and passes the item and its
 * position to the PopularPageListener. State lives on the item (its ad fields and nativeAdLoaded
 * flag), not on the holder.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.DfpAdLoader;
import app.click.ClickDispatchListener;
import app.util3.PopularPageListener;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the application component in the constructor, so the view's application context
     * must be the app class.
     */
    public final DfpAdLoader nativeAdLoader;
    public final NativeAdView nativeAdView;
    public final LinearLayout customAdContainer;
    /**
     * Value of mStrPosition meaning "no stored position", in which case getAdPosition keeps the
     * adapter position.
     */
    public static final int NO_POSITION = 0;

    /**
     * Registers the asset views by id once, so bindNativeAd can reach them through the
     * NativeAdView getters.
     */
    public NativeAdViewHolder(View view, LinearLayout nativeFormatAdContainer, NativeAdView nativeAdView) {
        super(view);
        Context context = view.getContext();
        this.nativeAdLoader = ((DetikApp) context.getApplicationContext()).appComponent.pushProvider.get();
        this.customAdContainer = nativeFormatAdContainer;
        this.nativeAdView = nativeAdView;
        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setImageView(this.nativeAdView.findViewById(R.id.ad_image));
        this.nativeAdView.setAdvertiserView(this.nativeAdView.findViewById(R.id.ad_advertiser));
    }

    /**
     * For example, a NewsNativeAdsItem with mStrPosition 7 returns 7 even when the adapter has the
     * row at 4. mStrPosition 0, a null item, or ads of any other exact class (subclasses fail the
     * getClass check) return the adapter position.
     */
    public static int getAdPosition(NativeAdViewHolder holder, RssDaoItem rssItem) {
        int adPosition = holder.getAdapterPosition();
        // a stored position of a native ad item wins over the adapter position
        if (rssItem != null && rssItem.ads != null && rssItem.ads.getClass() == NewsNativeAdsItem.class) {
            int mStrPosition = ((NewsNativeAdsItem)rssItem.ads).mStrPosition;
            if (mStrPosition != NO_POSITION) {
                adPosition = mStrPosition;
            }
        }
        return adPosition;
    }

    public final void bindNativeAd(RssDaoItem rssItem, ChannelItem channelItem, PopularPageListener listener) {
        // The row starts at zero size and hidden, and stays that way when the item holds neither
        // ad kind yet.
        itemView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        itemView.setVisibility(View.GONE);
        NativeCustomFormatAd nativeCustomFormatAd = rssItem.nativeCustomTemplateAd;
        NativeAd nativeAd = rssItem.unifiedNativeAd;
        // The unified ad takes priority: when both ad fields are set, only this branch runs.
        if (nativeAd != null) {
            if (nativeAd.getHeadline() != null) {
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
            if (nativeAd.getCallToAction() != null) {
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getBody() != null) {
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            // Unlike headline, body and call to action, which keep their last text when absent,
            // the advertiser view is reset to empty.
            if (nativeAd.getAdvertiser() != null) {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText("");
            }
            // Only the first image is shown. The checks avoid an index error on a null or empty
            // list.
            if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0) != null) {
                ((ImageView) nativeAdView.getImageView()).setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
            nativeAdView.setNativeAd(nativeAd);
            // A view can have only one parent, so the ad view is detached first. This removes
            // every child of its former parent, not only the ad view. itemView must be a
            // FrameLayout.
            if (nativeAdView.getParent() != null)
                ((ViewGroup) nativeAdView.getParent()).removeAllViews();
            ((FrameLayout)itemView).removeAllViews();
            ((FrameLayout)itemView).addView(nativeAdView);
            // Restores full width and wrapped height, undoing the zero-size collapse from the
            // start of the method.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            nativeAdView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setVisibility(View.VISIBLE);
        }
        else if (nativeCustomFormatAd != null) {
            String baseUrl = "";
            // Assets are read by name. SubTitle fills the headline view and Headline fills the
            // body view. The call-to-action view is always hidden for this format.
            CharSequence subTitle = nativeCustomFormatAd.getText("SubTitle");
            CharSequence headline = nativeCustomFormatAd.getText("Headline");
            CharSequence website = nativeCustomFormatAd.getText("Advertiser");
            CharSequence sponsored = nativeCustomFormatAd.getText("Sponsored");
            if (subTitle != null && subTitle.length() > 0) {
                ((TextView) customAdContainer.findViewById(R.id.ad_headline)).setVisibility(View.VISIBLE);
                ((TextView) customAdContainer.findViewById(R.id.ad_headline)).setText(subTitle);
            }
            else {
                ((TextView) customAdContainer.findViewById(R.id.ad_headline)).setVisibility(View.GONE);
            }
            if (headline != null && headline.length() > 0) {
                ((TextView) customAdContainer.findViewById(R.id.ad_body)).setVisibility(View.VISIBLE);
                ((TextView) customAdContainer.findViewById(R.id.ad_body)).setText(headline);
            }
            else {
                ((TextView) customAdContainer.findViewById(R.id.ad_body)).setVisibility(View.GONE);
            }
            ((TextView) customAdContainer.findViewById(R.id.ad_call_to_action)).setVisibility(View.GONE);
            // The advertiser view shows the Sponsored text. Otherwise it is hidden and set to an
            // empty string.
            if (sponsored != null && sponsored.length() > 0) {
                ((TextView) customAdContainer.findViewById(R.id.ad_advertiser)).setVisibility(View.VISIBLE);
                ((TextView) customAdContainer.findViewById(R.id.ad_advertiser)).setText(sponsored);
            }
            else {
                ((TextView) customAdContainer.findViewById(R.id.ad_advertiser)).setVisibility(View.GONE);
                ((TextView) customAdContainer.findViewById(R.id.ad_advertiser)).setText(baseUrl);
            }
            if (nativeCustomFormatAd.getImage("Image") != null) {
                ((ImageView) customAdContainer.findViewById(R.id.ad_image)).setImageDrawable(nativeCustomFormatAd.getImage("Image").getDrawable());
            }
            if (customAdContainer.getParent() != null)
                ((ViewGroup) customAdContainer.getParent()).removeAllViews();
            // Unlike the unified path, clicks on this container go through ClickDispatchListener
            // with the ad and the value 11.
            customAdContainer.setOnClickListener(new ClickDispatchListener(nativeCustomFormatAd, 11));
            ((FrameLayout)itemView).removeAllViews();
            ((FrameLayout)itemView).addView(customAdContainer);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            customAdContainer.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setVisibility(View.VISIBLE);
        }
        // The flag makes the request happen once per item rather than once per bind. It is set
        // before the request, so this method does not ask again for the same item even if nothing
        // arrives.
        if (!rssItem.nativeAdLoaded) {
            rssItem.nativeAdLoaded = true;
            // Top-level channels have no parentId and use their own id.
            String parentChannel = channelItem.parentId != null ? channelItem.parentId : channelItem.id;
            int index;
            // Child channels always use index 3. Top-level channels read mIndexNative, which
            // requires rssItem.ads to be a NewsNativeAdsItem, or the cast throws.
            if (channelItem.parentId != null) {
                index = 3;
            } else {
                index = ((NewsNativeAdsItem)rssItem.ads).mIndexNative;
            }
            int adPosition;
            // The listed channels, and any id containing "414", force position 3. For example,
            // parent "UTAMA" with mIndexNative 5 requests 3, while a top-level channel "7" with
            // mIndexNative 5 requests 5.
            if (parentChannel.equals("SEARCH")
                    || parentChannel.equals("most_comment")
                    || parentChannel.equals("UTAMA")
                    || parentChannel.equals("999")
                    || parentChannel.equals("bookmark")
                    || parentChannel.equals("lifestyle")
                    || parentChannel.contains("414")
                    || parentChannel.equals("berita_daerah")) {
                adPosition = 3;
            } else {
                adPosition = index;
            }
            String channelParent;
            // Search, regional and any "414" channel request ads for channel "2". All others use
            // their own parent channel id.
            if (parentChannel.equals("SEARCH") || parentChannel.equals("berita_daerah") || parentChannel.contains("414")) {
                channelParent = "2";
            }
            else {
                channelParent = parentChannel;
            }
            nativeAdLoader.loadNativeAd(itemView.getContext(), channelParent, new DfpAdLoader.NativeAdCallback() {
                @Override
                public final void onCustomFormatLoaded(NativeCustomFormatAd customFormatAd) {
                    try {
                        // Calls removeAllNativeAds on the item before storing the new ad, so
                        // bindNativeAd picks the display branch for whichever ad arrived last.
                        rssItem.removeAllNativeAds();
                        rssItem.nativeCustomTemplateAd = customFormatAd;
                        // Only the custom format records its impression here. The unified ad is
                        // handed to NativeAdView.setNativeAd when it is displayed.
                        customFormatAd.recordImpression();
                        listener.onPopularPageClick(rssItem, getAdPosition(NativeAdViewHolder.this, rssItem));
                    }
                    catch (Exception e) {
                        // Exceptions, including those from the listener, are printed and
                        // swallowed, so they never propagate back into the ad loader.
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onNativeLoaded(NativeAd ad) {
                    try {
                        rssItem.removeAllNativeAds();
                        rssItem.unifiedNativeAd = ad;
                        listener.onPopularPageClick(rssItem, getAdPosition(NativeAdViewHolder.this, rssItem));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, adPosition);
        }
    }
}
