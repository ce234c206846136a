package org.pelsatra.rss.ui.video_fullscreen

import animation.Holder
import app.ads.DfpAdLoader
import app.base.BaseActivity
import app.base.ReminderScheduler
import app.component.AppComponent

// The fullscreen player reads its object graph under these names: BaseActivity's holder is the
// activity component (its primary the app component, its toPair() the per-screen helper kept as
// presenter) and BaseActivity's adManager is the ad loader.

internal fun BaseActivity.getActivityComponent(): Holder = getAdLoader()

internal val Holder.appComponent: Any get() = primary

internal fun Holder.activityHelper(): ReminderScheduler = toPair()

internal var BaseActivity.activityHelper: ReminderScheduler?
    get() = presenter
    set(value) { presenter = value }

internal var BaseActivity.dfpAdLoader: DfpAdLoader?
    get() = adManager
    set(value) { adManager = value }

internal fun AppComponent.dfpAdLoader(): DfpAdLoader = getPushManager()

internal fun AppComponent.analyticsTracker() = getAdManager()

internal fun AppComponent.newsRepository() = getSession()
