/*
 * Saves the chosen widget refresh interval and logs its label. If a headline widget exists, it
 * replaces the repeating refresh alarm with one at the new period. Position 4 means no automatic
 * refresh: the old alarm is cancelled and none is scheduled.
 */
package app.setting

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.setting.SettingsActivity
import widget.HeadlineWidgetProvider

class RefreshIntervalSelectedListener(val activity: SettingsActivity): AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
    activity.savedInterval = position
    activity.mPresenter.appSettings.prefs.putInt(activity.savedInterval,
        "interval")
    val value = activity.resources.getStringArray(R.array.select_reload_widget)[activity.savedInterval]
    activity.mPresenter.trackEvent(activity, "Setting", "Perbaharui", value)

    // The interval is read back from preferences rather than taken from position; any value
    // outside 0–4 falls back to five minutes, e.g. 2 gives 1,800,000 ms.
    val hasWidget = activity.mPresenter.appSettings.prefs.prefs.getBoolean("1", false)
    val intervalPos = activity.mPresenter.appSettings.prefs.prefs.getInt("interval", 0)
    val interval = when (intervalPos) {
      0 -> (1000 * 60 * 5).toLong()
      1 -> (1000 * 60 * 10).toLong()
      2 -> (1000 * 60 * 30).toLong()
      3 -> (1000 * 60 * 60).toLong()
      4 -> (-1).toLong()
      else -> (1000 * 60 * 5).toLong()
    }
    if (hasWidget) {
      try {
        val alarm = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling the previous PendingIntent first keeps only one repeating alarm alive after
        // several changes.
        if (HeadlineWidgetProvider.refreshIntent != null) {
          alarm.cancel(HeadlineWidgetProvider.refreshIntent)
        }
        val updateIntent = Intent(activity, HeadlineWidgetProvider.UpdateService::class.java)
        updateIntent.putExtra("action", "REFRESH")
        HeadlineWidgetProvider.refreshIntent = PendingIntent.getService(activity, 0,
            updateIntent, PendingIntent.FLAG_IMMUTABLE)
        if (interval != (-1).toLong()) {
          // ELAPSED_REALTIME starts at once and does not wake the device, so refreshes wait while
          // it sleeps.
          alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval,
              HeadlineWidgetProvider.refreshIntent)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
