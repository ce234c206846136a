/*
 * When an animation ends, hides the view as GONE, then removes every listener from the given
 * animator, this one included, and cancels it. Start, cancel and repeat are ignored.
 */
package app.beltalix

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Trigger when animation end.
 */
internal class FadeOutListener(
    private val view: View, private val animator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        animator.removeAllListeners()
        animator.cancel()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
