/*
 * Callbacks the settings code uses to show progress, messages, push state and a refresh.
 */
package app.setting

import androidx.annotation.StringRes
import app.base.MvpView

interface SettingsView : MvpView {
    fun refresh()

    fun showPushSaved()

    fun showProgress()

    fun hideProgress()

    fun showMessage(@StringRes string: Int)

    fun setPushEnabled(enabled: Boolean)
}
