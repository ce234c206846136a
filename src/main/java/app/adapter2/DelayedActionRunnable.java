package app.adapter2;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Kind 0 (ScrollPostRunnable): scrolls the article page to the row of the page picked in the page
 * list and closes the list. (The media session and future-completion roles of this class are
 * created by no app file and are left out.)
 */
public final class DelayedActionRunnable implements Runnable
{
    public final int kind;
    public final Object owner;
    public final int index;

    public DelayedActionRunnable(int index, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.owner;
                // The Y is read at run time, unlike ScrollAndDismissRunnable's constructor value.
                // Then the same scroll-and-dismiss as its kind 1 follows; a row not laid out
                // yet only closes the list.
                View child = newsDetailFragment.layoutManager.findViewByPosition(this.index);
                if (child == null) {
                    newsDetailFragment.pageListDialog.dismiss();
                    return;
                }
                float y = child.getY();
                NestedScrollView scrollView = newsDetailFragment.binding.commentOutputView;
                // A running fling is stopped before the smooth scroll to the page's row.
                scrollView.fling(0);
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), (int) y - scrollView.getScrollY());
                newsDetailFragment.pageListDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
