package app.runner;

import app.breakingnews.presenter.BreakingNewsPresenter;

import org.pelsatra.rss.ui.main.MainActivity;

/**
 * Runs on the main thread for the breaking-news presenter: kind 1 shows the floating breaking-news
 * card of the main screen again.
 */
public final class BeltaLixRunnable implements Runnable {
    public final BreakingNewsPresenter presenter;
    public final int kind;

    public BeltaLixRunnable(BreakingNewsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = presenter.mainActivity;
        if (activity != null) {
            presenter.showBeltaLix(activity.binding.breakingNewsContainer, activity.getSupportFragmentManager());
        }
    }
}
