package discussion

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class DiscussionChromeClient(overloadUrl : ArticleDiscussionFragment) : WebChromeClient() {
    val fragment = overloadUrl

    override fun onProgressChanged(view : WebView?, newProgress : Int) {
        if (fragment.presenter.isViewAttached()) {
            (fragment.binding!!.progressBar as ProgressBar).progress = newProgress
            // The bar is hidden at 100 here as well as in onPageFinished, whichever comes first.
            if (newProgress >= 100) {
                (fragment.binding!!.progressBar as ProgressBar).visibility = View.INVISIBLE
            }
        }
    }
}
