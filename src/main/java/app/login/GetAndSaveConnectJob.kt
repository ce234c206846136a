/*
 * Exchanges the login params for an OAuth token, then, in a coroutine on the presenter's scope,
 * fetches user info and enqueues a whitelist request. That request carries a callback chain that
 * ends in a profile-update callback. That callback sets the view's loading state by whether an
 * access token is stored and broadcasts "Session Cookie Updated". If fetching user info or setting
 * up the whitelist request throws, the session is logged out, stored user data is cleared, loading
 * is turned off and the same broadcast is sent.
 */
package app.login

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dao.SuccessCheckCallback
import app.net.ApiFactory
import app.util3.WhitelistCallback
import app.util3.WhitelistCookies
import kotlinx.coroutines.launch
import org.pelsatra.rss.data.model.pojo.WhitelistResponse
import retrofit2.Callback
import utils.SessionUtils

class GetAndSaveConnectJob (
    private var presenter: LoginPresenter,
    private val params: HashMap<String, String>
) {

    /**
     * Suspends only for the token request; the rest runs in a separately launched coroutine, so
     * this returns before user info or the whitelist request finish.
     */
    suspend operator fun invoke () {

        try {
            presenter.authInteractor.postOauthAccessToken(params)
            presenter.scope.launch {
                try {
                    presenter.authInteractor.getUserInfo()
                    val dataManager = presenter.dataManager
                    val syncCallback = object: ProfileUpdateCallback {
                        override fun onSuccess() {

                            // getAccessToken maps a missing token to "", so an empty string here
                            // means no token was stored and the view stops loading.
                            if (presenter.getAccessToken() != "") {
                                presenter.let {
                                    (it.view as LoginView?)?.setLoading(true)
                                }
                            } else {
                                presenter.let {
                                    (it.view as LoginView?)?.setLoading(false)
                                }
                            }

                            // Sent whether or not a token was found, and only when the view is a
                            // Context.
                            presenter.let {
                                (it.view as Context?)?.let { it ->
                                    LocalBroadcastManager.getInstance(it).sendBroadcast(
                                        Intent("Session Cookie Updated")
                                    )
                                }
                            }

                        }

                    }
                    // syncCallback is passed into WhitelistCallback, which is in turn wrapped by
                    // the SuccessCheckCallback handed to the enqueued request.
                    val whitelistCallback = WhitelistCallback(dataManager, syncCallback)
                    ApiFactory.create(dataManager.context, dataManager.baseUrl, null)
                        .getWhitelist()
                        .enqueue(whitelistCall(SuccessCheckCallback(dataManager, whitelistCallback, 1)))

                } catch (e: Exception) {
                    // Logout is launched separately, so clearing user data and the broadcast below
                    // do not wait for it.
                    presenter.scope.launch {
                        presenter.authInteractor.logout()
                    }
                    SessionUtils.clearUserData(presenter.dataManager.prefs)
                    presenter.let {
                        (it.view as LoginView?)?.setLoading(false)
                    }
                    presenter.let {
                        (it.view as Context?)?.let { it ->
                            LocalBroadcastManager.getInstance(it).sendBroadcast(
                                Intent("Session Cookie Updated")
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Only a failed token request lands here, because exceptions inside the launched block
            // are caught by its own handler.
            if (presenter.isViewAttached()) {
                (presenter.view as LoginView?)?.setLoading(false)
            }
        }



    }

    /** SuccessCheckCallback is a raw Callback; the whitelist call takes it as its own type. */
    @Suppress("UNCHECKED_CAST")
    private fun whitelistCall(callback: SuccessCheckCallback) = callback as Callback<WhitelistResponse>
}
