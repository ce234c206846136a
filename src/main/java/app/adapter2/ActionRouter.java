/*
 * Routes two UI callbacks for an article detail screen. A click on an entry in the page list
 * scrolls the article to that entry, and a toolbar menu click either shares a link or opens the
 * article outside the app. The target field holds the fragment and payload holds the data the
 * callback needs: the list of page items for item clicks, the share URL for menu clicks. Item
 * clicks finish through ScrollAndDismissRunnable or ScrollPostRunnable, posted on the fragment's
 * main handler, which scroll the outer view and close the page list.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.login.LinkDispatcher;

import app.analytics.AnalyticsHelper;
import util.text.StringTruncator;
import app.analytics.AnalyticsTracker2;
import app.click.ViewHelpers;
import app.util3.ItemClickListener;

/**
 * Which callback is used decides what target and payload must hold. Both are cast without checks,
 * so a mismatched pair throws ClassCastException.
 */
public final class ActionRouter implements ItemClickListener, Toolbar.OnMenuItemClickListener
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
    public void onItemClick(int position, View view) {
        NewsDetailFragment fragment = (NewsDetailFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
        // The analytics label comes from the adapter item at the clicked position, while the
        // scroll target comes from payload; both are indexed by the same position.
        InnerPageItem item = fragment.innerPageAdapter.items.get(position);
        // Key events without their own title fall back to the item title
        String label = !item.mTitleKeyEvent.isEmpty() ? item.mTitleKeyEvent : item.mStrTitle;
        fragment.viewModel.analytics.sendEvent(activity, "Live Report", "Key Event", label);
        fragment.scrollPosition = position;
        InnerPageItem selected = (InnerPageItem) ((List) this.payload).get(position);
        // The scroll target is the item's index in the article's full page list, not the click
        // position.
        int indexOf = fragment.article.pageItem.indexOf(selected);
        // Up to itemCount - 2 the row is treated as already in the content adapter; beyond that
        // its page is loaded first. With itemCount 12, indices 0 to 10 take this branch.
        if (indexOf <= fragment.contentAdapter.itemCount - 2) {
            fragment.layoutManager.scrollToPosition(indexOf);
            View child = fragment.layoutManager.findViewByPosition(indexOf);
            // A row that is already laid out has its Y captured now; otherwise ScrollPostRunnable
            // reads the Y later. Both paths run 150 ms later on the main handler.
            if (child != null) {
                float y = child.getY();
                fragment.mainHandler.postDelayed(new ScrollAndDismissRunnable(fragment, y, 0), 150L);
            } else {
                fragment.mainHandler.postDelayed(new ScrollPostRunnable(fragment, indexOf), 150L);
            }
        } else {
            // Pages hold ten items each; load the page containing the item first
            int page = (int) Math.ceil(indexOf / 10.0);
            // Worked example: indexOf 23 gives ceil(2.3) = 3, and an exact multiple such as 20
            // gives page 2.
            fragment.contentAdapter.appendPage(page);
            fragment.layoutManager.scrollToPosition(indexOf);
            // The longer 1000 ms delay leaves more time for the appended page to be laid out
            // before the row's Y is read.
            fragment.mainHandler.postDelayed(new ScrollPostRunnable(fragment, indexOf), 1000L);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // This callback casts target to app.media.NewsDetailFragment, a different class from the
        // one onItemClick uses, and casts payload to the share URL.
        app.media.NewsDetailFragment fragment = (app.media.NewsDetailFragment) this.target;
        String url = (String) this.payload;
        RssDaoItem rssItem = fragment.article;
        // Without an article neither menu action runs, yet the click is still reported as handled.
        if (rssItem != null) {
            int itemId = menuItem.getItemId();
            // This id logs a share event and opens a plain-text share chooser. The other handled
            // id opens the article URL outside the app. Any other id does nothing.
            if (itemId == 2131361875) {
                String kanalId = fragment.kanalId;
                int pageTypeCode = fragment.category;
                RssDaoItem current = fragment.article;
                String title;
                // A missing article or title is logged as an empty page title.
                if (current == null || (title = current.title) == null) {
                    title = "";
                }
                String pageType = AnalyticsTracker2.pageTypeLabel(pageTypeCode);
                Bundle bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking");
                // Action and title values are cut to 100 characters before logging.
                bundle.putString("gaEventAction", StringTruncator.truncate(100, "klik share"));
                bundle.putString("gaEventLabel", "share");
                bundle.putString("detikPtOriginPageType", pageType);
                bundle.putString("detikPtOriginPageKanal", kanalId);
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text is payload, not the article URL that the other menu action
                // opens.
                intent.putExtra("android.intent.extra.TEXT", url);
                Context context = fragment.getContext();
                // Without a context nothing is started. A null chooser context leaves the chooser
                // title null.
                if (context != null) {
                    Context chooserContext = fragment.getContext();
                    context.startActivity(Intent.createChooser(intent,
                            chooserContext != null ? chooserContext.getString(2131820553) : null));
                }
            } else if (itemId == 2131361870) {
                LinkDispatcher.openExternalUrl(rssItem.URL, fragment.getActivity(), null);
            }
        }
        // Always true, so every menu click counts as consumed.
        return true;
    }
}
