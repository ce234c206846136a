package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * The delayed step of the floating breaking-news minimize (kind 1) and maximize (kind 6): the view
 * that takes over is shown, then the scale set and the fade start together.
 */
public final class ViewActionRunnable implements Runnable {
    public final View view;
    public final int kind;
    public final AnimatorSet animatorSet;
    public final Animator fade;

    public ViewActionRunnable(View view, int kind, AnimatorSet animatorSet, Animator fade) {
        this.view = view;
        this.kind = kind;
        this.animatorSet = animatorSet;
        this.fade = fade;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        animatorSet.start();
        fade.start();
    }
}
