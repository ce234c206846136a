package commentlive

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity

/**
 * Shows the live comment page's progress bar while it loads and hides it at 100%.
 */
class CommentWebChromeClient(private val activity: CommentLiveActivity, private val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        (activity.binding.progressBar as ProgressBar).visibility =
            if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
