package app.ui.action

import app.base.MvpView

/**
 * Handlers call refreshContent or showOfflineMessage as alternatives, never both.
 */
interface ActionView : MvpView {
    fun showProgress()

    fun hideProgress()

    fun showRetry()

    fun showOfflineMessage()

    fun refreshContent()

    /** The TV login page reported its outcome. */
    fun loginConfirmed()

    fun loginRejected()

    fun loginFailed()
}
