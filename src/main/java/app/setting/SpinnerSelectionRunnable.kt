package app.setting

import org.pelsatra.rss.ui.setting.SettingsActivity

/**
 * Posted after the settings spinners get their first selection, so that selection reaches no
 * listener: kind 0 then listens to the widget channel spinner, kind 1 to the refresh interval one.
 */
class SpinnerSelectionRunnable(val activity: SettingsActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.binding.fontNewsSpinner.onItemSelectedListener = ChannelWidgetSelectedListener(activity)
        } else {
            activity.binding.languageSpinner.onItemSelectedListener = RefreshIntervalSelectedListener(activity)
        }
    }
}
