package app.profile

import app.repository.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ProfileNewPresenter.loadCurrentUserInfo() {
    val idPreferences: IdPreferences = (repository as AccountRepository).idPreferences
    // With no access token this returns early, so the profile card is not refreshed.
    if (idPreferences.accessToken.isNullOrEmpty()) {
        return
    }
    try {
        try {
            (repository as AccountRepository).retryCount = 0
            (repository as AccountRepository).getUserInfo()
        } catch (e: Exception) {
            // Logout runs in its own coroutine, so the card refresh below does not wait for it.
            coroutineScope.launch {
                (repository as AccountRepository).logout()
            }
        }
    } finally {
        // The profile card is refreshed whether or not the request succeeded
        withContext(Dispatchers.Main) {
            loadProfileCard()
        }
    }

}
