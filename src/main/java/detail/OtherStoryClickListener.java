/*
 * Handles a click on an "other story" row, with repeat clicks filtered by DebouncedClickListener.
 * It first forwards the row's adapter position to the optional opener. Then it reports the click
 * twice: once through the holder's AnalyticsTracker and once as a "panel_tracking" bundle built
 * with the holder's analyticsHelper. The holder's tracker and analyticsHelper must be set before
 * any click.
 */
package detail;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.util3.DebouncedClickListener;
import app.util3.ItemClickListener;
import app.news.list.OtherStoryOpener;
import util.text.StringTruncator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class OtherStoryClickListener extends DebouncedClickListener {

  public final OtherStoryViewHolder holder;

  public final String label;

  public final RssDaoItem primaryItem;

  public final RssDaoItem secondaryItem;

  public final OtherStoryItem otherStoryItem;

  public final String pageChannel;

  public final int originPageId;

  @Nullable
  public final ItemClickListener clickListener;

  public OtherStoryClickListener(
      OtherStoryViewHolder holder,
      OtherStoryOpener openOtherStory,
      RssDaoItem primaryItem,
      OtherStoryItem otherStoryItem,
      String pageChannel,
      int originPageId) {

    // secondaryItem and label are always null here, so trackArticleEvent always gets nulls for
    // them.
    this.holder = holder;
    this.clickListener = openOtherStory;
    this.primaryItem = primaryItem;
    this.secondaryItem = null;
    this.otherStoryItem = otherStoryItem;
    this.label = null;
    this.pageChannel = pageChannel;
    this.originPageId = originPageId;
  }

  @Override
  public final void onDebouncedClick(View v) {
    if (clickListener != null) {
      clickListener.onItemClick(holder.getBindingAdapterPosition(), v);
    }

    // Positions are sent 1-based. An unbound holder reports NO_POSITION (-1), which becomes 0.
    holder.tracker.trackArticleEvent(
        AnalyticsTracker.CLICK_READ_ALSO,
        primaryItem,
        holder.getBindingAdapterPosition() + 1,
        secondaryItem,
        otherStoryItem.title,
        label);

    String eventName = otherStoryItem.title;
    int position = holder.getBindingAdapterPosition() + 1;
    String pageType = AnalyticsTracker2.pageTypeLabel(originPageId);
    // For example, binding position 2 gives "klik artikel 3". The string is never null, so the
    // check on the next line always takes the truncate branch.
    String eventAction = "klik artikel " + position;
    Bundle bundle = BundleBuilder.createBundle(holder.analyticsHelper, "gaEventCategory", "panel_tracking");
    bundle.putString("gaEventAction", eventAction != null ? StringTruncator.truncate(100, eventAction) : null);
    bundle.putString("gaEventLabel", "baca juga");
    bundle.putString("detikPtOriginPageType", pageType);
    bundle.putString("detikPtOriginPageKanal", pageChannel);
    // A null story title leaves the destination-title key out of the bundle.
    if (eventName != null) {
      bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, eventName));
    }
    AnalyticsTracker2.logEvent(bundle, "panel_tracking");
  }
}
