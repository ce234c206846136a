package org.pelsatra.rss.ui.info

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseActivity
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.component.AppComponent
import app.databinding.NewsItemBinding
import infopage.InfoPresenter
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.custom.DetikTextView
import app.util3.AppUtils
import app.view.ViewFinder
import java.util.Calendar

class InfoActivity : BaseActivity() {

    private val calendar = Calendar.getInstance()
    private lateinit var binding: NewsItemBinding
    private lateinit var presenter: InfoPresenter
    var contentType = TYPE_NEWS

    companion object {
        const val TYPE_NEWS = 1
        const val TYPE_WEBVIEW = 2
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view below is looked up by ID, and a missing one throws a NullPointerException
        // that names the resource.
        val view = layoutInflater.inflate(R.layout.activity_info, null, false)
        val backButton = ViewFinder.findChildViewById(R.id.btn_back, view) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_back)
            )
        val container = ViewFinder.findChildViewById(R.id.container, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.container)
            )
        val copyrightView = ViewFinder.findChildViewById(R.id.copyright, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.copyright)
            )
        val logoView = ViewFinder.findChildViewById(R.id.iv_logo, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_logo)
            )
        val titleView = ViewFinder.findChildViewById(R.id.title, view) as DetikTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        val versionView = ViewFinder.findChildViewById(R.id.tv_version, view) as DetikTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_version)
            )
        val webView = ViewFinder.findChildViewById(R.id.web_view, view) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view)
            )
        val root = view as LinearLayout
        // 1 marks this binding's layout variant
        binding = NewsItemBinding(
            root,
            backButton,
            container,
            copyrightView,
            logoView,
            titleView,
            versionView,
            webView,
            1
        )
        setContentView(root)

        val appAdLoader = getAdLoader()
        val appComponent = appAdLoader.primary as AppComponent
        adManager = checkNotNull(appComponent.pushManager)
        // The private presenter property shadows the base class's presenter, so super is needed to
        // reach the base field.
        super.presenter = appAdLoader.toPair()

        // The user prefs are required and checkNotNull throws if the component has none, while the
        // permission helper is passed through as it is.
        presenter = InfoPresenter(appComponent.permissionHelper, checkNotNull(appComponent.userPrefs))
        presenter.view = this

        (binding.headerView as AppCompatImageButton).setOnClickListener(ClickDispatcher2(this, 29))

        (binding.webView as WebView).settings.run {
            // JavaScript and DOM storage are enabled for the page's scripts, and LOAD_NO_CACHE
            // means the page is fetched from the network rather than from the cache.
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            // This lets media on the page start playing without a tap.
            mediaPlaybackRequiresUserGesture = false
        }
        (binding.webView as WebView).webViewClient = WebViewClient()
        (binding.webView as WebView).webChromeClient = WebChromeClient()

        // A missing title leaves the title view empty.
        val title = intent.getStringExtra("title_page")
        // A missing URL becomes an empty string, so loadUrl never receives null.
        val url = intent.getStringExtra("url_page") ?: ""
        // With no extra, the web view mode is used.
        val type = intent.getIntExtra("content_type", TYPE_WEBVIEW)

        (binding.iconView as DetikTextView).text = title
        // Any type other than these two leaves both areas at the visibility the layout declares.
        when (type) {
            TYPE_NEWS -> {
                (binding.image as LinearLayout).visibility = View.VISIBLE
                (binding.webView as WebView).visibility = View.GONE
                (binding.titleView as TextView).text =
                    String.format(getString(R.string.text_copyright), calendar[Calendar.YEAR])
                (binding.footerView as DetikTextView).text =
                    getString(R.string.text_version) + " " + AppUtils.getVersionName(this) + " (396)"
                (binding.bodyView as AppCompatImageView).setOnClickListener(ClickDispatcher(this, 26))
            }

            TYPE_WEBVIEW -> {
                (binding.image as LinearLayout).visibility = View.GONE
                (binding.webView as WebView).visibility = View.VISIBLE
                (binding.webView as WebView).loadUrl(url)
            }
        }
    }

    /**
     * This accessor exposes the private presenter to callers outside the class.
     */
    fun getPresenter() = presenter

    override fun releaseResources() {
        // Drops the presenter's reference to this activity so that it does not outlive the screen.
        presenter.view = null
    }
}
