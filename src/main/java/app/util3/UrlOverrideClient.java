/*
 * Web view client that routes navigation out of the page. shouldOverrideUrlLoading first offers
 * the URL to ArticleHelper for non-network schemes and account URLs, lets the web view load any
 * other non-network URL, and classifies network URLs with LinkClassifier using the remote config
 * loader. Each class opens a different destination: the app's article pager, an external browser,
 * an in-app browser or a fullscreen video. onLoadResource applies the same helpers to resource
 * loads.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

import app.analytics.AnalyticsTracker3;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.AccountRepository;

public final class UrlOverrideClient extends WebViewClient {
    public final Context context;
    public final AccountRepository navigator;
    public final RemoteConfigLoader sourceResolver;
    public final AnalyticsTracker3 analytics;

    public UrlOverrideClient(Context context, AccountRepository accountRepository, RemoteConfigLoader remoteConfigLoader, AnalyticsTracker3 analyticsTracker3) {
        this.context = context;
        this.navigator = accountRepository;
        this.sourceResolver = remoteConfigLoader;
        this.analytics = analyticsTracker3;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        Context context = this.context;
        // Runs for every resource load; inline data, about and blob resources open nothing. The
        // result of openNonHttpLink is not used here. Only an account URL changes the flow, by
        // reloading the page instead of calling super.
        if (url != null && !URLUtil.isNetworkUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isAboutUrl(url) && !url.startsWith("blob:")) {
            ArticleHelper.openNonHttpLink(context, url);
        }
        if (ArticleHelper.handleAccountUrl(context, url, this.navigator)) {
            view.reload();
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String string = request.getUrl().toString();
        Context context = this.context;
        // The helpers run in order, and the first one that handles the URL stops the web view from
        // loading it.
        if (ArticleHelper.openNonHttpLink(context, string)) {
            return true;
        }
        if (ArticleHelper.handleAccountUrl(context, string, this.navigator)) {
            return true;
        }
        // A non-network URL that neither helper took is left for the web view to load.
        if (!URLUtil.isNetworkUrl(string)) {
            return false;
        }
        LinkClassifier.LinkType linkTypeClassify = LinkClassifier.classify(string, this.sourceResolver);
        LinkClassifier.LinkType linkType = LinkClassifier.LinkType.DETIK_APP;
        if (linkTypeClassify == linkType) {
            // App article links open the detail pager on that single URL, with source value 7 in
            // the bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_SOURCE_ARTICLE", 7);
            bundle.putString("ARG_SINGLE_URL_ARTICLE", string);
            Intent intent = new Intent(context, (Class<?>) NewsDetailPagerActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (linkTypeClassify == LinkClassifier.LinkType.EXTERNAL_BROWSER) {
            LinkDispatcher.openExternalUrl(string, context, null);
        } else if (linkTypeClassify == LinkClassifier.LinkType.IN_APP_BROWSER) {
            LinkDispatcher.openInAppBrowser(string, context, false, null);
        } else if (linkTypeClassify == LinkClassifier.LinkType.NATIVE_VIDEO_FULLSCREEN) {
            try {
                // The event label is the URL's title query parameter; any exception from the event
                // or the launch is ignored, and the link is still consumed.
                this.analytics.sendEvent(context, "Video Embed NewsTV", "Play", Uri.parse(string).getQueryParameter("title"));
                VideoFullscreenActivity.IntentLauncher.startEmbedVideo(context, string);
            } catch (Exception e) {
            }
        }
        // Every network URL returns true, including one whose type no branch matches, so the web
        // view never navigates to it itself.
        return true;
    }
}
