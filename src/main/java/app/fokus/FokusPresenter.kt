package app.fokus

import app.analytics.AnalyticsTracker3
import app.base.BasePresenter

/**
 * Presenter of the fokus (lipsus topic) list: the screen attaches itself as [view] and tracks its
 * screen views through [tracker]; the articles are loaded by the ChannelFragment it hosts.
 */
class FokusPresenter(@JvmField val tracker: AnalyticsTracker3) : BasePresenter()
