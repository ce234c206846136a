package app.adapter2;

import android.view.View;

import java.util.List;

import app.util3.ItemClickListener;

import org.pelsatra.rss.data.model.item.InnerPageItem;

/**
 * A tapped entry of the live report's page list (kind 0): tracks the key event, then scrolls the
 * article to that page and closes the list. A page already among the shown rows is scrolled to at
 * once; a later one is loaded first (ten rows a page) and scrolled to when the load has had time.
 */
public final class InnerPageClickListener implements ItemClickListener {
    public final NewsDetailFragment fragment;
    public final List<InnerPageItem> items;
    public final int kind;

    public InnerPageClickListener(NewsDetailFragment fragment, List<InnerPageItem> items, int kind) {
        this.fragment = fragment;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        InnerPageItem item = items.get(position);
        // Key events without their own title fall back to the item title.
        String label = !item.mTitleKeyEvent.isEmpty() ? item.mTitleKeyEvent : item.mStrTitle;
        fragment.viewModel.analytics.sendEvent(fragment.getActivity(), "Live Report", "Key Event", label);
        fragment.scrollPosition = position;
        int indexOf = fragment.article.pageItem.indexOf(item);
        if (indexOf <= fragment.contentAdapter.itemCount - 2) {
            fragment.layoutManager.scrollToPosition(indexOf);
            View child = fragment.layoutManager.findViewByPosition(indexOf);
            if (child != null) {
                float y = child.getY();
                fragment.mainHandler.postDelayed(new ScrollAndDismissRunnable(fragment, y, 0), 150L);
            } else {
                fragment.mainHandler.postDelayed(new ScrollPostRunnable(fragment, indexOf), 150L);
            }
        } else {
            int page = (int) Math.ceil(indexOf / 10.0);
            fragment.contentAdapter.appendPage(page);
            fragment.layoutManager.scrollToPosition(indexOf);
            fragment.mainHandler.postDelayed(new ScrollPostRunnable(fragment, indexOf), 1000L);
        }
    }
}
