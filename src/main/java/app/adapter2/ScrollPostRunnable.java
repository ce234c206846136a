/*
 * Posts DelayedActionRunnable kind 0 on the article's scroll view. When that runs, it reads the
 * stored row's Y, scrolls there and closes the page list.
 */
package app.adapter2;

import androidx.core.widget.NestedScrollView;

public final class ScrollPostRunnable implements Runnable
{
    public final NewsDetailFragment owner;
    public final int position;

    public ScrollPostRunnable(NewsDetailFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        this.owner.binding.commentOutputView.post(new DelayedActionRunnable(this.position, 0, this.owner));
    }
}
