/*
 * Same flow as RelatedNewsAdListener, but the loaded ad is reported through onPopularPageClick.
 * Exceptions thrown inside a callback are caught and printed.
 */
package detail;

import app.ads.DfpAdLoader.NativeAdCallback;
import app.dispatch.TaskDispatcher;
import app.util3.PopularPageListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.pelsatra.rss.data.model.item.RelatedNewsItem;

public final class RelatedNewsAdListenerWithLoader implements NativeAdCallback {

  public final NativeAdViewHolder holder;

  public final RelatedNewsItem newsItem;

  public final PopularPageListener callback;

  /**
   * The TaskDispatcher argument is stored in the PopularPageListener field, so TaskDispatcher must
   * be a PopularPageListener subtype for this to compile.
   */
  public RelatedNewsAdListenerWithLoader(
      NativeAdViewHolder holder,
      RelatedNewsItem newsItem,
      TaskDispatcher callback) {
    this.holder = holder;
    this.newsItem = newsItem;
    this.callback = callback;
  }

  @Override
  public final void onCustomFormatLoaded(NativeCustomFormatAd nativeCustomTemplateAd) {
    try {
      newsItem.nativeCustomTemplateAd = nativeCustomTemplateAd;
      // The impression is counted on load, before the listener is told about the ad.
      newsItem.nativeCustomTemplateAd.recordImpression();
      callback.onPopularPageClick(newsItem, holder.getAdapterPosition());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNativeLoaded(NativeAd unifiedNativeAd) {
    try {
      newsItem.unifiedNativeAd = unifiedNativeAd;
      callback.onPopularPageClick(newsItem, holder.getAdapterPosition());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
