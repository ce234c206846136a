/*
 * Lets callers load a comment URL and hide the loading indicator.
 */
package comment

import app.base.MvpView

interface CommentView : MvpView {

    fun loadUrl(url: String?)

    fun hideLoading()
}
