/*
 * Hides the comment sheet's loading indicator once the WebView reports its page load at full
 * progress.
 */
package comment

import android.webkit.WebChromeClient
import android.webkit.WebView

class CommentChromeClient(private val fragment: CommentSheetFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress < 100) return
        fragment.presenter.mvpView?.hideLoading()
    }
}
