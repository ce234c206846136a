package org.pelsatra.rss.ui.watch.live.event

import animation.Holder
import app.base.BaseActivity
import app.base.ReminderScheduler
import app.component.AppComponent

// The event screens read their object graph under these names: BaseActivity's holder is the
// activity component, its primary is the app component, and its toPair() is the per-screen
// helper that BaseActivity keeps as presenter.

internal fun BaseActivity.activityComponent(): Holder = getAdLoader()

internal val Holder.appComponent: AppComponent get() = primary as AppComponent

internal fun Holder.advertisingIdClient(): ReminderScheduler = toPair()

internal var BaseActivity.advertisingIdClient: ReminderScheduler?
    get() = presenter
    set(value) { presenter = value }

internal fun AppComponent.adManager() = getPushManager()

internal fun AppComponent.analytics() = getAdManager()

internal fun AppComponent.eventRepository() = getSession()
