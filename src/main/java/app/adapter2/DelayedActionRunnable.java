package app.adapter2;

import androidx.core.widget.NestedScrollView;
import androidx.media3.session.m_2;
import androidx.recyclerview.widget.RecyclerView;

import collections.CompactSet;
import compat.RequestHelper;
import playback.ConnectedState;
import tasks.IndexedRunnable;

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
                // Then the same scroll-and-dismiss as its kind 1 follows.
                float y = ((RecyclerView) newsDetailFragment.binding.contentList).getChildAt(this.index).getY();
                ((NestedScrollView) newsDetailFragment.binding.scrollView).e(0);
                NestedScrollView scrollView = (NestedScrollView) newsDetailFragment.binding.scrollView;
                scrollView.o(0 - scrollView.getScrollX(), (int) y - scrollView.getScrollY(), false);
                newsDetailFragment.pageListDialog.dismiss();
                return;
            case 1:
                // Kind 1 completes the pending request with index.
                RequestHelper.PendingRequest.complete((RequestHelper.PendingRequest) this.owner, this.index);
                return;
            default:
                Integer num = this.index;
                m_2 controller = (m_2) this.owner;
                CompactSet<Integer> pending = controller.k;
                // The index is removed whether or not it was present.
                pending.remove(num);
                ConnectedState state = controller.m;
                // The follow-up task 27 is scheduled only after the last pending index clears,
                // with a non-null state whose version is below 5. It waits 500 ms on l.
                if (state != null && state.info.version < 5 && pending.isEmpty()) {
                    controller.l.postDelayed(new IndexedRunnable(controller, 27), 500L);
                }
                return;
        }
    }
}
