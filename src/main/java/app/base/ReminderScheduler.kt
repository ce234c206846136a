/*
 * Keeps the weekly notification trigger time stored in preferences current, pushing it a week
 * ahead once it has passed.
 */
package app.base

import app.analytics.AnalyticsTracker3
import app.repository.SettingsRepository
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ReminderScheduler(
        @JvmField val settings: SettingsRepository,
        val googleAnalyticsHelper: AnalyticsTracker3) : BasePresenter() {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others, and the work
     * runs on the IO dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun rescheduleReminder() {
        // A missing key reads as 0, which is always in the past, so the first call sets a trigger.
        val delayedNotification = settings.preferencesHelper.prefs.getLong("notification_days_count_trigger", 0)
        // Once the stored trigger time has passed, move it one week ahead
        if (delayedNotification <= System.currentTimeMillis()) {
            // Called on day N, this gives the same local time on day N+7.
            val triggerAt = Calendar.getInstance().apply { add(Calendar.DATE, 7) }.timeInMillis
            settings.preferencesHelper.putLong(triggerAt, "notification_days_count_trigger")
        }
    }
}
