package featurelist

import app.analytics.AnalyticsTracker3
import app.base.BasePresenter

/** Presenter of the feature "more" list: it only reports the list's taps and screen stops. */
class EventDetailPresenter(val analyticsTracker: AnalyticsTracker3) : BasePresenter()
