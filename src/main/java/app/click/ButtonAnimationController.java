package app.click;

import android.animation.Animator;

/**
 * Two alternative animations of one button (ClickDispatcher2 kind 1): reset() stops both and
 * puts them back to their start, so the chosen one always plays from its beginning.
 */
public class ButtonAnimationController {
    public final Animator firstAnimation;
    public final Animator secondAnimation;

    public ButtonAnimationController(Animator firstAnimation, Animator secondAnimation) {
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }

    public void reset() {
        firstAnimation.cancel();
        secondAnimation.cancel();
    }
}
