package app.tvdetail.click

import app.base.MvpView
import org.pelsatra.rss.data.model.pojo.TvDetail

/**
 * The live TV screen as its presenter (tvdetail.ArticleFragment) sees it.
 */
interface TvDetailView : MvpView {
    /** The channel arrived: player, drawer, schedule and interaktif sheet are filled from it. */
    fun showTvDetail(tvDetail: TvDetail)

    /** The channel has interaktif content: its chips and web view show. */
    fun showWebLoading()

    /** The channel has no interaktif content: the sheet's empty view shows. */
    fun showSecondaryViews()

    /** The channel could not be loaded: the drawer shows its content placeholder. */
    fun showContentPlaceholder()
}
