/*
 * Refreshes the signed-in user's details, then reloads the profile card on the main thread.
 * Without a stored access token it does nothing.
 */
package app.profile

import app.newsdetail.NewsDetailPagerPresenter
import app.repository.AccountRepository
import app.rss.dao.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun NewsDetailPagerPresenter.loadCurrentUserInfo() {
    val accessToken = (sessionManager as PreferenceStore).prefs.getString("accessToken", "")
    // A null or empty token ends the call here, so the card is not refreshed either.
    if (accessToken.isNullOrEmpty()) {
        return
    }
    try {
        // The retry counter is reset to zero before each user-info request.
        try {
            (accountRepository as AccountRepository).retryCount = 0
            accountRepository.getUserInfo()
        } catch (e: Exception) {
            // Logout is launched, not awaited, so the card may refresh before logout finishes.
            coroutineScope.launch {
                (accountRepository as AccountRepository).logout()
            }
        }
    } finally {
        // The profile card is refreshed whether or not the request succeeded
        withContext(Dispatchers.Main) {
            loadProfileCard()
        }
    }

}
