/*
 * Fetches the Allo info from the account repository and passes it to the view on the main thread.
 * Any exception, a failed cast included, is swallowed and leaves the view unchanged.
 */
package app.profile

import app.newsdetail.NewsDetailPagerPresenter
import app.repository.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.pojo.AlloResponse

suspend fun NewsDetailPagerPresenter.loadAlloValue() {
    try {
        val alloResponseResponse: AlloResponse = (accountRepository as AccountRepository).getAlloInfo()
        // A null view skips the update.
        withContext(Dispatchers.Main) {
            (view as ProfileNewView?)?.showAlloResponse(response = alloResponseResponse)
        }
    } catch (e: Exception) {
        // no op
    }

}
