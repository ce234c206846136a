/*
 * Reacts to a spinner pick of the widget channel: it logs the pick, stores the chosen channel's id
 * and position in preferences, and tells every stack widget instance to reload its list.
 */
package app.setting

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.AdapterView
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.setting.SettingsActivity
import org.pelsatra.rss.ui.widget.StackWidgetProvider

class ChannelWidgetSelectedListener(val activity: SettingsActivity): AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
    // The spinner position indexes both mChannelParentTitles and channels, so both lists must stay
    // in the same order as the spinner entries.
    activity.mPresenter.trackEvent(activity, "Setting", "Widget Kanal", activity.mChannelParentTitles[i])
    val data = activity.channels!![i]
    activity.mPresenter.appSettings.prefs.putString("WIDGET_ID",
        data.id)
    activity.mPresenter.appSettings.prefs.putInt(i, "WIDGET_POSITION")
    val appWidgetManager = AppWidgetManager.getInstance(activity.applicationContext)
    val appWidgetId = appWidgetManager.getAppWidgetIds(
        ComponentName(activity.application, StackWidgetProvider::class.java))
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackCategoryView)
  }

  override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
