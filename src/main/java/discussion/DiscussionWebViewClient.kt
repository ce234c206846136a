/*
 * Routes the discussion WebView's events for ArticleDiscussionFragment. Page start and finish show
 * and hide the fragment's progress bar, but only while its presenter still has a view attached.
 * Account URLs are handed to ArticleHelper both when resources load and when links are followed.
 * The link handler returns true every time, so the app decides where each link goes and the
 * WebView never navigates by itself.
 */
package discussion

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import app.util3.ArticleHelper
import app.util3.LinkClassifier

class DiscussionWebViewClient(overloadUrl : ArticleDiscussionFragment) : WebViewClient() {
    val fragment = overloadUrl

    /**
     * A resource that handleAccountUrl handles makes the page reload, and any other resource goes
     * through the default handling.
     */
    override fun onLoadResource(view : WebView?, url : String?) {
        if (view != null) {
            val context = view.getContext()
            if (context != null) {
                val handled = ArticleHelper.handleAccountUrl(
                        context, url,
                fragment.presenter.accountRepository)
                if (handled) {
                    view.reload()
                } else {
                    super.onLoadResource(view, url)
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout.
     */
    override fun onPageFinished(view : WebView?, url : String?) {
        super.onPageFinished(view, url)
        // The check keeps this callback from reaching a binding cleared by onDestroyView.
        if (fragment.presenter.isViewAttached()) {
            (fragment.binding!!.progressBar as ProgressBar).visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the bar on each page start, and the finish callbacks hide it again.
     */
    override fun onPageStarted(view : WebView?, url : String?, favicon : Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (fragment.presenter.isViewAttached()) {
            (fragment.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order: non-HTTP links, then account URLs, then the classified link type, which
     * opens the detail screen, the comment sheet or an external viewer.
     */
    override fun shouldOverrideUrlLoading(view : WebView?, request : WebResourceRequest?) : Boolean {
        // A null request produces the string "null", not a null value.
        val urlString = request?.url.toString()

        val ctx = fragment.requireContext()

        if (ArticleHelper.openNonHttpLink(ctx, urlString)) {
            return true
        }

        val presenter = fragment.presenter
        if (ArticleHelper.handleAccountUrl(fragment.requireContext(), urlString, presenter.accountRepository)) {
            return true
        }

        val type = LinkClassifier.classify(urlString)
        if (type == LinkClassifier.LinkType.DETIK_APP) {
            val context = fragment.requireContext()
            val bundle = Bundle()
            bundle.putInt("ARG_SOURCE_ARTICLE", 7)
            bundle.putString("ARG_SINGLE_URL_ARTICLE", urlString)
            val detailIntent = Intent(context, NewsDetailPagerActivity::class.java)
            detailIntent.putExtras(bundle)
            context.startActivity(detailIntent)
        } else if (type === (LinkClassifier.LinkType.BOTTOM_SHEET_COMMENT)) {
            fragment.showCommentSheet()
        } else {
            val context = fragment.requireContext()
            LinkDispatcher.openExternalUrl(urlString, context, null)
        }

        // Every link is consumed here, so the WebView itself loads none.
        return true
    }
}
