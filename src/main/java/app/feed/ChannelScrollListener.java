/*
 * Drives the channel feed from RecyclerView scroll events. Dragging shows the back-to-top button
 * and restarts its hide timer, and every state change is reported to the fragment's optional
 * boolean callback. Scrolling down to the last item asks the shared ChannelFeedPresenter for the
 * next page, and scrolling back to the top runs one pending refresh. Paging state (currentPage,
 * totalPage, isLoadingMore, isRefreshing, hasMoreData) lives on the presenter and is read and
 * written here, so a new load does not start while isLoadingMore or isRefreshing is set.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import org.pelsatra.rss.data.model.item.ChannelItem;

public final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    public final ChannelFragment fragment;

    public ChannelScrollListener(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        ChannelFragment channelFragment = this.fragment;
        // 1: the user started dragging the list
        if (newState == 1 && channelFragment.showBackToTop) {
            // The fade-in plays only when the button is not
            // already showing.
            if (channelFragment.binding.backToTopButton.getVisibility() != View.VISIBLE) {
                channelFragment.binding.backToTopButton.startAnimation(channelFragment.fadeIn);
            }
            // Removing before posting keeps a single pending hide, so each drag pushes the hide
            // back to 3000 ms after the latest drag.
            channelFragment.handler.removeCallbacks(channelFragment.hideBackToTop);
            channelFragment.handler.postDelayed(channelFragment.hideBackToTop, 3000L);
        }
        ChannelFragment.BooleanCallback booleanCallback;
        // Idle (0) reports false, and dragging or settling reports true; nothing is sent when no
        // callback is set.
        if (newState == 0) {
            booleanCallback = channelFragment.booleanCallback;
            if (booleanCallback != null) {
                booleanCallback.onChanged(false);
            }
        } else {
            booleanCallback = channelFragment.booleanCallback;
            if (booleanCallback != null) {
                booleanCallback.onChanged(true);
            }
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int deltaX, final int deltaY) {
        super.onScrolled(recyclerView, deltaX, deltaY);
        final ChannelFragment fragment = this.fragment;
        // Only downward movement can load more; a deltaY of 0 or less goes to the top-refresh
        // branch.
        final boolean scrollingDown = deltaY > 0;
        if (scrollingDown) {
            final int childCount = fragment.layoutManager.getChildCount();
            final int itemCount = fragment.layoutManager.getItemCount();
            // With 5 children shown starting at position 15 of 20 items, 5 + 15 >= 20, so the
            // end-of-list branch runs.
            final int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
            final ChannelFeedPresenter presenter = fragment.presenter;
            // The last item is visible: load the next page if there is one
            if (childCount + firstVisibleItemPosition >= itemCount) {
                if (presenter.itemList.size() > 0) {
                    // totalPage is re-read from the last loaded item each time; with an empty list
                    // the previous value stays.
                    presenter.totalPage = presenter.itemList.get(presenter.itemList.size() - 1).totalPage;
                }
                if (presenter.currentPage == presenter.totalPage) {
                    final ChannelView mvpView = presenter.view;
                    if (mvpView != null) {
                        mvpView.showEndOfList();
                    }
                }
                else if (!presenter.isRefreshing && presenter.currentPage < presenter.totalPage && !presenter.isLoadingMore) {
                    // These channels are not paged
                    final ChannelItem channelItem = presenter.channelItem;
                    // A null channelItem compares as a null id, which matches none of the listed
                    // ids, so such a feed can page.
                    if (!Intrinsics.areEqual(channelItem != null ? channelItem.id : null, "999")) {
                        final ChannelItem channelItem2 = presenter.channelItem;
                        if (!Intrinsics.areEqual(channelItem2 != null ? channelItem2.id : null, "606")) {
                            final ChannelItem channelItem3 = presenter.channelItem;
                            if (!Intrinsics.areEqual(channelItem3 != null ? channelItem3.id : null, "most_comment")) {
                                final ChannelItem channelItem4 = presenter.channelItem;
                                if (!Intrinsics.areEqual(channelItem4 != null ? channelItem4.id : null, "UTAMA")) {
                                    final ChannelItem channelItem5 = presenter.channelItem;
                                    String id;
                                    if (channelItem5 != null) {
                                        id = channelItem5.id;
                                    }
                                    else {
                                        id = null;
                                    }
                                    if (!Intrinsics.areEqual(id, "bookmark") && presenter.hasMoreData) {
                                        // Both flags are set before loadFeed, so further scroll
                                        // events skip this branch until something clears them.
                                        presenter.isLoadingMore = true;
                                        presenter.isRefreshing = true;
                                        ++presenter.currentPage;
                                        final ChannelView mvpView2 = presenter.view;
                                        if (mvpView2 != null) {
                                            mvpView2.showLoadingMore();
                                        }
                                        presenter.loadFeed(true);
                                        presenter.trackPanelEvent("load more", "load more", "wpterupdate", null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                // Any downward scroll that stops short of the end sets hasMoreData again,
                // re-enabling paging if it had been turned off.
                presenter.hasMoreData = true;
            }
        }
        else if (fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && fragment.scrollPending) {
            fragment.binding.swipeRefresh.setRefreshing(true);
            fragment.onRefresh();
            // Cleared after the refresh, so reaching the top again does nothing until
            // scrollPending is set once more.
            fragment.scrollPending = false;
        }
    }
}
