/*
 * Shows a web login confirmation page in a WebView and closes itself once the page navigates to
 * one of three status addresses. onCreate binds the layout, builds the presenter from the app
 * component, registers this activity as presenter.view, and asks the presenter to act. The
 * ActionView methods here (refreshContent, progress, retry, offline and the three login outcomes)
 * are what the presenter can reach through that view reference. Pull-to-refresh repeats the
 * presenter action. Each login outcome shows a toast, waits three seconds and finishes.
 */
package org.pelsatra.rss.ui.androidtv

import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import app.component.AppComponent
import app.ui.action.ActionView
import app.ui.action.ViewActionHandler
import app.util3.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.main.MainActivity
import app.view.ViewFinder
import app.click.NullChecks
import databinding.ActivityTvLoginConfirmationBinding
import util.MiscUtils

class TVLoginConfirmationActivity : BaseActivity(), ActionView, SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: ActivityTvLoginConfirmationBinding
    lateinit var presenter: ViewActionHandler

    /**
     * Null when the intent carried no address or the address failed isConfirmationUrl.
     */
    var confirmationUrl: String? = null

    /**
     * After this, presenter.view is null, so the safe calls in shouldOverrideUrlLoading do
     * nothing.
     */
    override fun releaseResources() {
        presenter.view = null
    }

    /**
     * The delay runs in lifecycleScope, so if the activity is destroyed during the 3000 ms wait,
     * the coroutine is cancelled and finish is not reached.
     */
    override fun loginRejected() {
        lifecycleScope
            .launch {
                Toast.makeText(this@TVLoginConfirmationActivity, "LOGIN REJECTED", Toast.LENGTH_SHORT).show()
                delay(3000)
                finish()
            }
    }

    override fun loginFailed() {
        lifecycleScope
            .launch {
                Toast.makeText(this@TVLoginConfirmationActivity, "LOGIN FAILED", Toast.LENGTH_SHORT).show()
                delay(3000)
                finish()
            }
    }

    override fun loginConfirmed() {
        lifecycleScope
            .launch {
                Toast.makeText(this@TVLoginConfirmationActivity, "LOGIN CONFIRMED", Toast.LENGTH_SHORT).show()
                delay(3000)
                finish()
            }

    }

    override fun showProgress() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.refreshLayout.isRefreshing = false
    }

    /** The page is loaded again by pulling to refresh. */
    override fun showRetry() {
        hideProgress()
    }

    override fun showOfflineMessage() {
        Toast.makeText(this, getString(R.string.error_offline), Toast.LENGTH_SHORT).show()
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so MainActivity
        // becomes the root and Back does not return here.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun refreshContent() {
        val webView = binding.extras as WebView
        // Cookies are synced before loadUrl at the end of this method, so the first request
        // already carries them.
        MiscUtils.syncCookies(webView, presenter.dispatcher)

        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The suffix is appended to whatever the current agent string is.
        settings.userAgentString = settings.userAgentString +
                String.format("/portalnetwork/portalapp/android %s", AppUtils.getVersionName(this))

        webView.webViewClient = object : WebViewClient() {
            // Both this and onProgressChanged clear the spinner, so whichever fires first stops
            // it.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                (binding.factory as SwipeRefreshLayout).isRefreshing = false
            }

            // The login page reports its outcome by navigating to a status URL
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The view is read on every navigation, so it reflects releaseResources.
                val actionView = presenter.view as ActionView?
                when (request?.url.toString()) {
                    "https://auth.portal.example/auth/tv/login/qr/status/confirmed" -> {
                        actionView?.loginConfirmed()
                        // Returning false lets the WebView load the status page itself while the
                        // callback schedules finish.
                        return false
                    }
                    "https://auth.portal.example/auth/tv/login/qr/status/rejected" -> {
                        actionView?.loginRejected()
                        return false
                    }
                    "https://auth.portal.example/auth/tv/login/qr/status/failed" -> {
                        actionView?.loginFailed()
                        return false
                    }
                    else -> return false
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only full progress clears the spinner; partial values leave it running.
                if (newProgress == 100) {
                    (binding.factory as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }

        // A null address falls back to an empty string.
        webView.loadUrl(confirmationUrl ?: "")
    }

    override fun onRefresh() {
        presenter.onAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the framework action bar; its up arrow is handled in onOptionsItemSelected.
        val actionBar: ActionBar? = getActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val view = layoutInflater.inflate(R.layout.activity_tv_login_confirmation, null, false)
        // Bind the layout's views, failing with the id of the first one that is missing
        var missingId = R.id.tv_login_refresh
        // Each lookup first sets missingId, so the exception below names the view that was not
        // found.
        val refreshLayout = ViewFinder.findChildViewById(R.id.tv_login_refresh, view) as SwipeRefreshLayout?
        if (refreshLayout != null) {
            missingId = R.id.tv_login_webview
            val webView = ViewFinder.findChildViewById(R.id.tv_login_webview, view) as WebView?
            if (webView != null) {
                val root = view as ConstraintLayout
                binding = ActivityTvLoginConfirmationBinding(root, refreshLayout, webView)
                setContentView(root)
                val components = buildComponents()
                val appComponent = components.appComponent as AppComponent
                val dataManager = appComponent.dataManager()
                // Fails at once if the component has no data manager.
                NullChecks.requireNotNull(dataManager)
                activityComponent = components.activityComponent()
                val session = appComponent.session()
                NullChecks.requireNotNull(session)
                presenter = ViewActionHandler(session, appComponent.commentRepository())
                // The view must be set before onAction so the presenter's callbacks reach this
                // activity.
                presenter.view = this
                // The intent's data URI takes precedence over the extra, and takeIf turns a
                // rejected address into null; for example, an http address on the right host
                // yields null because the scheme must be https.
                confirmationUrl = (intent.data?.toString() ?: intent.extras?.getString("CONFIRMATION_URL"))
                    ?.takeIf { isConfirmationUrl(it) }

                (binding.factory as SwipeRefreshLayout).setOnRefreshListener(this)
                // Starts the first load; later loads come from onRefresh.
                presenter.onAction()
                return
            }
        }
        // Reached only when a lookup returned null. For example, if the refresh layout exists but
        // the web view does not, the message names tv_login_webview.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun isConfirmationUrl(url: String): Boolean {
        // scheme and host are null for strings such as a bare path, and the nullable equals then
        // returns false.
        val uri = Uri.parse(url)
        return uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals("auth.portal.example", ignoreCase = true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
