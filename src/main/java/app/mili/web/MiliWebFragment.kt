/*
 * Hosts one long-lived WebView that shows the video site inside a fragment. The WebView is built
 * and loaded once in onCreate, so it survives view recreation: each onCreateView inflates a new
 * container, onViewCreated moves the same WebView into it, and onDestroyView drops only the
 * container binding. Links tapped in the page never navigate the WebView and go to the app's link
 * handlers instead. onPause pauses page media, and onDestroy detaches and destroys the WebView.
 */
package app.mili.web

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import analytics.screen.ScreenTracker
import animation.Holder
import app.analytics.AnalyticsTracker2
import app.base.BaseActivity
import app.util3.AppUtils
import app.util3.ArticleHelper
import app.util3.LinkClassifier
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class MiliWebFragment : Fragment() {

    /**
     * Set in onCreate and cleared in onDestroy; keeping it here rather than in the view lets the
     * page state outlive onDestroyView.
     */
    @JvmField
    var webView: WebView? = null
    /**
     * Valid only between onCreateView and onDestroyView; onViewCreated reads it with !!.
     */
    private var binding: Holder? = null

    /**
     * onResume reads this, so it must be assigned in onCreate before the fragment resumes.
     */
    private lateinit var firebaseAnalyticsHelper: AnalyticsTracker2

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Analytics
        (activity as BaseActivity?)?.adLoader?.let {
            firebaseAnalyticsHelper = it.buildSecond()
        }

        // Initialize the WebView once (State Preservation)
        if (webView == null) {
            webView = WebView(requireContext()).apply {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }

                val defaultUserAgent = settings.userAgentString

                // Keeps the stock user agent and appends a fixed app marker followed by the app's
                // version name.
                settings.userAgentString =
                    "$defaultUserAgent" + String.format("/newsnetwork/newsapp/android %s",
                        AppUtils.getVersionName(requireContext())
                    )

                val dtauvValue = ScreenTracker.getDeviceId()

                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)

                // The device id is written as a dtauv cookie for the whole parent domain before
                // the first load, and flush persists it, so the initial request already carries
                // it.
                val cookieString = "dtauv=$dtauvValue; domain=.news.example; path=/"
                cookieManager.setCookie("https://video.news.example/", cookieString)
                cookieManager.flush()

                webViewClient = object : WebViewClient() {
                    // Every branch returns true, so the WebView itself never follows a link. The
                    // helper gets the first chance at a link, then links classified as in-app
                    // articles open in the detail pager, and anything else goes to the external
                    // dispatcher.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        val url = request?.url.toString()

                        // Let the helper handle the link first
                        if (ArticleHelper.openNonHttpLink(requireContext(), url)) return true

                        // Open in-app article links in the article pager
                        if (LinkClassifier.classify(url) == LinkClassifier.LinkType.DETIK_APP) {
                            // The pager receives the tapped URL as a single article, together with
                            // a fixed source code.
                            val args = Bundle().apply {
                                putInt("ARG_SOURCE_ARTICLE", 7)
                                putString("ARG_SINGLE_URL_ARTICLE", url)
                            }
                            startActivity(
                                Intent(requireContext(), NewsDetailPagerActivity::class.java).apply {
                                    putExtras(args)
                                })
                            return true
                        }

                        // Hand any other link to the dispatcher
                        LinkDispatcher.openExternalUrl(url, requireContext(), null)
                        return true
                    }
                }

                webChromeClient = WebChromeClient()

                loadUrl("https://video.news.example/")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the container view
        val rootView = inflater.inflate(R.layout.fragment_web_container, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a FrameLayout, or this cast throws.
        binding = Holder(rootView as FrameLayout, rootView, 6)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adjust WebView layout
        webView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // A view can have only one parent, so the WebView is removed from the previous container
        // first; addView throws on a child that still has a parent.
        val parent = webView?.parent as? ViewGroup
        parent?.removeView(webView)
        (binding!!.secondary as FrameLayout).addView(webView)
    }

    override fun onResume() {
        super.onResume()

        // Log the screen view
        firebaseAnalyticsHelper.trackPageView("shortvideo", "other")
    }

    /**
     * The WebView outlives the visible screen, so every video and audio element is paused by
     * script here; the script's result is ignored.
     */
    override fun onPause() {
        super.onPause()

        // Pause any playing media when leaving
        webView?.evaluateJavascript(
            "(function() { var media = document.querySelectorAll('video, audio'); media.forEach(function(v) { v.pause(); }); })();",
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Release the binding
        this.binding = null
    }

    override fun onDestroy() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
