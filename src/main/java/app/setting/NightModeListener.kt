package app.setting

import android.widget.CompoundButton
import org.pelsatra.rss.ui.setting.SettingsActivity

/**
 * The settings screen's cache switch: its state is stored under "cache", which the feed reads to
 * decide whether to keep pages.
 */
class NightModeListener(val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.appSettings.prefs.putBoolean("cache", isChecked)
    }
}
