package org.pelsatra.rss.ui.androidtv

import animation.Holder
import app.base.BaseActivity
import app.base.ReminderScheduler
import app.component.AppComponent

// The TV login screen reads its object graph under these names: BaseActivity's holder holds the
// app component (primary) and the per-screen helper (toPair()) that BaseActivity keeps as
// presenter.

internal fun BaseActivity.buildComponents(): Holder = getAdLoader()

internal val Holder.appComponent: Any get() = primary

internal fun Holder.activityComponent(): ReminderScheduler = toPair()

internal var BaseActivity.activityComponent: ReminderScheduler?
    get() = presenter
    set(value) { presenter = value }

internal fun AppComponent.dataManager() = getSession()

internal fun AppComponent.session() = getSession()

internal fun AppComponent.commentRepository() = getCommentRepository()
