package app.media

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import app.util3.ArticleHelper
import app.util3.LinkClassifier

/** Page load — shows progress bar, handles URL overrides (http vs app) */
class PageLoadClient(val fragment: NewsDetailFragment) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {}

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (fragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
    }

    /**
     * The bar stays VISIBLE while loading. TouchActionListener records hit-test types only once it
     * is GONE again.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (fragment.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
    }

    /**
     * The checks run in order: helper-handled links first, then network URLs, then all other
     * schemes. Returning true stops the WebView from loading the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request produces the string "null", which is not a network URL.
        val url = request?.url.toString()
        val context = fragment.requireContext()

        // Links the helper opens by itself end here
        if (ArticleHelper.openNonHttpLink(context, url)) return true

        // HTTP/HTTPS links — app articles open in the detail pager, the rest go to ArticleHelper
        if (URLUtil.isNetworkUrl(url)) {
            val linkType = LinkClassifier.classify(url)
            val isRedirect = request?.isRedirect

            when (linkType) {
                LinkClassifier.LinkType.DETIK_APP -> {
                    // Let the WebView follow redirected article links
                    if (isRedirect == true) return false
                    val detailArgs = Bundle()
                    detailArgs.putInt("ARG_SOURCE_ARTICLE", 7)
                    detailArgs.putString("ARG_SINGLE_URL_ARTICLE", url)
                    val intent = Intent(fragment.activity, NewsDetailPagerActivity::class.java)
                    intent.putExtras(detailArgs)
                    fragment.startActivity(intent)
                }
                else -> {
                    val handled = ArticleHelper.handleAccountUrl(fragment.requireActivity(), url, fragment.mPresenter.profileStore)
                    // A URL the helper does not handle returns false, and the WebView loads it. If
                    // the helper handles it, pendingReload is set.
                    if (!handled) return false
                    fragment.pendingReload = true
                }
            }
            return true
        }

        // Other schemes — dispatched only after a tap on a link (hit-test types 7 and 8)
        if (fragment.retryCount == 7 || fragment.retryCount == 8) {
            LinkDispatcher.openExternalUrl(url, fragment.activity, null)
        }
        // Non-network URLs are always consumed, even when nothing dispatches them.
        return true
    }
}
