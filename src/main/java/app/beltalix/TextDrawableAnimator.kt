package app.beltalix

import android.graphics.drawable.AnimationDrawable
import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import app.util3.DataHolder
import org.pelsatra.rss.ui.custom.DetikTextView

class TextDrawableAnimator(tempPos: Int, itemViewType: Char): DataHolder<Char>(tempPos, itemViewType) {

    var drawable: AnimationDrawable? = null
    var pivotX = 0f
    var pivotY = 0f
    var rotation = 0f
    lateinit var helper: AnalyticsTracker3
    lateinit var preferences: NewsRepository

    fun startCompoundAnimation(textView: DetikTextView) {
        // Only the left compound drawable is used. If it is not an AnimationDrawable, drawable
        // becomes null and nothing starts.
        val animationDrawable = textView.compoundDrawables[0] as? AnimationDrawable
        this.drawable = animationDrawable
        animationDrawable?.start()
    }
}
