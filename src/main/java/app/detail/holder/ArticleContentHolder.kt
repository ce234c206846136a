/*
 * Binds an article body into a list row by building a fresh web view on each bind, loading
 * generated HTML into it and sending every link the page tries to open to a listener callback.
 * onBind first tears down any web view left from an earlier bind. It then creates and configures a
 * new one, and only if that works fills the title and editor texts and installs the link handler.
 * Link taps pass through an ordered chain of checks, and the first match decides which listener
 * method gets the URL. The current web view is the only state kept between binds.
 */
package app.detail.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import androidx.core.content.ContextCompat
import app.dialog2.ContentWebView
import images.ImageUrls
import app.ads.AdsLayoutBinding
import app.util3.AppUtils
import app.util3.ArticleHelper
import app.util3.ArticleHtmlBuilder
import app.util3.LinkClassifier
import webview.ChromeClient
import java.util.regex.Pattern
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * Takes the row binding, the listener that receives link and video events, and the chrome client
 * attached to each web view this holder creates.
 */
class ArticleContentHolder(
    override val binding: AdsLayoutBinding,
    val listener: OnDetailArticleListener,
    val webChromeClient: ChromeClient,
) : HolderDetail<DetailContent>(binding) {

    /**
     * Web view now placed in webContainer. It is kept so the next bind can remove and destroy it,
     * and it is null when creation failed.
     */
    var webView: ContentWebView? = null

    @SuppressLint("SetJavaScriptEnabled", "AddJavaScriptInterface")
    override fun onBind() {
        val context = itemView.context
        val content = data.content
        val fontSize = data.fontSize
        val cssStyle = data.cssStyle
        val baseUrl = data.baseUrl
        // Turns the stored size step into the default font size. A null fontSize counts as 1 and
        // gives 15, and a fontSize of 3 gives 17.
        val fontSizeInWebView = (fontSize ?: 1) + 14

        // Removing and destroying the earlier web view first stops a recycled row from stacking
        // views or keeping an old page alive.
        webView?.let { old ->
            binding.webContainer.removeView(old)
            old.destroy()
        }

        // If the constructor throws, webView becomes null. Everything in the later block,
        // including the title and editor text, is then skipped for this bind.
        webView = try {
            ContentWebView(context)
        } catch (_: Exception) {
            null
        }?.apply {
            // Colour 0 is fully transparent, so the row's own background shows behind the page.
            setBackgroundColor(0)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false

            val settings = getSettings()
            settings.defaultFontSize = fontSizeInWebView
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true

            val version = AppUtils.getVersionName(context)
            // Appends the app's version name to the default user agent, so requests made by the
            // page carry it.
            settings.userAgentString = settings.userAgentString + String.format("/newsportalnetwork/newsportal/android %s", version)

            val widthPixels = context.resources.displayMetrics.widthPixels
            val densityDpi = context.resources.displayMetrics.densityDpi
            val md5Text = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.white))
            val colorCode = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.black))
            // The page is built from the article content and its CSS. Loading it with baseUrl lets
            // relative links and resources in the content resolve against that address.
            val html = ArticleHtmlBuilder.buildArticleHtml(
                    context,
                    content,
                    cssStyle
            )
            loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        webView?.let { view ->
            binding.webContainer.removeAllViews()
            binding.webContainer.addView(view)

            binding.editorText.text = data.editor
            val title = data.title
            val titleView = binding.titleText
            // A null or empty title hides the title view instead of showing a blank line.
            if (title.isNullOrEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = data.title
            }

            // Every URL the page tries to open is handled here. Apart from a null URL, the method
            // returns true, so the web view never navigates by itself.
            view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val uri = request?.url
                    if (uri == null) {
                        return super.shouldOverrideUrlLoading(view, request)
                    } else {
                        val url = uri.toString()
                        val isCommentLink = url.contains("comm1")

                        // The checks run in order, and the first one that handles the URL ends the
                        // method. A URL taken by openNonHttpLink never reaches the auth, host or
                        // retry checks.
                        if (ArticleHelper.openNonHttpLink(itemView.context, uri.toString())) {
                            return true
                        }
                        if (ArticleHelper.dispatchAuthUrl(uri.toString(), listener)) {
                            return true
                        }
                        val host = uri.host
                        // Any URL on this host or one of its subdomains goes to onImageClicked
                        // before the classification below is tried.
                        if (host != null && (host.equals("partner-portal.example", ignoreCase = true) ||
                                    host.endsWith(".partner-portal.example", ignoreCase = true))) {
                            listener.onImageClicked(uri.toString())
                            return true
                        }
                        // A flagged link that equals this article's own URL after dropSizeSuffix
                        // asks the listener to retry instead of opening a page.
                        if (isCommentLink && ImageUrls.dropSizeSuffix(uri.toString()) == data.articleUrl) {
                            listener.onErrorRetry()
                            return true
                        }

                        // Non-network links go to an external browser; event pages stay in the in-app
                        // browser; video and article links are opened natively.
                        val linkUrl = uri.toString()
                        val videoRegex = data.videoRegex
                        val linkType = if (!URLUtil.isNetworkUrl(linkUrl)) {
                            LinkClassifier.LinkType.EXTERNAL_BROWSER
                        } else if (linkUrl.contains("event.newsportal.example")) {
                            LinkClassifier.LinkType.IN_APP_BROWSER
                        } else if (Pattern.compile(videoRegex).matcher(linkUrl).find()) {
                            LinkClassifier.LinkType.NATIVE_VIDEO_FULLSCREEN
                        } else if (Pattern.compile("^https?:\\/\\/(www\\.)?(\\w+\\.){1,2}newsportal\\.example\\/(\\/[a-zA-Z-0-9]+){1,2}\\/\\d*\\/[a-zA-Z-0-9]*$|(\\/[a-zA-Z-0-9]+){1,2}\\/d-\\d*|(\\/[a-zA-Z-0-9]+)?\\/read\\w*(\\/\\d+){6}\\/")
                                .matcher(linkUrl).find()) {
                            LinkClassifier.LinkType.DETIK_APP
                        } else {
                            LinkClassifier.LinkType.IN_APP_BROWSER
                        }
                        // Each link type maps to one listener method. For example, a mailto link
                        // is not a network URL and ends at onShareClicked, while a URL that no
                        // rule matches ends at onPollingVoted with the comment flag.
                        when (linkType) {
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
            // Once configured, the attached web view is handed to the listener through
            // onVideoSelected.
            listener.onVideoSelected(view)
        }
    }
}
