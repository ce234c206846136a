/*
 * View contract that reports whether a reminder is currently due.
 */
package app.base

interface ReminderCheck : MvpView {
    fun isReminderDue(): Boolean
}
