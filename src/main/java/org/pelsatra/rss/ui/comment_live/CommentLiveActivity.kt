/*
 * Shows the comment page for one article in a WebView that the activity creates at runtime rather
 * than takes from the layout. onCreate binds the layout, builds a CommentPresenter from the app
 * component and attaches this activity as its view. onResume reads the article from the intent,
 * builds the comment URL and sends it back through that view to loadUrl, then reports analytics.
 * Pull-to-refresh reloads the page, and the refresh layout asks canChildScrollUp whether a drag
 * belongs to the page. Back walks the page history before closing. webView can stay null if
 * creation fails, so every use checks for it.
 */
package org.pelsatra.rss.ui.comment_live

import app.analytics.AnalyticsTracker3
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import comment.CommentPresenter
import commentlive.CommentLiveView
import commentlive.CommentWebChromeClient
import commentlive.CommentWebViewClient
import commentlive.WebViewScrollListener
import app.component.AppComponent
import layouts.ActivityCommentLiveBinding
import app.util3.AppUtils
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CustomSwipeRefreshLayout
import org.pelsatra.rss.ui.custom.DetikTextView
import dagger.internal.Preconditions
import util.MiscUtils
import app.view.ViewFinder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class CommentLiveActivity : BaseActivity(), CommentLiveView, CustomSwipeRefreshLayout.CanChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate, and left null if WebView construction throws.
     */
    var webView: WebView? = null
    /**
     * Replaced from the intent extras on every onResume; while null, no page is loaded and no
     * screen view is sent.
     */
    var article: RssDaoItem? = null

    /**
     * Built in onCreate with this activity as its view; releaseResources detaches it.
     */
    lateinit var commentLivePresenter: CommentPresenter

    lateinit var binding: ActivityCommentLiveBinding
    override fun releaseResources() {
        commentLivePresenter.view = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(url: String?) {
        if (webView != null) {
            MiscUtils.syncCookies(webView!!, commentLivePresenter.preferences)
            webView?.settings?.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = 0

                // Takes the current agent string and adds the app tag and the version name from
                // AppUtils.
                userAgentString = String.format(
                    "%s/portalnetwork/portalapp/android %s", userAgentString,
                    AppUtils.getVersionName(
                        this@CommentLiveActivity
                    )
                )
            }

            // New client objects, each given this activity, are installed on every call.
            webView?.webViewClient = CommentWebViewClient(this)
            webView?.webChromeClient = CommentWebChromeClient(this, 0)
            webView?.loadUrl(url ?: "")
        }
    }

    /**
     * reload() returns Unit, so the run block executes only when webView is null. It then clears
     * the spinner and the refresh indicator, because no page load will finish to clear them.
     */
    override fun onRefresh() {
        webView?.reload()
                ?: run {
                    (binding.progressBar as ProgressBar).visibility = View.GONE
                    (binding.swipeRefresh as CustomSwipeRefreshLayout).isRefreshing = false
                }
    }

    /**
     * Steps back through the page's history first, and finishes only when there is no WebView or
     * no earlier page.
     */
    public override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558448, null, false)
        // Bind the layout's views by hand; a missing view stops with its resource name
        var missingId = 2131361864
        // The title view, the toolbar and the second image view are only checked for presence;
        // just the back button, progress bar, refresh layout and web container go into the
        // binding.
        if ((ViewFinder.findChildViewById(2131361864, view) as DetikTextView?) != null) {
            missingId = 2131362019
            val backButton = ViewFinder.findChildViewById(2131362019, view) as AppCompatImageView?
            if (backButton != null) {
                missingId = 2131362965
                val progressBar = ViewFinder.findChildViewById(2131362965, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131363213
                    val swipeRefresh = ViewFinder.findChildViewById(2131363213, view) as CustomSwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = 2131363354
                        if ((ViewFinder.findChildViewById(2131363354, view) as Toolbar?) != null) {
                            missingId = 2131363358
                            if ((ViewFinder.findChildViewById(2131363358, view) as AppCompatImageView?) != null) {
                                missingId = 2131363457
                                val webContainer = ViewFinder.findChildViewById(2131363457, view) as RelativeLayout?
                                if (webContainer != null) {
                                    val root = view as CoordinatorLayout
                                    binding = ActivityCommentLiveBinding(root, backButton, progressBar, swipeRefresh, webContainer, 3)
                                    setContentView(root)
                                    val loader = getAdLoader()
                                    val component = loader.primary as AppComponent
                                    val pushManager = component.pushManager
                                    // Dagger's check throws if the component returns null, so a
                                    // missing dependency fails here instead of at first use.
                                    Preconditions.checkNotNullFromComponent(pushManager)
                                    adManager = pushManager
                                    presenter = loader.toPair()

                                    val session = component.session
                                    Preconditions.checkNotNullFromComponent(session)
                                    val tracker = component.adManager
                                    Preconditions.checkNotNullFromComponent(tracker)
                                    commentLivePresenter = CommentPresenter(
                                            session,
                                            tracker,
                                            component.commentRepository
                                    )
                                    // Attaching here, before onResume, lets onResume's
                                    // isViewAttached check pass and route the built URL back to
                                    // this activity.
                                    commentLivePresenter.view = this

                                    // If construction throws, the page is never loaded, so the
                                    // spinner is hidden here rather than left running.
                                    try {
                                        webView = WebView(this)
                                    } catch (e: Exception) {
                                        webView = null
                                        (binding.progressBar as ProgressBar).visibility = View.GONE
                                    }

                                    // The WebView fills the container and replaces whatever it
                                    // held. A scroll listener is registered with the activity and
                                    // this view.
                                    webView?.let {
                                        it.layoutParams = RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT
                                        )
                                        it.viewTreeObserver.addOnScrollChangedListener(WebViewScrollListener(this, it))
                                        (binding.webContainer as RelativeLayout).removeAllViews()
                                        (binding.webContainer as RelativeLayout).addView(it)
                                    }

                                    (binding.swipeRefresh as CustomSwipeRefreshLayout).setCanChildScrollUpCallback(this)
                                    (binding.swipeRefresh as CustomSwipeRefreshLayout).setOnRefreshListener(this)

                                    val repository = commentLivePresenter.preferences
                                    // Counts how many times this screen has been created: a stored
                                    // 4 becomes 5, and the first visit stores 1 because the
                                    // default is 0.
                                    val ratingCommentCount = repository.prefs.prefs.getInt("RATING_COMMENT_COUNT", 0) + 1
                                    repository.prefs.putInt(ratingCommentCount, "RATING_COMMENT_COUNT")

                                    (binding.backButton as AppCompatImageView).setOnClickListener {
                                        onBackPressed()
                                    }
                                    // The return skips the exception below, which only fires when
                                    // some lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The first getInstance call is a probe. If CookieManager cannot be obtained, the activity
     * just pauses without saving. Otherwise the cookie string for one fixed host is stored under
     * "reviveCookie".
     */
    override fun onPause() {
        val livePresenter = commentLivePresenter
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            super.onPause()
            return
        }
        val cookie = CookieManager.getInstance().getCookie("newrevive.portal.example")
        livePresenter.preferences.prefs.putString("reviveCookie", cookie)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The extras are read on every resume, so the comment URL is rebuilt and the page reloaded
        // each time the activity comes back to the foreground.
        if (intent.extras != null) {
            article = intent.extras!!.getParcelable("ARG_ARTICLE_ITEM")
        }
        if (article != null) {
            val livePresenter = commentLivePresenter
            // night is 1 in dark mode, else 0, and is sent as the last query parameter.
            val night = if (AppUtils.isDarkMode(resources)) 1 else 0
            val item = article
            if (livePresenter.isViewAttached()) {
                val commentView = livePresenter.view as CommentLiveView?
                if (commentView != null) {
                    val url = try {
                        val proKontra: String
                        val label1: String
                        val label2: String
                        // Only isProkontra == 0 drops the pro/contra parameters; a null item falls
                        // into the else branch. Empty labels fall back to Pro and Kontra. For
                        // example, isProkontra 1 with label1 "A B" and an empty label2 gives
                        // "&prokontra=1&label1=A+B&label2=Kontra", since URLEncoder turns spaces
                        // into '+'.
                        if (item != null && item.isProkontra == 0) {
                            proKontra = ""
                            label1 = ""
                            label2 = ""
                        } else {
                            proKontra = "&prokontra=1"
                            label1 = if (!item?.prokontra_label1.isNullOrEmpty())
                                "&label1=" + URLEncoder.encode(item?.prokontra_label1, "utf-8")
                            else "&label1=Pro"
                            label2 = if (!item?.prokontra_label2.isNullOrEmpty())
                                "&label2=" + URLEncoder.encode(item?.prokontra_label2, "utf-8")
                            else "&label2=Kontra"
                        }
                        val commentIntro = item?.comment_intro ?: ""
                        // The discussion intro is added only when it is non-empty.
                        val intro = if (commentIntro != "")
                            "&pembukaDiskusi=" + URLEncoder.encode(commentIntro, "utf-8") else ""
                        ("https://comment.portal.example/v2/frontend_webview/?url="
                                + URLEncoder.encode(item?.URL, "utf-8") + "&idArtikel="
                                + item?.news_id + "&kanal=" + item?.kanalId
                                + "&kanalName=" + URLEncoder.encode(item?.kanalParent ?: "", "utf-8")
                                + "&kanalParent=" + item?.kanalParentId + "&timestamp="
                                + item?.pubTimestamp + "&title="
                                + URLEncoder.encode(item?.title, "utf-8") + "&clientId=10000&prefix=dtk"
                                + proKontra + label1 + label2 + intro + "&night=" + night)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        // On an encoding failure the URL is null, and loadUrl then loads an empty
                        // string.
                        null
                    }
                    commentView.loadUrl(url)
                }
            }
        }
        // Paired with the stop report in onStop.
        AnalyticsTracker3.reportActivityStart2(this)
        if (article != null) {
            // A screen view is sent only for an article whose id is "1" and that has both channel
            // names, for example "News/Politics/123/Some title/Komentar".
            if (article?.id == "1") {
                if (!TextUtils.isEmpty(article?.kanalParent)
                        && !TextUtils.isEmpty(article?.kanal)
                ) {
                    val screenname = article?.kanalParent + "/" + article?.kanal + "/" + article?.news_id + "/" + article?.title + "/Komentar"
                    commentLivePresenter.tracker.sendScreenView(this, screenname)
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker3.reportActivityStop2(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }



    /**
     * True once the page has scrolled below its top, so swipe-to-refresh only starts when the page
     * is at its top.
     */
    override fun canChildScrollUp(): Boolean {
        return webView != null && webView!!.scrollY > 0
    }



}
