package app.login

import app.util3.WhitelistCookies

/**
 * Told when the session cookies have been written to the whitelisted domains.
 */
interface ProfileUpdateCallback : WhitelistCookies.SyncCallback {
    fun onSuccess()
}
