/*
 * Handles a tap on a channel logo. The main activity opens the channel's landing URL by its
 * destination, then a panel-tracking analytics event records the tap with the stored label and the
 * channel id.
 */
package app.breakingnews.presenter;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.text.LabelFormatter;
import util.text.StringTruncator;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.ui.main.MainActivity;

public final class ChannelLogoClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final String primaryText;
   public final String secondaryText;
   public final ChannelItem channel;
   public final String label;

   public ChannelLogoClickListener(MainActivity activity, String primaryText, String secondaryText, ChannelItem channel, String label) {
      this.activity = activity;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.channel = channel;
      this.label = label;
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      // Both texts must be non-null because isEmpty is called on them. The flag is true when
      // either text has content.
      boolean hasText = !this.primaryText.isEmpty() || !this.secondaryText.isEmpty();
      ChannelItem channel = this.channel;
      String urlLanding = channel.urlLanding;
      mainActivity.openLanding(channel.destination, urlLanding, hasText);

      BreakingNewsPresenter presenter = mainActivity.mainPresenter;
      String label = this.label;
      // With the label "sport" the action reads "tap logo sport". A null label becomes the text
      // "tap logo null", so the action is never null.
      String eventAction = "tap logo " + label;
      String eventLabel = LabelFormatter.format("indeks ", label);
      String channelId = channel.id;
      Bundle bundle = BundleBuilder.createBundle(presenter.firebaseHelper, "gaEventCategory", "panel_tracking");
      bundle.putString("gaEventAction", eventAction != null ? StringTruncator.truncate(100, eventAction) : null);
      bundle.putString("gaEventLabel", eventLabel);
      bundle.putString("detikPtOriginPageType", "");
      bundle.putString("detikPtOriginPageKanal", channelId);
      // The destination title is added only when a label exists, so a null label leaves that key
      // out of the bundle.
      if (label != null) {
         bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, label));
      }

      AnalyticsTracker2.logEvent(bundle, "panel_tracking");
   }
}
