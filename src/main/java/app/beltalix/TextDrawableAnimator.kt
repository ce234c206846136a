package app.beltalix

import android.graphics.drawable.AnimationDrawable
import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import org.pelsatra.rss.ui.custom.DetikTextView

/**
 * Drives the floating breaking-news card: the live-indicator frame animation, the card's play
 * state and the card it is attached to while that card is alive.
 */
class TextDrawableAnimator {

    var fragment: FloatingBreakingNewsFragment? = null
    var isPlaying = true

    var drawable: AnimationDrawable? = null
    var pivotX = 0f
    var pivotY = 0f
    var rotation = 0f
    /** The alpha the shrunk card fades in to when the card is minimized. */
    @JvmField var shrinkViewAlpha = 1f
    lateinit var helper: AnalyticsTracker3
    lateinit var preferences: NewsRepository

    fun startCompoundAnimation(textView: DetikTextView) {
        // Only the left compound drawable is used. If it is not an AnimationDrawable, drawable
        // becomes null and nothing starts.
        val animationDrawable = textView.compoundDrawables[0] as? AnimationDrawable
        this.drawable = animationDrawable
        animationDrawable?.start()
    }

    fun stop() {
        drawable?.stop()
    }

    fun setPlay(play: Boolean) {
        isPlaying = play
    }

    fun onDetach() {
        fragment = null
    }
}
