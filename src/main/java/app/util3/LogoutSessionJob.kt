/*
 * Suspends while the account repository logs out the current session.
 */
package app.util3

import app.repository.AccountRepository

class LogoutSessionJob(private val repository: AccountRepository) {
    suspend fun logoutSession() {
        repository.logout()
    }
}
