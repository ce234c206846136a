package commentlive

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.util3.ArticleHelper
import app.util3.LinkClassifier
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity
import org.pelsatra.rss.ui.custom.CustomSwipeRefreshLayout
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

/**
 * The live comment page's client: the same link rules as the comment sheet's, and the loading
 * state ends when a page finishes.
 */
class CommentWebViewClient(private val activity: CommentLiveActivity) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        // A login or logout URL reloads the page, so it shows the new state.
        if (ArticleHelper.handleAccountUrl(activity, url, activity.commentLivePresenter.config)) {
            view?.reload()
        } else {
            super.onLoadResource(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
        (activity.binding.swipeRefresh as CustomSwipeRefreshLayout).isRefreshing = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val stringUrl = request?.url.toString()
        if (ArticleHelper.openNonHttpLink(activity, stringUrl)) return true
        if (ArticleHelper.handleAccountUrl(activity, stringUrl, activity.commentLivePresenter.config)) return true
        if (LinkClassifier.classify(stringUrl) == LinkClassifier.LinkType.DETIK_APP) {
            val bundle = Bundle()
            bundle.putInt("ARG_SOURCE_ARTICLE", 7)
            bundle.putString("ARG_SINGLE_URL_ARTICLE", stringUrl)
            activity.startActivity(Intent(activity, NewsDetailPagerActivity::class.java).putExtras(bundle))
        } else {
            LinkDispatcher.openExternalUrl(stringUrl, activity, null)
        }
        // Every link is consumed here or opened elsewhere.
        return true
    }
}
