package org.pelsatra.rss.ui.watch.live.tv

import animation.Holder
import app.base.BaseActivity
import app.base.ReminderScheduler
import app.component.AppComponent

// The live TV screen reads its object graph under these names: BaseActivity's holder is the
// activity component, its primary is the app component, and its toPair() is the per-screen
// helper that BaseActivity keeps as presenter.

internal fun BaseActivity.getActivityComponent(): Holder = getAdLoader()

internal val Holder.appComponent: AppComponent get() = primary as AppComponent

internal fun Holder.getActivityHelper(): ReminderScheduler = toPair()

internal var BaseActivity.activityHelper: ReminderScheduler?
    get() = presenter
    set(value) { presenter = value }

internal fun AppComponent.getDataManager() = getSession()

internal fun AppComponent.getPreferencesHelper() = getAdManager()
