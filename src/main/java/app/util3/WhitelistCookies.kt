/*
 * Writes login-session cookies into the WebView cookie store for every whitelisted domain.
 * ensureWhitelist first guarantees a stored whitelist and clears the store, keeping only the
 * non-session cookies of whitelisted domains. syncWhitelistCookies then adds a URL-encoded
 * user-data cookie and a session id cookie for each domain and reports success. collectCookies
 * does the filtering for ensureWhitelist.
 */
package app.util3

import android.webkit.CookieManager
import app.dao.NewsRepository
import app.login.ProfileUpdateCallback
import app.rss.dao.PreferenceStore
import org.pelsatra.rss.data.model.pojo.WhitelistItem
import java.net.URLEncoder

object WhitelistCookies {

    fun syncWhitelistCookies(mDataManager: NewsRepository, callback: ProfileUpdateCallback) {
        // If the cookie store can't be obtained, syncing is skipped but still reported as success.
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            callback.onSuccess()
            return
        }

        val session = mDataManager.cache
        // With no session id, the method returns without calling onSuccess.
        if (!session.sessionId.isNullOrEmpty()) {
            val preferences = mDataManager.prefs
            if (preferences.getCookieDomainWhitelist().isNullOrEmpty()) {
                ensureWhitelist(preferences)
                val domainWhitelist = mutableListOf<WhitelistItem>()
                domainWhitelist.add(WhitelistItem().apply {
                    name = "news network"
                    url = ".news.example"
                })
                preferences.saveCookieDomainWhitelist(domainWhitelist)
            }
        }else return

        // Runs before the new cookies are written, so old session cookies are gone and only the
        // fresh ones remain.
        ensureWhitelist(sharedPref = mDataManager.prefs)
        val whiteList = mDataManager.prefs.getCookieDomainWhitelist()!!
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        for (whListItem in whiteList) {
            // The session fields are joined as a query-style string, and the whole string is
            // URL-encoded as the value of the dts- cookie.
            val userData = (
                    "_d=."
                            + "&us=" + session.loginName
                            + "&un=" + session.userName
                            + "&ui=" + session.userId
                            + "&em=" + session.email
                            + "&pi=" + session.avatarUrl
                            + "&a=" + session.verifiedAdult
                            + "&sid=" + session.sessionId
                    )
            val cookieString = ("dts-="
                    + URLEncoder.encode(userData, "utf-8")
                    )
            cookieManager.setCookie(whListItem.url, cookieString)

            val cookieSessionString = ("sessionid="
                    + session.sessionId)
            cookieManager.setCookie(whListItem.url, cookieSessionString)
        }
        cookieManager.flush()
        callback.onSuccess()
    }

    fun ensureWhitelist(sharedPref: PreferenceStore) {
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            return
        }

        if (sharedPref.getCookieDomainWhitelist().isNullOrEmpty()) {
            val domainWhitelist = mutableListOf<WhitelistItem>()
            domainWhitelist.add(WhitelistItem().apply {
                name = "news network"
                url = ".news.example"
            })
            sharedPref.saveCookieDomainWhitelist(domainWhitelist)
        }

        val whiteList = sharedPref.getCookieDomainWhitelist()!!
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        val itemCookie = mutableListOf<CookieEntry>()
        for (whListItem in whiteList) {
            itemCookie.addAll(collectCookies(cookieManager, whListItem.url, "dts-="))
            itemCookie.addAll(collectCookies(cookieManager, whListItem.url, "sessionid="))
        }

        // removeAllCookies wipes the whole store, so cookies outside the whitelisted domains are
        // lost as well; only the collected ones are set again.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        // Each kept cookie is set back on the whitelist URL it was read for.
        for (i in itemCookie.indices) {
            cookieManager.setCookie(itemCookie[i].domain, itemCookie[i].value)
        }

        cookieManager.flush()
    }

    fun collectCookies(
        cookieManager: CookieManager,
        domain: String,
        prefix: String
    ): MutableList<CookieEntry> {
        // Example: "a=1; dts-=x; sessionid=9" splits into three parts and yields one entry, "a=1".
        // Parts after the first keep their leading space. The test uses contains, so a cookie
        // whose value includes either marker is dropped too.
        val cookieList = cookieManager.getCookie(domain) ?: return mutableListOf()
        val arrCookie = cookieList.split(";")
        val result = mutableListOf<CookieEntry>()

        for (i in arrCookie.indices) {
            val raw = arrCookie[i]
            // Keep every cookie except the session ones
            val shouldKeep = !raw.contains(prefix) &&
                    !raw.contains("dts-=") &&
                    !raw.contains("sessionid=")
            if (shouldKeep) {
                result += CookieEntry().apply {
                    this.domain = domain
                    value = raw
                }
            }
        }

        return result
    }

    /**
     * Marker type with no members; WhitelistCallback casts its instance to ProfileUpdateCallback.
     */
    interface SyncCallback
}
