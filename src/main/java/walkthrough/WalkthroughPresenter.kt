package walkthrough

import app.base.BasePresenter
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.repository.ServiceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Presenter of the walkthrough: fetches the services list while the user reads the pages, and holds
 * the stores the last page saves the onboarding into.
 */
class WalkthroughPresenter(
    val newsRepository: NewsRepository,
    val serviceRepository: ServiceRepository,
    val accountRepository: AccountRepository
) : BasePresenter() {

    /**
     * The activity cancels it in onDestroy, which stops a load still running.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches and stores the services for the main screen; a failed request keeps what is stored.
     */
    suspend fun loadServices() {
        serviceRepository.getServices(false)
    }
}
