package utils

import app.rss.dao.PreferenceStore
import app.rss.dao.UserSession

/**
 * Signs the user out locally: the stored account fields are removed at once, without waiting for
 * the server's logout.
 */
object SessionUtils {
    @JvmStatic
    fun clearUserData(store: PreferenceStore) {
        UserSession(store).clear()
    }
}
