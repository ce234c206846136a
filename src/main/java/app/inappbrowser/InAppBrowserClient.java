/*
 * Drives page loading in the in-app browser activity. It shows the progress bar while a page
 * loads, hides it and stops the refresh spinner when the page finishes, and records the page URL
 * and title on the activity for the toolbar. Navigations pass through checks in a fixed order:
 * non-HTTP links, account URLs, failover mode, then link classification. The classification
 * decides whether the link opens the native article screen, an external browser, or loads in the
 * web view.
 */
package app.inappbrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import org.pelsatra.rss.ui.custom.CustomSwipeRefreshLayout;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

import app.repository.AccountRepository;
import app.util3.ArticleHelper;
import app.util3.LinkClassifier;

public final class InAppBrowserClient extends WebViewClient {
    public final InAppBrowserDetikActivity activity;

    public InAppBrowserClient(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // When the helper handles an account URL, this sets pendingReload on the activity and
        // reloads the page at once. The resource load then skips the base class.
        if (ArticleHelper.handleAccountUrl(activity, url, (AccountRepository) activity.webConfig.accountRepository)) {
            activity.pendingReload = true;
            view.reload();
            return;
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((ProgressBar) activity.binding.progressBar).setVisibility(View.INVISIBLE);
        ((CustomSwipeRefreshLayout) activity.binding.swipeRefresh).setRefreshing(false);
        // The dashboard and privacy pages keep the title and URL shown before them.
        if (activity.url.equals("https://connect.newsportal.example/dashboard/") ||
                activity.url.equals("https://connect.newsportal.example/privacy-policy")) {
            return;
        }
        // The check above reads the URL stored before this load. So once the stored URL is one of
        // those two pages, this method never replaces it.
        activity.url = url;
        activity.title = view.getTitle();
        String title = activity.title;
        String currentUrl = activity.url;
        Toolbar toolbar = activity.binding.toolbar;
        // A page opened from a dynamic link keeps its toolbar without title, though url and title
        // are still stored.
        if (toolbar != null && !activity.fromDynamicLink) {
            toolbar.setTitle(title);
            activity.binding.toolbar.setSubtitle(currentUrl);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ((ProgressBar) activity.binding.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String targetUrl = request.getUrl().toString();

        // If the helper opens the link itself, it returns true, and returning true stops the web
        // view from loading the link.
        if (ArticleHelper.openNonHttpLink(activity, targetUrl)) {
            return true;
        }

        // Unlike onLoadResource, no reload happens here: pendingReload is only set and the
        // navigation is cancelled.
        if (ArticleHelper.handleAccountUrl(activity, targetUrl, (AccountRepository) activity.webConfig.accountRepository)) {
            activity.pendingReload = true;
            return true;
        }

        // In failover mode every remaining link loads in the web view, and classification is
        // skipped.
        if (activity.isFailover) {
            return false;
        }

        // DETIK_APP opens the native article pager, EXTERNAL_BROWSER hands the link to
        // LinkDispatcher, and any other type returns false so the web view loads the link.
        LinkClassifier.LinkType linkType = LinkClassifier.classify(targetUrl);
        if (linkType == LinkClassifier.LinkType.DETIK_APP) {
            Bundle args = new Bundle();
            // The source value 7 and the single article URL travel as extras to the detail pager.
            // The web view itself never loads this link.
            args.putInt("ARG_SOURCE_ARTICLE", 7);
            args.putString("ARG_SINGLE_URL_ARTICLE", targetUrl);

            Intent intent = new Intent(activity, NewsDetailPagerActivity.class);
            intent.putExtras(args);
            activity.startActivity(intent);
            return true;
        }

        if (linkType == LinkClassifier.LinkType.EXTERNAL_BROWSER) {
            LinkDispatcher.openExternalUrl(targetUrl, activity, null);
            return true;
        }

        return false;
    }
}
