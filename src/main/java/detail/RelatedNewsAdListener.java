/*
 * Receives loaded ads for a related-news slot. It stores each ad on the news item and then calls
 * onRelatedNewsClicked with the holder's adapter position. Any exception inside either callback is
 * caught and printed, so it never reaches the ad loader.
 */
package detail;

import app.ads.DfpAdLoader.NativeAdCallback;
import app.util3.RelatedNewsListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.pelsatra.rss.data.model.item.RelatedNewsItem;

public final class RelatedNewsAdListener implements NativeAdCallback {
  public final NativeAdViewHolder holder;

  public final RelatedNewsItem newsItem;

  public final RelatedNewsListener callback;

  public RelatedNewsAdListener(
      NativeAdViewHolder holder,
      RelatedNewsItem newsItem,
      RelatedNewsListener callback) {
    this.holder = holder;
    this.newsItem = newsItem;
    this.callback = callback;
  }

  @Override
  public final void onCustomFormatLoaded(NativeCustomFormatAd nativeCustomTemplateAd) {
    try {
      newsItem.nativeCustomTemplateAd = nativeCustomTemplateAd;
      // A custom-format ad's impression is recorded as soon as it loads.
      // NativeAdViewHolder.bindCustomAd does not record it.
      newsItem.nativeCustomTemplateAd.recordImpression();
      callback.onRelatedNewsClicked(newsItem, holder.getAdapterPosition());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNativeLoaded(NativeAd unifiedNativeAd) {
    try {
      // A native ad is only stored; it is registered later through setNativeAd in a bind method.
      newsItem.unifiedNativeAd = unifiedNativeAd;
      callback.onRelatedNewsClicked(newsItem, holder.getAdapterPosition());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
