/*
 * When the hide animation ends, sets the floating view to GONE, then removes every listener from
 * the animator set, this one included, and cancels the set. Start, cancel and repeat do nothing.
 */
package app.beltalix

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

/**
 * Trigger on floating view is hidden.
 */
internal class SetHideListener (
    private val view: View,
    private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
