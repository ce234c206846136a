package video

import android.content.Context
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.repository.AccountRepository
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * The article video's fullscreen screen: its panel tracking reads the user from
 * accountRepository, and its orientation taps go to analyticsTracker.
 */
class FullscreenVideoPresenter() : BasePresenter() {

    /** The screen builds it with two constant arguments that choose nothing here. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, flag: Char) : this()

    lateinit var accountRepository: AccountRepository
    lateinit var analyticsTracker: AnalyticsTracker3

    /**
     * Reports an orientation tap under the article's channel (its kanal, else the parent kanal);
     * articleType tells the video's article kind in the action.
     */
    fun validateKanal(articleType: Int, item: RssDaoItem?, label: String) {
        val kanal = item?.kanal?.takeIf { it.isNotEmpty() } ?: item?.kanalParent ?: ""
        analyticsTracker.sendEvent(view as? Context, kanal, "Fullscreen Video $articleType", label)
    }
}
