package commentlive

import android.view.ViewTreeObserver
import android.webkit.WebView
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity
import org.pelsatra.rss.ui.custom.CustomSwipeRefreshLayout

/**
 * Pull-to-refresh is on only while the comment page is scrolled to its top.
 */
class WebViewScrollListener(
    private val activity: CommentLiveActivity,
    private val webView: WebView
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        (activity.binding.swipeRefresh as CustomSwipeRefreshLayout).isEnabled = webView.scrollY == 0
    }
}
