package commentlive

import app.base.MvpView

interface CommentLiveView : MvpView {

    /**
     * The screen loads a null URL as an empty string.
     */
    fun loadUrl(url: String?)
}
