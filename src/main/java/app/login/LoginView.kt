/*
 * Lets login jobs turn the screen's loading indicator on or off.
 */
package app.login

import app.base.MvpView

interface LoginView : MvpView {
    fun setLoading(loading: Boolean)
}
