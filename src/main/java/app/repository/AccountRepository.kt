/*
 * Keeps the signed-in user's session in the UserSession and PreferenceStore, and talks to the
 * account API with that session. getUserInfo and postOauthAccessToken write what the server
 * returns into those stores, saveUserInfo also copies it into the store's preferences, and logout
 * empties them. The id getters read the stored session and return null while signed out.
 * getUserInfo must not run twice at once, because its retries share the retryCount field.
 */
package app.repository

import app.analytics.AnalyticsTracker
import app.rss.dao.PreferenceStore
import app.rss.dao.UserSession
import app.util3.WhitelistCookies
import java.util.Date
import org.pelsatra.rss.data.model.pojo.AccessTokenResponse
import org.pelsatra.rss.data.model.pojo.AlloResponse
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse
import org.pelsatra.rss.data.remote.api.ApiServiceConnect
import retrofit2.HttpException

class AccountRepository(
    private val apiServiceConnect: ApiServiceConnect,
    val detikIdPreferences: UserSession,
    analyticsTracker: AnalyticsTracker?,
    private val preferencesHelper: PreferenceStore
) {

    /**
     * Attempts made so far in the current getUserInfo chain; it is set back to 0 after a success
     * or after the final failure is rethrown.
     */
    var retryCount: Int = 0


    suspend fun getAlloInfo(): AlloResponse {
        // The API reads the session from a Cookie header, so the stored id is sent as
        // "sessionid=<id>".
        val cookie = "sessionid=${detikIdPreferences.sessionId}"
        val headers = HashMap<String, String>()
        headers["Cookie"] = cookie
        return apiServiceConnect.getAlloInfo(headers)
    }

    fun getCompletedDc(): String? {
        // Signed-out users get null rather than any id left over in the store.
        if (detikIdPreferences.isLoggedIn)
            return detikIdPreferences.completedc
        return null
    }

    fun getNgtmdc(): String? {
        if (detikIdPreferences.isLoggedIn)
            return detikIdPreferences.ngtmdc
        return null
    }

    /** The two ids above as properties, as the screens' tracking code reads them. */
    val ngtmdc: String?
        @JvmName("ngtmdcValue") get() = getNgtmdc()

    val completedDc: String?
        @JvmName("completedDcValue") get() = getCompletedDc()

    /** The same ids under the names the panel tracking reads them by. */
    fun getNgUserDc(): String? = getNgtmdc()

    fun getDc(): String? = getCompletedDc()

    // Retries up to three times in total; a 401 response is thrown at once
    suspend fun getUserInfo(): CurrentUserInfoResponse {
        // Counting happens before the request, so the first call makes this 1; after two failures
        // the third call makes it 3, and a third failure is rethrown.
        retryCount++
        try {
            val cookie = "sessionid=${detikIdPreferences.sessionId}"
            val headers = HashMap<String, String>()
            headers["Cookie"] = cookie
            val cUser = apiServiceConnect.getCurrentUserInfo(headers)
            // A null is_login counts as not signed in. The exception thrown here is caught by the
            // general catch below, so it is retried like a network error.
            if ((cUser.is_login != true))
                throw Exception("Expired session")

            // Only a signed-in response is saved, and saving happens before the counter is reset.
            saveUserInfo(cUser)
            retryCount = 0
            return cUser
        } catch (e: HttpException) {
            // A 401 is rethrown on any attempt, because retrying with the same cookie would fail
            // the same way.
            if (e.code() == 401 || retryCount >= 3) {
                retryCount = 0
                throw e
            }
            return getUserInfo()
        } catch (e: Exception) {
            if (retryCount >= 3) {
                retryCount = 0
                throw e
            }
            return getUserInfo()
        }
    }

    suspend fun logout() {
        // Runs before clear(), while the session is still stored.
        WhitelistCookies.ensureWhitelist(preferencesHelper)
        val dId = detikIdPreferences
        // the session to end on the server, read before clear() empties it
        val sessionId = dId.sessionId
        dId.clear()

        // The token and its save time are wiped as well, so a later sign-in cannot reuse the old
        // token.
        preferencesHelper.putString("accessToken", null)
        preferencesHelper.putLong(0, "accessTokenTimer")

        // A failed server call is ignored, so the user is signed out locally even when offline.
        try {
            apiServiceConnect.logoutSession(sessionId)
        } catch (e: Exception) {
        }
    }

    suspend fun postOauthAccessToken(body: HashMap<String, String>): AccessTokenResponse {
        val res = apiServiceConnect.postOauthAccessToken(body)
        // The server issues a new session id with each token, and getUserInfo's cookie uses that
        // id.
        detikIdPreferences.sessionId = res.newSessionId
        // A missing expiry leaves the old stored value in place.
        res.expired?.let { detikIdPreferences.expiry = it.toLong() }

        val token = res.accessToken
        preferencesHelper.putString("accessToken", token)
        // The save time is in epoch milliseconds.
        preferencesHelper.putLong(System.currentTimeMillis(), "accessTokenTimer")

        return res
    }

    fun saveUserInfo(cUser: CurrentUserInfoResponse) {
        // First and last names are joined by a single space.
        val fullname = "${cUser.first_name} ${cUser.last_name}"
        val detikIdPreferences = detikIdPreferences
        detikIdPreferences.userName = fullname
        detikIdPreferences.userId = cUser.id.toString()
        detikIdPreferences.avatarUrl = cUser.avatar
        detikIdPreferences.email = cUser.email
        detikIdPreferences.loginName = cUser.username
        detikIdPreferences.ngtmdc = cUser.ngtmdc
        detikIdPreferences.completedc = cUser.completedc
        val rv = cUser.is_verify_adult == true
        // A null flag is stored as 0, the same as false, and a missing age is stored as 0.
        if (rv) detikIdPreferences.verifiedAdult = 1 else detikIdPreferences.verifiedAdult = 0
        detikIdPreferences.age = cUser.age ?: 0
        // The same fields are also written under fixed keys to the store's preferences. commit()
        // writes them before this method returns.
        val editor = detikIdPreferences.store.prefs.edit()
        editor.putString("newSessionId", detikIdPreferences.sessionId)
        editor.putString("id", detikIdPreferences.userId)
        editor.putString("name", detikIdPreferences.userName)
        editor.putString("email", detikIdPreferences.email)
        editor.putString("img", detikIdPreferences.avatarUrl)
        // The expiry is whatever postOauthAccessToken last stored, not a value from this response.
        editor.putLong("expired", detikIdPreferences.expiry)
        editor.putLong("time", Date().time)
        editor.putInt("isVerifyAdult", detikIdPreferences.verifiedAdult)
        editor.putInt("age", detikIdPreferences.age)
        editor.putString("username", detikIdPreferences.loginName)
        editor.putString("ngtmdc", detikIdPreferences.ngtmdc)
        editor.putString("completedc", detikIdPreferences.completedc)
        editor.commit()
    }

    /** The user's session, under the name the screens read it by. */
    @JvmField
    val accountPreferences: UserSession = detikIdPreferences

    /** The same session for the Java callers that read it through a getter. */
    fun getAccountPreferences(): UserSession = accountPreferences

    /** "login" while a session is stored, else "not login": the value the trackers send. */
    fun getLoginStatus(): String = if (detikIdPreferences.isLoggedIn) "login" else "not login"

    fun getUserId(): String? = detikIdPreferences.userId

    /** accountPreferences under the name the video tab reads it by. */
    val session: UserSession get() = detikIdPreferences
}
