/*
 * Sends the view one of two callbacks, chosen by whether the account preferences report a login.
 */
package app.ui.action

import app.dao.NewsRepository
import app.repository.AccountRepository
import app.util3.DataHolder

class ViewActionHandler(
    val dispatcher: NewsRepository,
    val state: Any
) : DataHolder(7, '\u0000') {

    fun onAction() {
        // state must be an AccountRepository, or this cast throws.
        if ((state as AccountRepository).accountPreferences.isLoggedIn) {
            (view as ActionView?)?.refreshContent()
        } else {
           (view as ActionView?)?.showOfflineMessage()
        }
    }
}
