package org.pelsatra.rss.ui.login

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.feedlist.MultiCallbackDispatcher
import app.login.GetAndSaveConnectJob
import app.login.LoginPresenter
import app.login.LoginView
import app.tasks.ActionTask
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

/**
 * The sign-in screen: the connect account page (sign in, or register for request type 2) in its
 * own WebView. The page ends by loading the callback URL with an OAuth code; the screen takes the
 * code from it and the login presenter trades it for the session (GetAndSaveConnectJob). Signed
 * in, it registers the push token under the user and closes with RESULT_OK; on a failure it shows
 * [toastMessage] and closes signed out.
 */
class LoginActivity : BaseActivity(), LoginView {

    /** The text the screen shows as a toast when the sign-in fails. */
    @JvmField
    var toastMessage: String = "Masuk gagal, silakan coba lagi"

    lateinit var loginPresenter: LoginPresenter

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginPresenter = getAdLoader().createConfig()
        loginPresenter.view = this
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
                onCallback(request.url.toString())

            @Deprecated("the older WebViews' form of the same call")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = onCallback(url)
        }
        setContentView(webView)
        val page = if (intent.getIntExtra(EXTRA_REQUEST_TYPE, 1) == 2) REGISTER_URL else AUTHORIZE_URL
        webView.loadUrl(page + "?response_type=code&redirect_uri=" + Uri.encode(CALLBACK_URL))
    }

    /** True when [url] is the callback: its code (none when the user gave up) goes to the presenter. */
    fun onCallback(url: String): Boolean {
        if (!url.startsWith(CALLBACK_URL)) return false
        val code = Uri.parse(url).getQueryParameter("code")
        if (code.isNullOrEmpty()) {
            setLoading(false)
            return true
        }
        val params = hashMapOf("grant_type" to "authorization_code", "code" to code, "redirect_uri" to CALLBACK_URL)
        loginPresenter.scope.launch { GetAndSaveConnectJob(loginPresenter, params)() }
        return true
    }

    /** true: signed in (the session is stored); false: the sign-in failed. */
    override fun setLoading(loading: Boolean) {
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            if (loading) {
                @Suppress("UNCHECKED_CAST")
                (FirebaseMessaging.getInstance().token as Task<Any?>).addOnCompleteListener(MultiCallbackDispatcher(loginPresenter, 0))
                setResult(RESULT_OK)
            } else {
                ActionTask(this, 22).run()
                setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    override fun releaseResources() {
        loginPresenter.view = null
    }

    companion object {
        const val EXTRA_REQUEST_TYPE = "requestType"
        const val AUTHORIZE_URL = "https://connect.newsportal.example/oauth/authorize"
        const val REGISTER_URL = "https://connect.newsportal.example/accounts/register"

        /** Where the account page hands back the code; it never loads, the screen takes it. */
        const val CALLBACK_URL = "https://apps.newsportal.example/connect/callback"
    }
}
