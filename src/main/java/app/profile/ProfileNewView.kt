package app.profile

import app.base.MvpView
import org.pelsatra.rss.data.model.pojo.AlloResponse

/**
 * The profile screen as its presenter and the push/account jobs drive it.
 */
interface ProfileNewView : MvpView {
    /** Offers the sign-in sheet. */
    fun showLoadingState()

    /** Shows the blocking progress dialog while a push (un)registration runs. */
    fun clearSession()

    /** Hides the progress dialog again. */
    fun dismissDialog()

    fun setPushEnabled(enabled: Boolean)

    /** The signed-out layout. */
    fun showError()

    /** Opens the QR scanner. */
    fun showEmpty()

    fun showUserProfile(name: String, email: String, photo: String, isAllo: Boolean)

    fun showMessage(messageRes: Int)

    fun showAlloResponse(response: AlloResponse)
}
