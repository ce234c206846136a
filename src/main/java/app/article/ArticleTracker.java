/*
 * Sends article-screen analytics. Panel taps become a panel_tracking event through
 * AnalyticsTracker2, and bookmarks go through AnalyticsTracker3 with a kanal, id and title path.
 * Tap kinds are identified by fixed action codes 1 to 6 held in fields, and callers pass one of
 * these codes together with a page type and a channel name.
 */
package app.article;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.click.ViewHelpers;
import app.dao.NewsRepository;
import app.repository.AccountRepository;
import app.util3.DataHolder;
import util.text.StringTruncator;

public final class ArticleTracker extends DataHolder {

    public final NewsRepository settings;
    public final AnalyticsTracker3 analytics;
    public final app.databinding.DataHolder navigation;
    public final AnalyticsTracker bookmarks;
    public final AccountRepository helper;
    public final AnalyticsTracker2 pageTracker;
    public final int tagAction;
    public final int bookmarkAction;
    public final int shareAction;
    public final int commentAction;
    public final int textSizeAction;
    public final int backAction;

    public ArticleTracker(NewsRepository settings, AnalyticsTracker3 analytics,
                          app.databinding.DataHolder navigation, AnalyticsTracker bookmarks,
                          AccountRepository helper, AnalyticsTracker2 pageTracker) {
        super(7, (char) 0);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // These codes are what trackPanelTap compares against, so callers must pass the same
        // numbers: 1 tag, 2 bookmark, 3 share, 4 comment, 5 text size, 6 back.
        this.tagAction = 1;
        this.bookmarkAction = 2;
        this.shareAction = 3;
        this.commentAction = 4;
        this.textSizeAction = 5;
        this.backAction = 6;
        this.settings = settings;
        this.analytics = analytics;
        this.navigation = navigation;
        this.bookmarks = bookmarks;
        this.helper = helper;
        this.pageTracker = pageTracker;
    }

    /**
     * An action outside 1 to 6 leaves the action and label empty and sets no destination title,
     * yet the event is still logged.
     */
    public final void trackPanelTap(int pageType, int action, String kanal) {
        String gaEventAction = "";
        String gaEventLabel = "";
        String ptDestTitle = null;

        // Only comment, text size and back set a destination title; the other actions leave it
        // null, so the bundle omits that key.
        if (action == this.tagAction) {
            gaEventAction = "klik tag 0";
            gaEventLabel = "tag";
        } else if (action == this.bookmarkAction) {
            gaEventAction = "tap bookmark";
            gaEventLabel = "navbar";
        } else if (action == this.shareAction) {
            gaEventAction = "tap share";
            gaEventLabel = "navbar";
        } else if (action == this.commentAction) {
            ptDestTitle = "box komentar";
            gaEventAction = "komentar";
            gaEventLabel = "box komentar";
        } else if (action == this.textSizeAction) {
            gaEventAction = "tap text size";
            ptDestTitle = "text size artikel";
            gaEventLabel = "navbar";
        } else if (action == this.backAction) {
            ptDestTitle = "back artikel";
            gaEventAction = "tap back";
            gaEventLabel = "navbar";
        }

        AnalyticsTracker2 pageTracker = this.pageTracker;
        pageTracker.getClass();
        // The numeric page type is turned into a text label by the static pageTypeLabel before it
        // goes into the bundle.
        String ptOriginType = AnalyticsTracker2.pageTypeLabel(pageType);

        Bundle params = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking");
        // The action text is passed through StringTruncator.truncate with a limit of 100, while
        // the label is stored unchanged.
        params.putString("gaEventAction", StringTruncator.truncate(100, gaEventAction));
        params.putString("gaEventLabel", gaEventLabel);
        params.putString("detikPtOriginPageType", ptOriginType);
        params.putString("detikPtOriginPageKanal", kanal);

        if (ptDestTitle != null) {
            params.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, ptDestTitle));
        }

        // The same panel_tracking name is used both as the category value in the bundle and as the
        // logged event name.
        AnalyticsTracker2.logEvent(params, "panel_tracking");
    }

    public final void trackBookmark(FragmentActivity fragment, String kanal, RssDaoItem item) {
        // Joins the parent kanal, news id and title with slashes; for example, parent news, id 123
        // and title Foo give news/123/Foo.
        String path = item.kanalParent + "/" + item.news_id + "/" + item.title;
        // Passes the caller's kanal and the built path along with the fixed name Bookmark.
        this.analytics.sendEvent(fragment, "Bookmark", kanal, path);
    }
}
