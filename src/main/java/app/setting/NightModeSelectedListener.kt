/*
 * Applies the night-mode spinner choice: position 0 forces dark, 1 forces light, and 2 picks by
 * the current hour; each change is logged and saved through the presenter.
 */
package app.setting

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDelegate
import org.pelsatra.rss.ui.setting.SettingsActivity
import java.util.Calendar

class NightModeSelectedListener(val activity: SettingsActivity): AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
    // Re-selecting the position already in effect does nothing, so no duplicate event or mode
    // change is made.
    if (activity.nightModePosition != position) {
      when (position) {
        0 -> {
          activity.mPresenter.trackEvent(activity, "Setting", "Mode Malam", "On")
          activity.mPresenter.setNightMode("Aktif")
          AppCompatDelegate.setDefaultNightMode(2)
        }

        1 -> {
          activity.mPresenter.trackEvent(activity, "Setting", "Mode Malam", "Off")
          activity.mPresenter.setNightMode("Non-Aktif")
          AppCompatDelegate.setDefaultNightMode(1)
        }

        2 -> {
          activity.mPresenter.trackEvent(activity, "Setting", "Mode Malam", "Otomatis")
          activity.mPresenter.setNightMode("Otomatis")
          val hourOfDay = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
          // Hours 8 through 18 count as day; for example, 7 or 19 gives night mode.
          val isMorning = hourOfDay < 19 && hourOfDay > 7
          if (isMorning) AppCompatDelegate.setDefaultNightMode(1)
          else AppCompatDelegate.setDefaultNightMode(2)
        }
      }
    }
    // Stored even when unchanged so the next pick compares against it.
    activity.nightModePosition = position
  }

  override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
