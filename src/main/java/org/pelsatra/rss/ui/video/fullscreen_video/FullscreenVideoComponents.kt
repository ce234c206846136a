package org.pelsatra.rss.ui.video.fullscreen_video

import animation.Holder
import app.base.BaseActivity
import app.base.ReminderScheduler
import app.component.AppComponent

// The article video's fullscreen screen reads its object graph under these names: BaseActivity's
// holder holds the app component (primary), the analytics tracker and the per-screen helper
// (toPair()) that BaseActivity keeps as presenter.

internal fun BaseActivity.activityComponent(): Holder = getAdLoader()

internal val Holder.applicationComponent: AppComponent get() = primary as AppComponent

internal fun Holder.activityDependency(): ReminderScheduler = toPair()

internal fun Holder.analyticsTracker() = applicationComponent.getAdManager()

internal var BaseActivity.activityDependency: ReminderScheduler?
    get() = presenter
    set(value) { presenter = value }

internal fun AppComponent.dataManager() = getSession()

internal fun AppComponent.videoRepository() = getNewsRepository()

internal fun AppComponent.accountRepository() = getCommentRepository()
