package app.setting

import com.bumptech.glide.Glide
import org.pelsatra.rss.ui.setting.SettingsActivity

class CacheClearThread(
    val activity: SettingsActivity,
    val presenter: SettingsPresenter
) : Thread() {

    override fun run() {
        // A Glide specific API should be called from a background thread
        Glide.get(activity)
            .clearDiskCache()
        // refresh() runs on this background thread, and only while a view is still attached.
        val view = presenter.view as SettingsView?
        if (view != null) {
            view.refresh()
        }
    }
}
