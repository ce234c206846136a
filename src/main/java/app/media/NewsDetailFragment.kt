/*
 * Shows one article in a WebView inside a NewsDetailPagerActivity page, with swipe-to-refresh, an
 * interstitial ad, toolbar actions and screen analytics. newInstance puts the article, channel and
 * position into the arguments and wires the supplied ChromeClient back to the fragment. onCreate
 * builds the presenter and reads those arguments. onViewCreated builds the WebView through
 * setupWebView and loads the article URL. onResume handles a pending reload, the ad, tracking and
 * the toolbar, while permission and activity results answer the chrome client's camera and
 * file-chooser requests through the shared filePathCallback and cameraPath fields.
 */
package app.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.util.Locale
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker2
import app.analytics.FirebaseScreenDetailParam
import app.adapter2.ActionRouter
import app.base.BaseActivity
import app.base.BaseFragment
import app.click.ClickDispatcher2
import app.component.AppComponent
import layouts.ActivityCommentLiveBinding
import app.dispatch.TaskDispatcher
import app.download.DownloadHandler
import app.util3.AppUtils
import app.util3.ArticleHelper
import app.util3.ImageDownloader
import app.util3.LinkStore
import webview.ChromeClient
import webview.DownloadListener
import util.MiscUtils
import download.WebViewDownloadListenerModel

/**
 * Implements NewsDetailView so the presenter can hand it a loaded interstitial, and
 * OnRefreshListener so a swipe reloads the article URL.
 */
class NewsDetailFragment : BaseFragment(), NewsDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! use assumes it runs
     * between those two calls.
     */
    @JvmField
    var binding: ActivityCommentLiveBinding? = null
    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: NewsDetailPresenter
    @JvmField
    var webView: WebView? = null
    @JvmField
    var webChromeClient: ChromeClient? = null
    @JvmField
    var uploadHelper: ImageDownloader? = null
    @JvmField
    var article: RssDaoItem? = null
    @JvmField
    var articlePosition = 0
    @JvmField
    var sourceArticle = 0
    @JvmField
    var channel: ChannelItem? = null
    @JvmField
    var retryCount = 0
    @JvmField
    var pendingReload = false
    @JvmField
    var forceReload = false
    @JvmField
    var detailActivity: NewsDetailPagerActivity? = null
    @JvmField
    var cameraHelper: WebViewDownloadListenerModel? = null
    @JvmField
    var kanalId: String = ""
    @JvmField
    var category = 0
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    @JvmField
    var cameraPath: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_comment_live

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun setupWebView() {
        webView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.isFocusable = true
        // Removes the swipe layout's last child so the WebView takes its place; this needs at
        // least one child to be there.
        binding!!.swiprefreshlayout.removeViewAt(binding!!.swiprefreshlayout.childCount - 1)
        if (webChromeClient != null) {
            // Download wiring happens only when newInstance supplied a chrome client.
            webChromeClient!!.pendingResultCallback = DownloadHandler(this, 1)
            webView!!.setDownloadListener(DownloadListener(
                    webChromeClient!!, webView,
                    null,
                    fragmentManager,
                    this))
        }

        binding!!.swiprefreshlayout.addView(webView)

        if (webView != null && article != null) {
            // For isOpenX articles, the presenter syncs cookies only if the URL parses; other
            // articles sync cookies unconditionally.
            if (ArticleHelper.isOpenX(article!!)) {
                mPresenter.loadUrl(webView!!, article!!.URL)
            } else {
                MiscUtils.syncCookies(webView!!, mPresenter.webConfig)
            }
        }

        webView?.settings?.let { ws ->
            ws.javaScriptEnabled = true
            ws.allowFileAccess = true
            ws.domStorageEnabled = true
            ws.cacheMode = WebSettings.LOAD_NO_CACHE
            // Appends to the current agent string, which is safe to do once because this method
            // runs once per WebView.
            ws.userAgentString = ws.userAgentString + String.format(
                    "/examplenetwork/exampleapp/android %s", AppUtils.getVersionName(activity))
            // Compatibility mode lets an https page load some non-https subresources instead of
            // blocking all of them.
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView?.webChromeClient = webChromeClient
        webView?.setOnTouchListener(this@NewsDetailFragment::onTouched)
        webView?.webViewClient = PageLoadClient(this)

    }


    // Gives the web view focus on touch so its input fields can take the keyboard.
    @SuppressLint("ClickableViewAccessibility")
    private fun onTouched(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP ->
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
        }
        // Returning false leaves the event to the WebView's own scrolling and click handling.
        return false
    }

    fun loadUrl(str: String) {
        // The background colour is set before every load, including refreshes.
        webView?.setBackgroundColor(0xFFEEEEEE.toInt())
        // The URL is trimmed and given an http scheme if it lacks one before loading.
        webView?.loadUrl(LinkDispatcher.ensureHttpScheme(str.trim()))
    }

    override fun showInterstitialAd(mPublisherInterstitialAd: AdManagerInterstitialAd) {
        // Skips showing the ad once detached, because requireActivity would throw.
        if (activity != null) {
            mPublisherInterstitialAd.show(requireActivity())
        }
    }

    override fun onRefresh() {
        // Stops the spinner at once; the reload that follows shows no refresh indicator.
        binding!!.swiprefreshlayout.isRefreshing = false
        if (article != null) {
            loadUrl(article!!.URL)
        } else {
            Toast.makeText(activity, "terjadi kesalahan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initViews() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a NewsDetailPagerActivity; any other host fails at this cast.
        val pagerActivity = context as NewsDetailPagerActivity
        try {
            detailActivity = pagerActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(pagerActivity.toString()
                    + " must implement NewsDetailInterface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).getAdLoader().let { cmp ->
            val component = cmp.primary as AppComponent
            // checkNotNull throws IllegalStateException and so fails creation if the component
            // returns null.
            val sessionManager = component.getSession().also { checkNotNull(it) }
            val adManager = component.getAdManager().also { checkNotNull(it) }
            val pushManager = component.getPushManager().also { checkNotNull(it) }
            val permissionHelper = component.getPermissionHelper()
            val commentManager = component.getCommentRepository()
            val articleManager = cmp.buildSecond()
            // Arguments are positional: inside the presenter these are named webConfig,
            // newsRepository, sessionStore, adManager, profileStore and articleRepository, which
            // is how the rest of this fragment reaches them.
            mPresenter = NewsDetailPresenter(sessionManager, adManager, pushManager, permissionHelper, commentManager, articleManager)
        }
        mPresenter.view = this
        arguments?.let {
            channel = it.getParcelable("ARG_CHANNEL_ITEM")
            article = it.getParcelable("ARG_ARTICLE_ITEM")
            articlePosition = it.getInt("ARG_ARTICLE_POSITION")
            sourceArticle = it.getInt("ARG_SOURCE_ARTICLE")
            it.getString("ARG_SHARE_URL")
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ActivityCommentLiveBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.getRoot()
    }

    override fun releaseViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is re-attached here because onDestroyView detaches it.
        super.onViewCreated(view, savedInstanceState)
        mPresenter.view = this
        if (activity != null) {
            try {
                if (webView == null) {
                    webView = WebView(activity!!)
                    setupWebView()
                }
                if (uploadHelper == null) {
                    uploadHelper = ImageDownloader(activity!!)
                }
            } catch (e: java.lang.Exception) {
                binding!!.loadingProgresss.visibility = View.GONE
                webView = null
            }
        }

        binding!!.swiprefreshlayout.setOnRefreshListener(this)

        // For example, kanalParentId "12" with kanalId "34" gives "12"; an empty parent id gives
        // "34"; both null give "".
        if (article != null) {
            loadUrl(article!!.URL)
            category = ArticleHelper.getArticleType(article!!)
            val kanalParentId = if (article?.kanalParentId != null) article?.kanalParentId else ""
            val kanalId = if (article?.kanalId != null) article?.kanalId else ""
            val kanal = if (null != kanalParentId && kanalParentId.isNotEmpty()) kanalParentId else kanalId
            this.kanalId = kanal ?: ""
        } else {
            Toast.makeText(activity, "terjadi keslahan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show()
        }
        (activity as AppCompatActivity).supportInvalidateOptionsMenu()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For example, two permissions with one granted leave granted at 1, below 2, so the toast
        // shows, but routing below still happens.
        var granted = 0
        for (index in permissions.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted++
            }
        }
        if (granted < permissions.size) {
            Toast.makeText(activity, getString(R.string.sc_ot_something_went_unexpected_please_sign_in_again), Toast.LENGTH_LONG).show()
        }
        // Codes 6 and 1 return early and never reach super; code 2 is handled here too, and only
        // other codes are passed on.
        if (requestCode == 6 && webChromeClient != null) {
            webChromeClient?.handlePermissionGranted(cameraHelper, uploadHelper)
            return
        }
        if (requestCode == 1 && webChromeClient != null) {
            webChromeClient?.handleFilePathCallback(filePathCallback)
            return
        }
        if (requestCode == 2) {
            forceReload = true
            if (article != null) {
                loadUrl(article!!.URL)
            } else {
                Toast.makeText(activity, "terjadi keslahan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // webView can be null here if building it failed in onViewCreated.
        if (webView != null) {
            webView!!.onResume()
            if (pendingReload) {
                pendingReload = false
                article?.let { article!!.let { articleItem ->
                    if (ArticleHelper.isOpenX(articleItem) && (webView!!.url == articleItem.URL)) {
                        mPresenter.loadUrl(webView!!, articleItem.URL)
                    } else {
                        MiscUtils.syncCookies(webView!!, mPresenter.webConfig)
                    }
                } }
                // reload() is followed by onRefresh(), which loads the article URL again through
                // loadUrl.
                webView!!.reload()
                onRefresh()
            }
        }

        article?.let {
            // The interstitial is requested for the article's parent channel, and the result is
            // dispatched back through the presenter.
            mPresenter.sessionStore.loadInterstitialAd(requireActivity(), it.kanalParentId, TaskDispatcher(mPresenter, 6))
            if (channel != null) {
                // Both branches build the same name, for example "News/Promo_Internal/3/Title";
                // they differ only in whether the FCM registration id is passed.
                if (this.sourceArticle == 4) {
                    val channelItem = channel
                    val articleItem = article
                    if (articleItem != null && channelItem != null) {
                        val screenName = channelItem.title + "/Promo_Internal/" + articlePosition + "/" + articleItem.title
                        mPresenter.newsRepository.sendScreenView(activity, screenName)
                        AnalyticsHelper.trackScreenView(screenName, articleItem.title, articleItem.createdDate,
                                articleItem.pubTimestamp, articleItem.URL, articleItem.news_id,
                                ArticleHelper.getChannelId(articleItem), mPresenter.adManager.getFcmRegistrationId(), null, 0, 0,
                                mPresenter.webConfig.cache.userId, articleItem.account_code, articleItem.tag)
                    }
                } else {
                    val channelItem = channel
                    val articleItem = article
                    if (articleItem != null && channelItem != null) {
                        val screenName = channelItem.title + "/Promo_Internal/" + articlePosition + "/" + articleItem.title
                        mPresenter.newsRepository.sendScreenView(activity, screenName)
                        AnalyticsHelper.trackScreenView(screenName, articleItem.title, articleItem.createdDate,
                                articleItem.pubTimestamp, articleItem.URL, articleItem.news_id,
                                ArticleHelper.getChannelId(articleItem), null, null, 0, 0,
                                mPresenter.webConfig.cache.userId, articleItem.account_code, articleItem.tag)
                    }
                }
            }
            // Any non-zero rating labels the article "dewasa"; zero gives "tidak".
            val dewasa = if (null != article && (article!!.rating != 0)) "dewasa" else "tidak"
            val newsId = it.news_id
            // Articles with a news_id get the detail screen event and are added to LinkStore;
            // others get only a page view keyed by title.
            if (newsId != null) {
                val kanalId: String = this.kanalId
                var type = ""
                if (null != article)
                    type = AnalyticsTracker2.pageTypeLabel(category)
                // created_original, publish_original, keyword, reporter and title must be non-null
                // here, or the !! operators throw.
                mPresenter.articleRepository.trackArticleScreen(FirebaseScreenDetailParam(kanalId, newsId, type, article?.created_original!!, article?.publish_original!!, article?.keyword!!, "1", dewasa, article?.reporter!!, article?.title!!, if (null != article?.kanalParent) article!!.kanalParent else "", "detail"))
                LinkStore.addItem(newsId)
            } else {
                mPresenter.articleRepository.trackPageView(article?.title?.toString() ?: "", null)
            }
        }

        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The menu is cleared before inflating so repeated resumes do not stack duplicate items.
        binding!!.toolbar.menu?.clear()
        binding!!.toolbar.inflateMenu(R.menu.berita_menu)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding!!.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 6))
        binding!!.toolbar.title = ""

        // In dark mode the back icon is tinted opaque white.
        if (AppUtils.isDarkMode(resources)) {
            binding!!.backNews.setColorFilter(Color.argb(255, 255, 255, 255))
        }

        if (webView != null) {
            // The menu listener takes the URL the WebView has at this resume, and it is only
            // installed once the WebView has a URL.
            webView!!.url?.let {
                binding!!.toolbar.setOnMenuItemClickListener(ActionRouter(this, it, 2))
            }
        }
        webView?.onResume()

        // Hides the host pager's floating button while this page is showing.
        detailActivity?.hideFab()
        if (article != null && article?.news_id != null) {
            article?.let { articleItem ->
                val screenName = articleItem.kanalParent?.lowercase(Locale.ROOT) + "/detail"
                val profile = mPresenter.profileStore
                AnalyticsEvents.trackScreen(screenName, AnalyticsEvents.buildDetailParams(category, profile.getNgtmdc(), profile.getCompletedDc(), articleItem))
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the view first stops presenter callbacks from reaching a fragment whose views
        // are going away.
        mPresenter.view = null
        super.onDestroyView()
        // Destroying and nulling the WebView makes the next onViewCreated build and set up a new
        // one.
        webView?.destroy()
        webView = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The chooser is answered with the intent's data string if there is one, else
            // cameraPath, else null; a cancelled result also gives null.
            777 -> if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        if (cameraPath != null) {
                            filePathCallback!!.onReceiveValue(arrayOf(Uri.parse(cameraPath)))
                        } else {
                            filePathCallback!!.onReceiveValue(null)
                        }
                    } else {
                        var dataString = data.dataString
                        if (dataString != null) {
                            filePathCallback!!.onReceiveValue(arrayOf(Uri.parse(dataString)))
                        } else {
                            if (cameraPath != null) {
                                filePathCallback!!.onReceiveValue(arrayOf(Uri.parse(cameraPath)))
                            } else {
                                filePathCallback!!.onReceiveValue(null)
                            }
                        }
                    }
                } else {
                    filePathCallback!!.onReceiveValue(null)
                }
                // Cleared so that a later result cannot answer the same callback twice.
                filePathCallback = null
            }
        }
    }

    /** The toolbar menu (ActionRouter) reads the page's article and channel through these. */
    fun getArticle(): RssDaoItem? = article
    fun getKanalId(): String = kanalId
    fun getCategory(): Int = category

    companion object {
        @JvmStatic
        fun newInstance(channelItem: ChannelItem, articleItem: RssDaoItem, index: Int, type: Int, shareUrl: String, webChromeClient: ChromeClient): NewsDetailFragment {
            val newsDetailFragment = NewsDetailFragment()

            val bundle = Bundle()
            bundle.putParcelable("ARG_ARTICLE_ITEM", articleItem)
            bundle.putParcelable("ARG_CHANNEL_ITEM", channelItem)
            bundle.putInt("ARG_ARTICLE_POSITION", index)
            bundle.putInt("ARG_SOURCE_ARTICLE", type)
            bundle.putString("ARG_SHARE_URL", shareUrl)
            newsDetailFragment.arguments = bundle

            newsDetailFragment.webChromeClient = webChromeClient
            webChromeClient.setFullscreenExitCallback(FullscreenExitCallback(newsDetailFragment))
            newsDetailFragment.webChromeClient?.fileChooserCallback = TaskDispatcher(newsDetailFragment, 5)
            newsDetailFragment.webChromeClient?.fileChooserLauncher = FileChooserCallback(newsDetailFragment)
            newsDetailFragment.webChromeClient?.permissionHandler = PermissionHandler(newsDetailFragment)

            return newsDetailFragment
        }
    }
}
