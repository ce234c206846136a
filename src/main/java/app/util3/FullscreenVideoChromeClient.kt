/*
 * Shows a WebView's fullscreen video view over the whole activity window. onShowCustomView saves
 * the window's system UI flags and requested orientation, adds the video view full size to the
 * decor view and changes the flags. onHideCustomView removes the view and restores both saved
 * values. The row view's context must be an Activity.
 */
package app.util3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class FullscreenVideoChromeClient(private val itemView: View) : WebChromeClient() {
    private var customViewCallback: CustomViewCallback? = null
    private var requestedOrientation: Int = 0
    private var customView: View? = null
    private var systemUiVisibility: Int = 0

    /**
     * No poster is supplied until a custom view is showing.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        if (customView == null) {
            return null
        } else {
            return BitmapFactory.decodeResource(itemView.resources, 2130837573)
        }
    }

    override fun onHideCustomView() {
        val activity = itemView.context as Activity
        val decor = activity.window.decorView as FrameLayout
        decor.removeView(this.customView)
        customView = null
        activity.window.decorView.systemUiVisibility = systemUiVisibility
        activity.requestedOrientation = requestedOrientation
        // Only valid after onShowCustomView stored a callback; the !! throws otherwise.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second show request while a view is up hides the current view instead, and the new
        // view and callback are ignored.
        if (customView != null) {
            onHideCustomView()
            return
        } else {
            customView = view
            val activity = itemView.context as Activity
            systemUiVisibility = activity.window.decorView.systemUiVisibility
            requestedOrientation = activity.requestedOrientation
            customViewCallback = callback
            val decor = activity.window.decorView as FrameLayout
            decor.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            activity.window.decorView.systemUiVisibility = 4102
        }
    }
}
