package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.FirebaseEventParamKanal;
import app.repository.AccountRepository;
import org.pelsatra.rss.data.model.item.RssDaoItem;

/**
 * A newsfeed article row: its article and the page it is listed on (channel, parent channel, source
 * and region page), which the row's click reports. Fields are set by the adapter before a click.
 */
public class NewsFeedViewHolder extends RecyclerView.ViewHolder {
    public RssDaoItem item;
    public String sourcePage = "";
    public String regionPage = "";
    public String channelId = "";
    public String parentChannelId = "";
    public AnalyticsTracker dataRangersHelper;
    public AccountRepository accountRepository;

    public NewsFeedViewHolder(View itemView) {
        super(itemView);
    }

    /** The article's place in the feed as the trackers number it, from 1. */
    public int getPagePosition() {
        return getBindingAdapterPosition() + 1;
    }

    /**
     * Reports the click as a panel event; the page type follows the channel as for the headline:
     * "2" is "wpterupdate", the parent channel itself "wpkanal", otherwise "subkanal".
     */
    public final void trackNewsfeedClick(String path, String parentChannelId, RssDaoItem item, boolean isBookmark) {
        String pageTitle = "2".equals(path) ? "wpterupdate" : path != null && path.equals(parentChannelId) ? "wpkanal" : "subkanal";
        AnalyticsTracker2.trackPanel(new FirebaseEventParamKanal("panel_tracking", isBookmark ? "klik bookmark" : "klik artikel",
                "newsfeed", sourcePage, pageTitle, path, item.title));
    }
}
