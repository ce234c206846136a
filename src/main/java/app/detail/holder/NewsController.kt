package app.detail.holder

import android.view.View

/**
 * Taps on the video cover of an article. Kind 0: the error panel, which loads the video again.
 * Kind 1: the cast button (which opens its route chooser itself), reported as a video event.
 */
class NewsController(val holder: VideoCoverHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> holder.onBind()
            else -> holder.controlListener.onUrlClicked("cast")
        }
    }
}
