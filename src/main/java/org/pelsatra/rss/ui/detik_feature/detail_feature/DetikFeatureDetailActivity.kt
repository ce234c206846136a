/*
 * Shows one feature page from a DetikFiturItem in a WebView and keeps that page in step with app
 * navigation, session cookies and permissions. onCreate builds the presenter and views and reads
 * the intent extras, onStart sets the first URL, and onResume loads it. loadUrl replaces the
 * WebView on each call and installs clients that watch URLs. They record currentUrl, close the
 * screen on close URLs and hand app links, account links and non-HTTP links elsewhere. Location,
 * file-chooser and download flows leave pending state in fields that onRequestPermissionsResult
 * and onActivityResult later complete.
 */
package org.pelsatra.rss.ui.detik_feature.detail_feature

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.DetikFiturItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

import app.adapter2.ListenerAdapter
import app.analytics.AnalyticsTracker3
import app.base.BaseActivity
import app.article.adapter.SwitchCallback
import dagger.internal.Preconditions
import app.click.ClickDispatcher
import app.click.ViewHelpers
import app.component.AppComponent
import util.MiscUtils
import app.databinding.NewsItemBinding
import dialog.DialogButtonListener
import download.WebViewDownloadListenerModel
import app.detik.feature.FeatureClickListener
import app.detik.feature.LocationPermissionCallback
import listeners.DialogClickListener
import mvp.Presenter
import app.dispatch.TaskDispatcher
import app.util3.AppUtils
import app.util3.ArticleHelper
import app.util3.ImageDownloader
import app.util3.LinkClassifier
import app.view.ViewFinder
import webview.ChromeClient
import webview.DownloadListener

class DetikFeatureDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Breaks the presenter's link back to this activity, undoing the presenter.view = this set in
     * onCreate.
     */
    override public fun releaseResources() {
        presenter.view = null
    }

    lateinit var binding: NewsItemBinding
    var featureItem: DetikFiturItem? = null
    lateinit var presenter: Presenter
    var webView: WebView? = null
    lateinit var customWebChromeClient: ChromeClient
    /**
     * True only until the first onResume, so the page is loaded on the first resume and not
     * reloaded on later ones.
     */
    var clearCacheOnResume: Boolean = true

    /**
     * Listens on the local broadcast registered in onCreate and unregistered in onDestroy.
     */
    val sessionCookieReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "Session Cookie Updated" -> {
                    this@DetikFeatureDetailActivity.webView?.clearCache(true)
                    this@DetikFeatureDetailActivity.webView?.clearHistory()
                    // Clearing acts on the current WebView, and loadUrl then builds a new one for
                    // currentUrl, so a changed session cookie gets a fresh page.
                    currentUrl?.let { loadUrl(it) }
                }
            }
        }
    }
    lateinit var webViewDownloadListenerModel: WebViewDownloadListenerModel
    /**
     * Held between opening a file chooser and onActivityResult (request 777) or the permission
     * result (request 1), and set to null once answered.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Fallback file URI, used when a chooser result has no data string of its own.
     */
    var pendingUri: String? = null
    var downloader: ImageDownloader? = null
    /**
     * Latest page URL that the presenter does not ignore, updated from the WebViewClient callbacks
     * and reloaded by onResume and the cookie receiver.
     */
    var currentUrl: String? = null
    /**
     * Makes onStart copy the item URL into currentUrl only once, so later restarts keep the page
     * the user navigated to.
     */
    var firstLoad: Boolean = true
    /**
     * Item id of the single context-menu entry added in onCreateContextMenu and matched in
     * onContextItemSelected.
     */
    val downloadMenuItemId = 1
    /**
     * Origin and callback of a geolocation prompt waiting for the answer to permission request 7.
     */
    var pendingGeoOrigin: String? = null
    var pendingGeoCallback: GeolocationPermissions.Callback? = null

    lateinit var layananLayoutType: String
    lateinit var layananLayoutName: String

    /**
     * Wires the dependencies, inflates and binds the layout, reads the intent extras and attaches
     * the button listeners. It loads no page, because that waits for onStart and onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val newsComponent = getAdLoader()
        val appComponent = newsComponent.primary as AppComponent

        val adManager = appComponent.pushManager
        // Each dependency taken from the component is checked here, so a missing binding fails at
        // once and not later inside the presenter.
        Preconditions.checkNotNullFromComponent(adManager)
        this.adManager = adManager
        (this as BaseActivity).presenter = newsComponent.toPair()

        val tracker = appComponent.adManager
        Preconditions.checkNotNullFromComponent(tracker)
        val session = appComponent.session
        Preconditions.checkNotNullFromComponent(session)
        val preferenceStore = appComponent.preferenceStore
        Preconditions.checkNotNullFromComponent(preferenceStore)
        presenter = Presenter(tracker, session, preferenceStore, appComponent.commentRepository, newsComponent.buildSecond())

        // Cleared again in releaseResources.
        presenter.view = this

        val rootView = layoutInflater.inflate(R.layout.activity_detik_feature_detail, null, false)

        // Throws with the resource name of the missing id, so any absent view in the layout stops
        // onCreate with a clear message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val firstButton = ViewFinder.findChildViewById(R.id.btn_feature_back, rootView) as AppCompatImageButton?
            ?: missingView(R.id.btn_feature_back)
        val secondButton = ViewFinder.findChildViewById(R.id.btn_feature_refresh, rootView) as AppCompatImageButton?
            ?: missingView(R.id.btn_feature_refresh)
        val thirdButton = ViewFinder.findChildViewById(R.id.btn_feature_menu, rootView) as AppCompatImageButton?
            ?: missingView(R.id.btn_feature_menu)
        val fourthButton = ViewFinder.findChildViewById(R.id.btn_feature_home, rootView) as AppCompatImageButton?
            ?: missingView(R.id.btn_feature_home)
        val titleView = ViewFinder.findChildViewById(R.id.txt_web_title, rootView) as TextView?
            ?: missingView(R.id.txt_web_title)
        val webViewContainer = ViewFinder.findChildViewById(R.id.webViewContainer, rootView) as RelativeLayout?
            ?: missingView(R.id.webViewContainer)
        val progressBar = ViewFinder.findChildViewById(R.id.webViewProgressBar, rootView) as ProgressBar?
            ?: missingView(R.id.webViewProgressBar)

        val rootLayout = rootView as CoordinatorLayout
        // Fields are filled by position. Later code reads footerView as the WebView container,
        // thumbnail as the progress bar and titleView as the title text.
        binding = NewsItemBinding(rootLayout, firstButton, secondButton, thirdButton, fourthButton, titleView, webViewContainer, progressBar, 0)
        setContentView(rootLayout)

        val extras = intent.extras
        // May be null, and then no title or start URL is set in onStart.
        featureItem = extras?.getParcelable<DetikFiturItem>("ARG_FITUR_ITEM")
        // Both layout extras are required: a missing one makes the cast of null to String throw
        // here. Launcher always supplies them.
        layananLayoutName = extras?.getString("ARG_LAYANAN_LAYOUT_NAME") as String
        layananLayoutType = extras?.getString("ARG_LAYANAN_LAYOUT_TYPE") as String

        // Registered before any page loads, so a cookie change during the first load still causes
        // a reload.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(sessionCookieReceiver, IntentFilter("Session Cookie Updated"))

        (binding.iconView as AppCompatImageButton).setOnClickListener(FeatureClickListener(this, 0))
        (binding.image as AppCompatImageButton).setOnClickListener(ClickDispatcher(this, 23))
        (binding.bodyView as AppCompatImageButton).setOnClickListener(DialogClickListener(this, 3))
        (binding.headerView as AppCompatImageButton).setOnClickListener(FeatureClickListener(this, 1))
    }

    /**
     * Fills the title and, on the first start only, currentUrl from the item before onResume loads
     * it.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker3.reportActivityStart2(this)

        featureItem?.let {
            it.title?.let { (binding.titleView as TextView).text = it }
            it.url?.let{
                if(firstLoad){
                    currentUrl = it
                    firstLoad = false
                }
            }
        }

        // The screen view is sent only when the layout type equals the same format string that
        // names the screen. For example, title "A" and URL "B" give "Channel Box Higihlight
        // Layanan/A/B", and a null title or URL becomes an empty part.
        if (layananLayoutType == "Channel Box Higihlight Layanan/%s/%s") {
            featureItem?.let { fitur ->
                val tracker3 = presenter.tracker3
                var title: String = fitur.title ?: ""
                var url: String = fitur.url ?: ""

                tracker3.sendScreenView(this@DetikFeatureDetailActivity, String.format("Channel Box Higihlight Layanan/%s/%s", title, url))
            }
        }
    }

    /**
     * The cache is cleared and currentUrl loaded only on the first resume. Panel tracking is sent
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (clearCacheOnResume) {
            clearCacheOnResume = false
            webView?.clearCache(true)
            webView?.clearHistory()
            currentUrl?.let { loadUrl(it) }
        }
        presenter.accountRepository.let {
            ViewHelpers.sendPanelTracking(it, it.getNgtmdc(), 6, "newsportal/other")
        }
    }

    /**
     * The receiver is removed before the WebView is destroyed, so a late broadcast cannot act on a
     * destroyed view.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(sessionCookieReceiver)
        webView?.destroy()
        super.onDestroy()
    }

    override fun onStop() {
        AnalyticsTracker3.reportActivityStop2(this@DetikFeatureDetailActivity)
        super.onStop()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(url: String?){
        url?.let {
            var newUrl = it
            if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://"))
                newUrl = "http://$newUrl"

            newUrl?.let {
                this.presenter
                try {
                    // If creating the WebView or the ImageDownloader throws, the method returns,
                    // leaving the old view in place.
                    webView = WebView(this)
                    webView?.tag = "webviewFitur"
                    // Registering the view for the context menu lets long-pressing an image reach
                    // onCreateContextMenu.
                    registerForContextMenu(webView)

                    downloader = ImageDownloader(this)
                } catch (e: Exception) {
                    return
                }

                webView?.let {
                    try {
                        // The new view has the same tag but is not yet added, so the tag lookup
                        // finds the previous WebView. That view is removed and destroyed, and any
                        // failure is ignored.
                        val webViewTagger = (binding.footerView as RelativeLayout).findViewWithTag<View>("webviewFitur")
                        (binding.footerView as RelativeLayout).removeView(webViewTagger)
                        (webViewTagger as? WebView)?.destroy()
                    } catch (e: Exception) {
                    }

                    val presenter_ = this.presenter

                    val presenter = presenter_
                    val parsedUri = Uri.parse(newUrl)
                    val host = parsedUri.host

                    // Hosts listed in the remote whitelist may use third-party cookies
                    if (host != null) {
                        // The comma-separated whitelist comes from remote config. Third-party
                        // cookies are turned on when the host contains any entry as a substring,
                        // and the first match ends the loop.
                        val remoteConfig = presenter.remoteConfig.remoteConfig.getString("layanan_whitelist")
                        val whitelist = remoteConfig.split(",")

                        for (part in whitelist) {
                            val whitelistedHost = part
                            if (host.contains(whitelistedHost)) {
                                android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(it, true)
                                break
                            }
                        }
                    }

                    // The view is added only after the old one is removed, so the container holds
                    // one tagged WebView at a time.
                    webView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    (binding.footerView as RelativeLayout).addView(webView)

                    // Copies cookies from the news repository into this WebView before its first
                    // load.
                    MiscUtils.syncCookies(it, this.presenter.newsRepository)
                }

                var webSettings: WebSettings? = webView?.settings
                webSettings?.javaScriptEnabled = true
                webSettings?.allowFileAccess = true
                // Pages always come from the network, so the cache clearing done before a reload
                // has no stale copy to return to.
                webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
                webSettings?.domStorageEnabled = true
                webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // The suffix carries the app version name and is appended to the WebView's own
                // user agent.
                webSettings?.userAgentString = webSettings?.userAgentString + String.format("/portalnetwork/newsportal/android %s", AppUtils.getVersionName(this))

                webView?.apply {
                    webViewClient = object : WebViewClient() {
                        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                            super.onReceivedSslError(view, handler, error)
                        }

                        // Network URLs go through, in order, the close-URL check, the column-popup
                        // URL, app-article links and finally the account handler, whose result
                        // decides whether the WebView loads the URL. Any other scheme is opened
                        // outside the WebView and never loaded.
                        override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
                            val urlLoad = url?.url.toString()
                            // currentUrl is recorded before routing, so even a link that is handed
                            // off becomes the URL used by later reloads.
                            if (!presenter.isIgnoredUrl(urlLoad)) currentUrl = urlLoad
                            if(URLUtil.isNetworkUrl(urlLoad)) {
                                // There is no return after finish(), so a close URL still passes
                                // through the checks below.
                                if (presenter.isCloseUrl(this@DetikFeatureDetailActivity, urlLoad)) {
                                    view?.stopLoading()
                                    finish()
                                }
                                // This exact URL opens MainActivity with a success extra.
                                // CLEAR_TOP with SINGLE_TOP brings back an existing instance
                                // instead of stacking a new one.
                                if (urlLoad == "https://news.portal.example/kolom?webview=true&closepopup") {
                                    val intent = Intent(this@DetikFeatureDetailActivity, MainActivity::class.java)
                                    intent.putExtra("content_type", "success_send_kolom")
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                                    startActivity(intent)
                                    return true
                                }
                                // Links the classifier marks as DETIK_APP open in the native
                                // article pager with source 7 instead of in the WebView.
                                if (LinkClassifier.classify(urlLoad) == LinkClassifier.LinkType.DETIK_APP) {
                                    val bundle = Bundle()
                                    bundle.putInt("ARG_SOURCE_ARTICLE", 7)
                                    bundle.putString("ARG_SINGLE_URL_ARTICLE", urlLoad)
                                    val intent = Intent(this@DetikFeatureDetailActivity, NewsDetailPagerActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)

                                    return true
                                }
                                return ArticleHelper.handleAccountUrl(this@DetikFeatureDetailActivity, urlLoad, presenter.accountRepository)
                            } else {
                                // Opened by ArticleHelper when it can, otherwise by
                                // LinkDispatcher, and true stops the WebView from trying the
                                // scheme itself.
                                if(!ArticleHelper.openNonHttpLink(this@DetikFeatureDetailActivity, urlLoad)) LinkDispatcher.openExternalUrl(urlLoad, this@DetikFeatureDetailActivity, null)
                                return true
                            }
                        }

                        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            if(!presenter.isIgnoredUrl(url)) currentUrl = url
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            url?.let {
                                if(!presenter.isIgnoredUrl(it)) currentUrl = it
                            }
                        }

                        // Runs for every subresource. Schemes other than network, data, about and
                        // blob are handed off as links, close URLs finish the screen, and account
                        // URLs make the page reload.
                        override fun onLoadResource(view: WebView?, url: String?) {
                            if(url != null && !(URLUtil.isNetworkUrl(url)) && !URLUtil.isDataUrl(url) && !URLUtil.isAboutUrl(url) && !url.startsWith("blob:")) {
                                if(!ArticleHelper.openNonHttpLink(this@DetikFeatureDetailActivity, url ?: "")) LinkDispatcher.openExternalUrl(url, this@DetikFeatureDetailActivity, null)
                            }
                            if(presenter.isCloseUrl(this@DetikFeatureDetailActivity, url)){
                                view?.stopLoading()
                                finish()
                            }
                            if (ArticleHelper.handleAccountUrl(this@DetikFeatureDetailActivity, url, presenter.accountRepository)) view?.reload()
                            else super.onLoadResource(view, url)
                        }
                    }
                    this@DetikFeatureDetailActivity.customWebChromeClient = object :ChromeClient(this@DetikFeatureDetailActivity){
                        // Pending location state is cleared first. With the permission already
                        // granted the page is allowed at once and the answer is kept. If a
                        // rationale should be shown, a dialog whose button goes to
                        // LocationPermissionCallback with origin and callback appears. Otherwise
                        // the request is stored and sent with code 7.
                        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                            super.onGeolocationPermissionsShowPrompt(origin, callback)
                            pendingGeoCallback = null
                            pendingGeoOrigin = null

                            if (ContextCompat.checkSelfPermission(
                                    this@DetikFeatureDetailActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                        this@DetikFeatureDetailActivity,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    )
                                ) {
                                    val dialog = AlertDialog.Builder(this@DetikFeatureDetailActivity)
                                    val listener =
                                        LocationPermissionCallback(
                                            this@DetikFeatureDetailActivity,
                                            origin,
                                            callback
                                        )
                                    dialog.setMessage("OIY")
                                    dialog.setNeutralButton("OK", DialogButtonListener(listener, 1))
                                    dialog.show()
                                } else {
                                    pendingGeoOrigin = origin
                                    pendingGeoCallback = callback
                                    AppUtils.requestPermissionsWithRationale(
                                        this@DetikFeatureDetailActivity,
                                        null,
                                        7,
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                        supportFragmentManager
                                    )
                                }
                            } else {
                                // The arguments are origin, allow, and whether to keep the answer
                                // for later visits.
                                if (callback != null) callback(origin, true, true)
                            }
                        }
                        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                            super.onProgressChanged(webView, newProgress)
                            // The bar is shown on every change and hidden at 100, so a new load
                            // makes it visible again.
                            val progressBar = binding.thumbnail as ProgressBar
                            progressBar.visibility = View.VISIBLE
                            progressBar.progress = newProgress
                            if (newProgress == 100) {
                                progressBar.visibility = View.GONE
                            }
                        }
                    }
                    // Leaving custom fullscreen also runs script that makes the page exit WebKit
                    // fullscreen.
                    customWebChromeClient.setFullscreenExitCallback(object : ChromeClient.FullscreenExitListener { override fun onExitFullscreen() {
                        webView?.loadUrl("javascript:if (document.webkitExitFullscreen) {document.webkitExitFullscreen();}")
                    }})
                    customWebChromeClient.fileChooserCallback = ListenerAdapter(this@DetikFeatureDetailActivity, 16)
                    customWebChromeClient.fileChooserLauncher = SwitchCallback(this@DetikFeatureDetailActivity, 22)
                    webChromeClient = customWebChromeClient
                    customWebChromeClient.let {
                        val fragmentManager = supportFragmentManager
                        it.pendingResultCallback = TaskDispatcher(this@DetikFeatureDetailActivity, 20)
                        // Here this is the WebView, so downloads started in it go to
                        // DownloadListener together with the chrome client and the fragment
                        // manager.
                        setDownloadListener(DownloadListener(it, this, this@DetikFeatureDetailActivity, fragmentManager, null))
                    }
                    // Inside apply the WebView's own loadUrl is called, not this method, so there
                    // is no recursion.
                    loadUrl(newUrl)
                }
            }
        }

    }

    /**
     * Adds the save entry only when the long-pressed target is an image or an image inside a link.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val result = webView?.hitTestResult
        if (result != null && (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            val headerTitle = menu.setHeaderTitle("Download Image From Below")
            headerTitle.add(0,downloadMenuItemId, 0, "Save - Download Image")
        }
    }

    /**
     * The hit-test extra holds the image source. A URL that URLUtil accepts is downloaded, a
     * ";base64," value is decoded and saved, and anything else shows a toast. The entry is
     * reported as handled even when the save fails.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val webViewHitTestResult = this@DetikFeatureDetailActivity.webView?.hitTestResult
        val downloadUrl: String? = webViewHitTestResult?.extra

        if (item.itemId == downloadMenuItemId && downloadUrl != null) {
            if (URLUtil.isValidUrl(downloadUrl)) {
                this@DetikFeatureDetailActivity.downloader?.let {
                    it.downloadImage(downloadUrl, null, null)
                }
            } else {
                if (downloadUrl.contains(";base64,")) {
                    this@DetikFeatureDetailActivity.downloader?.let {
                        it.saveBase64Image(downloadUrl)
                    }
                } else {
                    Toast.makeText(this@DetikFeatureDetailActivity, "Sorry.. Something Went Wrong.", Toast.LENGTH_SHORT).show()
                }
            }
            return true
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Goes back in WebView history while there is an earlier entry (index above 0). Otherwise, or
     * with no WebView yet, it falls back to the default back action.
     */
    override fun onBackPressed() {
        webView?.let {
            if (it.copyBackForwardList().currentIndex > 0) it.goBack()
            else super.onBackPressed()
        }
        if (webView == null) super.onBackPressed()
    }

    /**
     * A toast appears when any requested permission was denied. The request code then picks the
     * flow: 1 answers the file chooser, 6 goes on with the pending download, and 7 answers the
     * stored geolocation prompt. Other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var grantResultCounter = 0

        for (index in permissions.indices)
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) grantResultCounter++

        if (grantResultCounter < permissions.size) Toast.makeText(this, getString(R.string.permission_denied_operation), Toast.LENGTH_LONG).show()

        when (requestCode) {
            1 -> customWebChromeClient.handleFilePathCallback(filePathCallback)
            6 -> customWebChromeClient.handlePermissionGranted(webViewDownloadListenerModel, downloader)
            7 -> {
                // Only the first result is read, since request 7 asks for the fine-location
                // permission alone. Denial answers the prompt with allow and keep both false.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    pendingGeoOrigin?.let{
                        pendingGeoCallback?.invoke(it, true, true)
                    }
                } else {
                    pendingGeoOrigin?.let{
                        pendingGeoCallback?.invoke(it, false, false)
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Answers the chooser opened with request 777. With RESULT_OK the data string wins and
     * pendingUri is the fallback, and any other result code delivers null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777) {
            var rawUri: Array<Uri>? = null
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    pendingUri?.let {
                        rawUri = arrayOf(Uri.parse(it))
                    }
                } else {
                    val dataString = data.dataString
                    if (dataString != null) rawUri = arrayOf(Uri.parse(dataString))
                    else pendingUri?.let {
                        rawUri = arrayOf(Uri.parse(it))
                    }
                }
            }

            // The callback is used once and then dropped, so a later result cannot answer a
            // chooser that is already closed.
            filePathCallback?.onReceiveValue(rawUri)
            filePathCallback = null
        }
    }

    /**
     * Builds the intent with the same extra keys that onCreate reads, which keeps both sides in
     * step.
     */
    object Launcher{
        @JvmStatic
        fun start(context: Context?, layananItem: LayananItem, layananLayoutType: String, layananLayoutName: String){
            startWithFragment(context, layananItem, layananLayoutType, layananLayoutName, null)
        }
        @JvmStatic
        fun startWithFragment(context: Context?, layananItem: LayananItem, layananLayoutType: String, layananLayoutName: String, fragment: Fragment?) {
            // Copies the LayananItem fields into a DetikFiturItem with 0 in the fifth argument and
            // the URL trimmed of surrounding whitespace.
            val item = DetikFiturItem(layananItem.title, layananItem.type, layananItem.typeId, layananItem.icon, 0, layananItem.headerImage, layananItem.url?.trim(), layananItem.isNew, layananItem.isTrusted, layananItem.iconStaticId, layananItem.headerStaticId)
            val intent = Intent(context, DetikFeatureDetailActivity::class.java)
            intent.putExtra("ARG_FITUR_ITEM", item)
            intent.putExtra("ARG_LAYANAN_LAYOUT_TYPE", layananLayoutType)
            intent.putExtra("ARG_LAYANAN_LAYOUT_NAME", layananLayoutName)
            // With a fragment the screen starts for result with request code 3, so the result
            // returns to that fragment. Otherwise it starts from context, and a null context
            // starts nothing.
            if (fragment != null)
                fragment.startActivityForResult(intent, 3)
            else
                context?.startActivity(intent)
        }
    }
}
