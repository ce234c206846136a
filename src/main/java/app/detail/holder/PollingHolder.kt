/*
 * Shows a polling embed inside a web view created fresh on each bind. The embed markup from the
 * data is wrapped in a small HTML page that loads two remote scripts, and the page is loaded
 * against the data's base URL. The earlier web view is removed and destroyed first. A new one is
 * then configured, placed alone in the container and given a link handler. Link taps go through
 * the same ordered checks used for article content, but the final type comes from
 * LinkClassifier.classify.
 */
package app.detail.holder

import android.annotation.SuppressLint
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.dialog2.ContentWebView
import images.ImageUrls
import app.container.ContainerBinding
import app.util3.ArticleHelper
import app.util3.LinkClassifier
import webview.ChromeClient
import org.pelsatra.rss.data.model.item.detail_article.DetailPolling
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

@Suppress("unused")
class PollingHolder(
    override val binding: ContainerBinding,
    val listener: OnDetailArticleListener,
    val webChromeClient: ChromeClient,
) : HolderDetail<DetailPolling>(binding) {

    /**
     * Web view now in the container. It is null after teardown or when creation fails.
     */
    var webView: ContentWebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBind() {
        val context = itemView.context
        val embedUrl = data.embedUrl
        val baseUrl = data.baseUrl

        webView?.let { old ->
            binding.container.removeView(old)
            old.destroy()
        }
        // Cleared before creation, so a failed construction leaves no reference to the destroyed
        // view.
        webView = null

        // webSettings holds the new ContentWebView, or null if the constructor threw. In that case
        // nothing more happens for this bind.
        val webSettings = try {
            ContentWebView(context)
        } catch (_: Exception) {
            null
        }?.apply {
            setBackgroundColor(0)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false

            val settings = this.settings
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true

            // The embed markup from the data is placed unchanged inside a div in the body.
            val html = ("<html><head>" +
                    ("<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">" +
                            "<style type=\"text/css\">" + null +
                            "</style>") +
                    ("<script src=\"https://cdn.newsportal.example/video/lib/jquery-1.11.2.min.js\"></script>" +
                            "<script src=\"https://cdn.newsportal.example/libs/livecounter/liveUserCounterResponse.js?v=123456#mobileid=" +
                            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) +
                            "\"></script>") +
                    "</head>" +
                    "<body>" +
                    "<div>" +
                    embedUrl +
                    "</div>" +
                    "</body>" +
                    "</html>"
                    )
            // Loading with baseUrl makes relative URLs in the embed resolve against it, and no
            // history URL is given.
            loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        webView = webSettings

        webSettings?.let { view ->
            binding.container.removeAllViews()
            binding.container.addView(view)
            // Every non-null URL is consumed with a return of true, so the page never navigates
            // inside the web view.
            view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val uri = request?.url
                    if (uri == null) {
                        return super.shouldOverrideUrlLoading(view, request)
                    } else {
                        val url = uri.toString()
                        val isCommentLink = url.contains("comm1")

                        // The first match ends the method. The order is the non-HTTP opener, then
                        // auth dispatch, then the self-link retry for flagged links, then
                        // classification.
                        if (ArticleHelper.openNonHttpLink(itemView.context, uri.toString())) {
                            return true
                        }
                        if (ArticleHelper.dispatchAuthUrl(uri.toString(), listener)) {
                            return true
                        }
                        if (isCommentLink && ImageUrls.dropSizeSuffix(uri.toString()) == data.articleUrl) {
                            listener.onErrorRetry()
                            return true
                        }
                        // For example, a URL that classify reports as IN_APP_BROWSER goes to
                        // onPollingVoted with the comment flag. A type outside the four shown is
                        // consumed with no call.
                        when (LinkClassifier.classify(uri.toString())) {
                            LinkClassifier.LinkType.EXTERNAL_BROWSER -> listener.onShareClicked(uri.toString())
                            LinkClassifier.LinkType.IN_APP_BROWSER -> listener.onPollingVoted(uri.toString(), isCommentLink)
                            LinkClassifier.LinkType.NATIVE_VIDEO_FULLSCREEN -> listener.onLinkClicked(uri.toString())
                            LinkClassifier.LinkType.DETIK_APP -> listener.onImageClicked(uri.toString())
                            else -> {}
                        }
                        return true
                    }
                }
            }
            view.webChromeClient = webChromeClient
            // The attached web view is handed to the listener through onVideoSelected.
            listener.onVideoSelected(view)
        }
    }
}
