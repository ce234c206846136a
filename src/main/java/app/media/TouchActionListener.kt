/*
 * Routes touch events by mode to one of three targets. Mode 0 records the WebView's hit-test type
 * on the news detail fragment. Mode 1 does nothing. Any other mode clears the search field when
 * its end icon is tapped. A target whose type does not match its mode throws ClassCastException
 * from the cast.
 */
package app.media

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto
import org.pelsatra.rss.ui.search.SearchActivity

/**
 * Consolidated OnTouchListener — handles touch events for NewsDetailFragment,
 * DetailFullscreenSinglePhoto, and SearchActivity.
 */
class TouchActionListener(val target: Any, val mode: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                // NewsDetailFragment — hit test result tracking
                val fragment = target as NewsDetailFragment
                try {
                    val wv = v as WebView
                    val hitTestResult = wv.hitTestResult
                    // The hit-test type goes into retryCount only after loading has finished.
                    // PageLoadClient then treats types 7 and 8 from the last tap on a loaded page
                    // as link taps.
                    if ((fragment.binding!!.progressBar as ProgressBar).visibility == View.GONE) {
                        fragment.retryCount = hitTestResult.type
                    }
                } catch (e: Exception) {
                }
                // Returning false leaves the event to the WebView, so its own scrolling and clicks
                // still run.
                return false
            }
            1 -> {
                // DetailFullscreenSinglePhoto — no-op touch
                target as DetailFullscreenSinglePhoto
                return false
            }
            else -> {
                // SearchActivity — clear search input on X tap
                val activity = target as SearchActivity
                // A null event throws here.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val drawableEnd = activity.binding.inputSearch.compoundDrawables[2]
                    // Index 2 is the right drawable. A tap counts when rawX lies within the icon's
                    // width of the field's right edge. For example, with right 1000 and width 48,
                    // rawX must be at least 952.
                    if (drawableEnd != null && event.rawX >= activity.binding.inputSearch.right - drawableEnd.bounds.width()) {
                        activity.binding.inputSearch.text.clear()
                        // Consuming the ACTION_UP keeps the icon tap from also reaching the field.
                        return true
                    }
                }
                return false
            }
        }
    }
}
