/*
 * Routes the comment WebView's traffic. Each loaded resource and each tapped link is first offered
 * to the account URL handler, and a handled resource triggers a reload. Tapped links never
 * navigate inside the WebView; they go, in order, to a non-http handler, the account handler, the
 * in-app article viewer, or an external opener. When a page finishes, the loading indicator is
 * hidden through the fragment's presenter.
 */
package comment

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util3.ArticleHelper
import app.util3.LinkClassifier
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class CommentWebViewClient(private val fragment: CommentSheetFragment) : WebViewClient() {
    
    override fun onLoadResource(view: WebView?, url: String?) {
        view?.context?.let {
            // With no context, neither the handler nor the default behavior runs.
            val isLoginLogout = ArticleHelper.handleAccountUrl(it, url, fragment.presenter.config)

            if (isLoginLogout) {
                view.reload()
            } else {
                super.onLoadResource(view, url)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.presenter.mvpView?.hideLoading()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val stringUrl = request?.url.toString()
        if (ArticleHelper.openNonHttpLink(fragment.requireContext(), stringUrl)) {
            return true
        } else {
            if (ArticleHelper.handleAccountUrl(fragment.requireContext(), stringUrl, fragment.presenter.config)) {
                return true
            } else {
                val linkType = LinkClassifier.classify(stringUrl)
                // Links of this type open NewsDetailPagerActivity with the URL as its single
                // article and ARG_SOURCE_ARTICLE set to 7.
                if (linkType == LinkClassifier.LinkType.DETIK_APP) {
                    val context = fragment.requireContext()
                    val bundle = Bundle()
                    bundle.putInt("ARG_SOURCE_ARTICLE", 7)
                    bundle.putString("ARG_SINGLE_URL_ARTICLE", stringUrl)
                    val intent = Intent(context, NewsDetailPagerActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {
                    val context = fragment.requireContext()
                    LinkDispatcher.openExternalUrl(stringUrl, context, null)
                }
            }
        }

        // Every path returns true, so the WebView itself never follows a tapped link.
        return true
    }
}
