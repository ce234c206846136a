/*
 * Hands off from a finished object animation to the text view's frame animation, then detaches
 * from and cancels that animator.
 */
package app.beltalix

import android.animation.Animator
import android.animation.ObjectAnimator
import org.pelsatra.rss.ui.custom.DetikTextView

class TextAnimationListener (val textAnimator: TextDrawableAnimator, val textView: DetikTextView, val animator: ObjectAnimator):
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Stops any earlier frame animation before startCompoundAnimation replaces the stored
        // drawable.
        textAnimator.drawable?.stop()
        textAnimator.startCompoundAnimation(textView)
        animator.removeAllListeners()
        animator.cancel()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
