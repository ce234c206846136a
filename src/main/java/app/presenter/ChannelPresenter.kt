package app.presenter

import android.os.Bundle
import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.base.MvpView
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.rss.dao.PreferenceStore
import org.pelsatra.rss.data.model.item.ChannelItem

/**
 * Drives the channel tabs screen: the repositories its pages read and the trackers its tab and
 * trending-program events go to. The screen sets [mvpView] when created and clears it when released.
 */
class ChannelPresenter(
    val permissionHelper: app.databinding.DataHolder?,
    val newsRepository: NewsRepository,
    val pushManager: DfpAdLoader,
    val screenTracker: AnalyticsTracker3,
    val userPrefs: PreferenceStore,
    val analyticsTracker: AnalyticsTracker,
    val articleRepository: ArticleRepository,
    val pageTracker: AnalyticsTracker2,
    val account: AccountRepository
) {
    @JvmField
    var mvpView: MvpView? = null

    /** The name a channel is tracked under: "newsportal_wp" for the home channel "2", else its title. */
    fun getChannelLabel(channel: ChannelItem): String =
        if (channel.id == "2") "newsportal_wp" else channel.title.orEmpty()

    /** Sends one named event with its category, action and label. */
    fun trackEvent(event: String, action: String, category: String, label: String?) {
        val bundle = Bundle()
        bundle.putString("gaEventCategory", category)
        bundle.putString("gaEventAction", action.take(100))
        bundle.putString("gaEventLabel", label)
        AnalyticsTracker2.logEvent(bundle, event.replace(' ', '_'))
    }
}
