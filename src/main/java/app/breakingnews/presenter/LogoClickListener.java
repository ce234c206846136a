/*
 * Opens a landing page when a logo is tapped and logs a panel-tracking event with fixed values.
 * The secondary constructor takes the label, URL and destination from a channel and its promo
 * logos. The label only sets the flag passed to openLanding.
 */
package app.breakingnews.presenter;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import util.text.StringTruncator;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.ui.main.MainActivity;

public final class LogoClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final String label;
   public final String url;
   public final int destination;

   public LogoClickListener(MainActivity activity, String label, String url, int destination) {
      this.activity = activity;
      this.label = label;
      this.url = url;
      this.destination = destination;
   }

   /**
    * The channel header's promo logo: it redirects only when a day or night promo logo is set, to
    * the channel's landing URL by the channel's destination (-1, none, without a channel).
    */
   public LogoClickListener(MainActivity activity, String dayLogoUrl, String nightLogoUrl, ChannelItem channel, String channelTitle) {
      // The label is the two logo URLs joined, so it is non-empty when either is set: "" + "n.png"
      // gives "n.png". A null logo URL becomes the text "null" and so counts as set.
      this(activity, dayLogoUrl + nightLogoUrl, channel != null ? channel.urlLanding : "", channel != null ? channel.destination : -1);
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      // The label must be non-null, because isEmpty is called on it.
      boolean hasLabel = !this.label.isEmpty();
      String url = this.url;
      mainActivity.openLanding(this.destination, url, hasLabel);

      // Unlike the channel logo listener, every value in this event is constant, whatever the URL
      // or destination.
      Bundle bundle = BundleBuilder.createBundle(mainActivity.mainPresenter.firebaseHelper, "gaEventCategory", "panel_tracking");
      bundle.putString("gaEventAction", StringTruncator.truncate(100, "tap logo newsportal"));
      bundle.putString("gaEventLabel", "logo newsportal");
      bundle.putString("detikPtOriginPageType", "wpterupdate");
      bundle.putString("detikPtOriginPageKanal", "2");
      bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, "newsportal"));
      AnalyticsTracker2.logEvent(bundle, "panel_tracking");
   }
}
