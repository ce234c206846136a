/*
 * When the indicator animation ends, stops the presenter's current drawable and restarts its
 * compound animation on the given indicator. It then removes every listener from the animator set
 * and cancels it; start, cancel and repeat are ignored.
 */
package app.beltalix

import android.animation.Animator
import android.animation.AnimatorSet
import org.pelsatra.rss.ui.custom.DetikTextView

/**
 * Triggered when indicator animation end.
 */
internal class IndicatorEndListener (
    private val presenter: TextDrawableAnimator,
    private val indicator: DetikTextView,
    private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        presenter.drawable?.stop()
        presenter.startCompoundAnimation(indicator)
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
