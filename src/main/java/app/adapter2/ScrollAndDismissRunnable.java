/*
 * Scrolls the article's NestedScrollView to a fixed Y offset and closes the page-list dialog. Kind
 * 0 only posts itself again as kind 1 on the scroll view, and kind 1 does the scroll.
 */
package app.adapter2;

import androidx.core.widget.NestedScrollView;

public final class ScrollAndDismissRunnable implements Runnable
{
    public final int kind;
    public final NewsDetailFragment owner;
    public final float offset;

    public ScrollAndDismissRunnable(NewsDetailFragment owner, float offset, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.binding.commentOutputView.post(new ScrollAndDismissRunnable(this.owner, this.offset, 1));
                return;
            default:
                NestedScrollView scrollView = this.owner.binding.commentOutputView;
                // A running fling is stopped before the smooth scroll.
                scrollView.fling(0);
                int target = (int) this.offset;
                // smoothScrollBy takes deltas, so the current scroll is subtracted. With offset
                // 800 and scrollY 300 it scrolls down by 500, and x returns to 0.
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), target - scrollView.getScrollY());
                this.owner.pageListDialog.dismiss();
                return;
        }
    }
}
