package app.about.click

import app.analytics.AnalyticsTracker2
import app.base.BasePresenter
import app.databinding.DataHolder
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.rss.dao.PreferenceStore

/**
 * Presenter of the About screen: the pages it opens are tracked as web views, and the account is
 * handed to the panel tracking on resume.
 */
class AboutPresenter(
    val permissionHelper: DataHolder,
    val preferenceStore: PreferenceStore,
    val analytics: AnalyticsTracker2,
    val categoryRepository: CategoryRepository,
    val accountRepository: AccountRepository
) : BasePresenter() {

    fun trackEvent(namaKanal: String, originalTitle: String) {
        analytics.trackWebView(namaKanal, originalTitle)
    }
}
