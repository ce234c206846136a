/*
 * Handles the cookie-domain whitelist response. It saves the server's list, or a single default
 * entry when the answer is unusable, then syncs session cookies for the saved domains. The
 * callback must also be a ProfileUpdateCallback, since every sync call casts it.
 */
package app.util3

import app.dao.NewsRepository
import app.login.ProfileUpdateCallback
import app.net.ResponseCallback
import org.pelsatra.rss.data.model.pojo.WhitelistItem
import org.pelsatra.rss.data.model.pojo.WhitelistResponse
import retrofit2.Response

class WhitelistCallback(private val dataManager: NewsRepository, private val callback: WhitelistCookies.SyncCallback) : ResponseCallback<WhitelistResponse> {
    override fun onResponse(response: Response<WhitelistResponse>?) {
        if (response != null) {
            if (response.body() != null) {
                val body = response.body()
                if (body?.status != null && body.status.equals("success", ignoreCase = true) && body.data != null) {
                    if (body.data!!.size > 0) {
                        for (whitelistItem in body.data) {
                            // Wildcards are stripped, so "*.host" is stored as ".host".
                            if (whitelistItem.url.contains("*")) {
                                whitelistItem.url = whitelistItem.url.replace("*", "")
                            }
                        }
                        dataManager.prefs.saveCookieDomainWhitelist(body.data)
                        WhitelistCookies.syncWhitelistCookies(dataManager, callback as ProfileUpdateCallback)
                        return
                    }
                }
                // Reached when the body's status isn't success or its list is empty. A null
                // response or body skips saving and syncs with whatever list is already stored.
                val whiteList = mutableListOf<WhitelistItem>()
                whiteList.add(WhitelistItem().apply {
                    name = "news network"
                    url = ".news.example"
                })
                dataManager.prefs.saveCookieDomainWhitelist(whiteList)
            }
        }
        WhitelistCookies.syncWhitelistCookies(dataManager, callback as ProfileUpdateCallback)
    }

    /**
     * A failed request falls back to the single default entry before syncing.
     */
    override fun onFailure(e: Throwable) {
        val whiteList = mutableListOf<WhitelistItem>()
        whiteList.add(WhitelistItem().apply {
            name = "news network"
            url = ".news.example"
        })
        dataManager.prefs.saveCookieDomainWhitelist(whiteList)
        WhitelistCookies.syncWhitelistCookies(dataManager, callback as ProfileUpdateCallback)
    }

    override fun onComplete() {}
}
