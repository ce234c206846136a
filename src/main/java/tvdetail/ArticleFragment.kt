package tvdetail

import android.content.Context
import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.net.ApiFactory
import app.tvdetail.click.TvDetailView
import org.pelsatra.rss.data.model.pojo.TvDetail
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The live TV screen's presenter: loads one channel's detail, tells the screen whether the channel
 * has interaktif content, and sends the screen's analytics events. adLoader holds the ad
 * placements that the screen builds the player's ad tag from.
 */
class ArticleFragment(
    val dataManager: NewsRepository,
    val analyticsTracker: AnalyticsTracker3,
    val adLoader: DfpAdLoader
) : BasePresenter() {

    /** The channel shown last; null until the first load answers. */
    var tvDetail: TvDetail? = null

    /** The screen shows its loading placeholders meanwhile; a failed load shows the content placeholder. */
    fun loadLiveTv(id: Int) {
        ApiFactory.create(dataManager.client, dataManager.baseUrl, null).getTvDetail(id)
            .enqueue(object : Callback<TvDetail> {
                override fun onResponse(call: Call<TvDetail>, response: Response<TvDetail>) {
                    val detail = response.body()
                    if (detail == null) {
                        (view as TvDetailView?)?.showContentPlaceholder()
                        return
                    }
                    tvDetail = detail
                    (view as TvDetailView?)?.showTvDetail(detail)
                }

                override fun onFailure(call: Call<TvDetail>, t: Throwable) {
                    (view as TvDetailView?)?.showContentPlaceholder()
                }
            })
    }

    /**
     * Shows the interaktif sheet's content when the channel has a kuis, poling or survey, else its
     * empty view. Nothing happens before the channel has loaded.
     */
    fun refresh() {
        val detail = tvDetail ?: return
        val content = detail.interaktivi.content
        val view = view as TvDetailView? ?: return
        if (content != null && (content.kuis != "" || content.poling != "" || content.survey != "")) {
            view.showWebLoading()
        } else {
            view.showSecondaryViews()
        }
    }

    /** Before the interaktif sheet opens, its content is brought up to date. */
    fun prepare() {
        refresh()
    }

    fun trackEvent(context: Context, category: String, action: String, label: String) {
        analyticsTracker.sendEvent(context, category, action, label)
    }

    /** loadLiveTv under the name the channel list's click calls. */
    fun loadTv(id: Int) = loadLiveTv(id)
}
