/*
 * Connects the detail fragment to pull-to-refresh and to the web view's file chooser. A refresh
 * asks the hosting pager activity to reopen the current article under that activity's channel id.
 * A file chooser launch records the camera path and value callback on the fragment, then starts
 * the chooser intent for a result.
 */
package app.article.adapter;

import android.content.Intent;
import android.webkit.ValueCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import webview.ChromeClient;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class RefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, ChromeClient.FileChooserLauncher {
    public final ArticleDetailFragment fragment;

    public RefreshCallbacks(ArticleDetailFragment articleDetailFragment) {
        this.fragment = articleDetailFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ArticleDetailFragment articleDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        RssDaoItem rssDaoItem = articleDetailFragment.article;
        // Either branch reopens the article with the activity's own channel id; the article's
        // parent channel id does not change the call.
        if (rssDaoItem == null || rssDaoItem.kanalParentId == null || rssDaoItem.kanalParentId.length() <= 0) {
            NewsDetailPagerActivity newsDetailPagerActivity = articleDetailFragment.detailCallback;
            // detailCallback must be set before a refresh; otherwise the uninitialised-property
            // exception reports it under the name mCallback.
            if (newsDetailPagerActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                throw null;
            }
            newsDetailPagerActivity.openArticle(articleDetailFragment.article, newsDetailPagerActivity.channel.id);
            return;
        }
        NewsDetailPagerActivity newsDetailPagerActivity2 = articleDetailFragment.detailCallback;
        if (newsDetailPagerActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCallback");
            throw null;
        }
        newsDetailPagerActivity2.openArticle(articleDetailFragment.article, newsDetailPagerActivity2.channel.id);
    }

    @Override // webview.ChromeClient.FileChooserLauncher
    public void launchFileChooser(Intent intent, ValueCallback valueCallback, String str) {
        ArticleDetailFragment articleDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        // Path and callback are stored on the fragment before the chooser starts, and 777 is the
        // request code its result will carry.
        articleDetailFragment.cameraPath = str;
        articleDetailFragment.filePathCallback = valueCallback;
        articleDetailFragment.startActivityForResult(intent, 777);
    }
}
