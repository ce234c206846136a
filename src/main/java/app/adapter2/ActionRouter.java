package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.login.LinkDispatcher;

import app.analytics.AnalyticsTracker2;
import app.click.ViewHelpers;
import app.media.NewsDetailFragment;
import util.text.StringTruncator;

/**
 * One object serves the callbacks its creators hand it as. kind picks the branch in methods that
 * have several, and target and payload are cast to whatever that branch expects, so a wrong
 * pairing fails with ClassCastException only when the callback fires. Kind 2 is the article web
 * page's toolbar menu: target the page's fragment, payload the page URL.
 */
public final class ActionRouter implements Toolbar.OnMenuItemClickListener
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRouter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        NewsDetailFragment fragment = (NewsDetailFragment) this.target;
        String url = (String) this.payload;
        RssDaoItem rssItem = fragment.getArticle();
        // With no rssItem, nothing happens, yet the click still counts as handled.
        if (rssItem != null) {
            int itemId = menuItem.getItemId();
            if (itemId == 2131361875) {
                String kanalId = fragment.getKanalId();
                int pageTypeCode = fragment.getCategory();
                RssDaoItem current = fragment.getArticle();
                String title;
                // A missing title is replaced so the truncated analytics value is never null.
                if (current == null || (title = current.title) == null) {
                    title = "";
                }
                String pageType = AnalyticsTracker2.pageTypeLabel(pageTypeCode);
                Bundle bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking");
                bundle.putString("gaEventAction", StringTruncator.truncate(100, "klik share"));
                bundle.putString("gaEventLabel", "share");
                bundle.putString("detikPtOriginPageType", pageType);
                bundle.putString("detikPtOriginPageKanal", kanalId);
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
                // The share event is logged even if the chooser below is not shown.
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                Context context = fragment.getContext();
                // A detached fragment has no context, so the chooser is skipped.
                if (context != null) {
                    Context chooserContext = fragment.getContext();
                    context.startActivity(Intent.createChooser(intent,
                            chooserContext != null ? chooserContext.getString(2131820553) : null));
                }
            } else if (itemId == 2131361870) {
                LinkDispatcher.openExternalUrl(rssItem.URL, fragment.getActivity(), null);
            }
        }
        // Always true, so every menu click stops here, including unmatched ids.
        return true;
    }
}
