package presenter

import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker3
import app.base.MvpView

/**
 * The fullscreen player's presenter: the ad placements the screen builds its ad tags from and the
 * tracker that its back event goes to. mvpView is set while the screen lives.
 */
class VideoFullscreenPresenter(val adManager: DfpAdLoader, val tracker: AnalyticsTracker3) {
    var mvpView: MvpView? = null
}
