/*
 * Handles a click on a related-news row, with repeat clicks filtered by DebouncedClickListener. It
 * forwards the adapter position to the optional opener, then reports the click as
 * CLICK_RELATED_ARTICLE through the holder's AnalyticsTracker. It also logs a "panel_tracking"
 * bundle labelled "berita terkait", so the holder's tracker and analyticsHelper must be set first.
 */
package detail;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.util3.DebouncedClickListener;
import app.util3.ItemClickListener;
import app.news.list.RelatedNewsOpener;
import util.text.StringTruncator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class RelatedNewsClickListener extends DebouncedClickListener {

  public final RelatedNewsViewHolder holder;

  public final String label;

  public final RssDaoItem primaryItem;

  public final RssDaoItem secondaryItem;

  public final RelatedNewsItem relatedNewsItem;

  public final String pageChannel;

  public final int originPageId;

  @Nullable
  public final ItemClickListener clickListener;

  public RelatedNewsClickListener(
      RelatedNewsViewHolder holder,
      RelatedNewsOpener openRelatedNews,
      RssDaoItem primaryItem,
      RelatedNewsItem relatedNewsItem,
      String pageChannel,
      int originPageId) {

    // secondaryItem and label are always null here, so trackArticleEvent always receives nulls for
    // them.
    this.holder = holder;
    this.clickListener = openRelatedNews;
    this.primaryItem = primaryItem;
    this.secondaryItem = null;
    this.relatedNewsItem = relatedNewsItem;
    this.label = null;
    this.pageChannel = pageChannel;
    this.originPageId = originPageId;
  }

  @Override
  public final void onDebouncedClick(View v) {
    if (clickListener != null) {
      clickListener.onItemClick(holder.getBindingAdapterPosition(), v);
    }

    // The position is 1-based. A holder no longer bound reports NO_POSITION (-1), which becomes 0.
    holder.tracker.trackArticleEvent(
        AnalyticsTracker.CLICK_RELATED_ARTICLE,
        primaryItem,
        holder.getBindingAdapterPosition() + 1,
        secondaryItem,
        relatedNewsItem.title,
        label);

    String eventName = relatedNewsItem.title;
    int position = holder.getBindingAdapterPosition() + 1;
    String pageType = AnalyticsTracker2.pageTypeLabel(originPageId);
    // For example, binding position 0 gives "klik artikel 1". The value is never null, so the next
    // line always truncates it with limit 100.
    String eventAction = "klik artikel " + position;
    Bundle bundle = BundleBuilder.createBundle(holder.analyticsHelper, "gaEventCategory", "panel_tracking");
    bundle.putString("gaEventAction", eventAction != null ? StringTruncator.truncate(100, eventAction) : null);
    bundle.putString("gaEventLabel", "berita terkait");
    bundle.putString("detikPtOriginPageType", pageType);
    bundle.putString("detikPtOriginPageKanal", pageChannel);
    // When the related item has no title, the destination-title key is left out of the bundle.
    if (eventName != null) {
      bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, eventName));
    }
    AnalyticsTracker2.logEvent(bundle, "panel_tracking");
  }
}
