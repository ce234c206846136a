/*
 * Holds a headline row's binding, selected item, channel ids and analytics helpers, which
 * ItemClickListener reads when the row is clicked. trackHeadlineClick reports that click as a
 * panel tracking event, but only while no lipsus keyword is set.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.FirebaseEventParamKanal;
import app.analytics.dispatch.BundleBuilder;
import app.repository.AccountRepository;
import util.text.StringTruncator;

import app.databinding.DetailBinding;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class HeadlineViewHolder extends RecyclerView.ViewHolder {
    public DetailBinding binding;
    public AnalyticsTracker dataRangersHelper;
    public AnalyticsTracker2 gaHelper;
    public AccountRepository accountRepository;
    public LipsusKeyword lipsusKeyword;
    public RssDaoItem selectedItem;

    public String parentChannelId;
    public String channelId;
    public String sourcePage;

    public HeadlineViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The page type comes from path: "2" gives "wpterupdate", a path equal to parentChannelId
     * gives "wpkanal", and anything else gives "subkanal". For example, path "5" with parent "5"
     * gives "wpkanal". isLipsus only changes the event action text.
     */
    public final void trackHeadlineClick(String path, String parentChannelId, RssDaoItem item, boolean isLipsus) {
        String pageTitle = path.equals("2") ? "wpterupdate" : path.equals(parentChannelId) ? "wpkanal" : "subkanal";
        String title = item.title;
        FirebaseEventParamKanal eventParamKanal = new FirebaseEventParamKanal("panel_tracking", isLipsus ? "klik bookmark hl" : "klik artikel hl", "headline", sourcePage, pageTitle, path, title);
        if (lipsusKeyword == null) {
            // For path "2", a hand-built bundle with action "artikel hl" is logged instead of the
            // prebuilt panel event, and the method returns early. Every other path sends
            // eventParamKanal.
            if (path.equals("2")) {
                Bundle bundle = BundleBuilder.createBundle(gaHelper, "gaEventCategory", "panel_tracking");
                bundle.putString("gaEventAction", StringTruncator.truncate(100, "artikel hl"));
                bundle.putString("gaEventLabel", "headline");
                bundle.putString("detikPtOriginPageType", pageTitle);
                bundle.putString("detikPtOriginPageKanal", path);
                // A null title leaves the destination key out of the bundle. A non-null title is
                // passed through StringTruncator.truncate with limit 100.
                if (title != null) {
                    bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
                }
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                return;
            }
            AnalyticsTracker2.trackPanel(eventParamKanal);
        }
    }
}
