package app.ui.panel;

import N3.p_2;

import O3.j_2;

import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.databinding.CountdownBinding;

import W3.E_2;

import z3.m_2;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Locale;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.bookmark.BookmarkAdapter;

import util.text.StringTruncator;

/**
 * One callback type serving two screens, chosen by kind. 0 handles a tab tap in
 * IndexShortFragment. Any other value moves a bookmark row in BookmarkActivity. target must match
 * kind, or the cast throws ClassCastException.
 */
public final class PanelActionHandler implements p_2 {
    public final int kind;
    public final Object target;

    public PanelActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object k(Object first, Object second) {
        int index;
        Object target = this.target;
        String currentTab;
        switch (kind) {
            case 0: {
                String filter = (String) first;
                // Unboxing second throws NullPointerException if it is null.
                int selectedIndex = (Integer) second;
                IndexShortFragment fragment = (IndexShortFragment) target;
                j_2.f(fragment, "this$0");
                j_2.f(filter, "filter");

                // Filter and tab are stored on the presenter first, because every step below reads
                // them back from there.
                fragment.getPresenter().selectedFilter = selectedIndex;
                fragment.getPresenter().currentTab = filter;

                currentTab = fragment.getPresenter().currentTab;
                CountdownBinding binding = fragment.binding;
                j_2.c(binding);
                boolean isEnabled = !j_2.a(currentTab, "Featured");
                ((SwipeRefreshLayout) binding.swipeRefresh).setEnabled(isEnabled);

                // The featured tab is built locally; other tabs are loaded in a coroutine.
                if (j_2.a(fragment.getPresenter().currentTab, "Featured")) {
                    IndexShortUi presenter = fragment.getPresenter();
                    index = fragment.getPresenter().selectedFilter;
                    IndexShortView indexShortView = (IndexShortView) presenter.view;
                    // With no view attached, the built list is dropped.
                    if (indexShortView != null) {
                        indexShortView.showShorts(presenter.buildShortsList(null, index));
                    }
                } else {
                    IndexShortUi presenterCoroutine = fragment.getPresenter();
                    index = fragment.getPresenter().selectedFilter;
                    GetShortsCoroutine coroutine = new GetShortsCoroutine(presenterCoroutine, index, null);
                    E_2.b(presenterCoroutine.scope, null, coroutine, 3);
                }

                IndexShortUi trackerPresenter = fragment.getPresenter();
                // Locale.ROOT keeps the event text independent of the device locale. Tab "Video"
                // becomes "tap tab video", which is then cut to at most 100 characters.
                String tabAction = fragment.getPresenter().currentTab.toLowerCase(Locale.ROOT);
                j_2.e(tabAction, "toLowerCase(...)");
                tabAction = "tap tab ".concat(tabAction);
                j_2.f(tabAction, "eventAction");
                Bundle bundle = BundleBuilder.create(trackerPresenter.tracker, "gaEventCategory", "panel_tracking");
                bundle.putString("gaEventAction", StringTruncator.truncate(100, tabAction));
                bundle.putString("gaEventLabel", "tabbing");
                bundle.putString("detikPtOriginPageType", "indeks flash");
                bundle.putString("detikPtOriginPageKanal", null);
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                return m_2.a;
            }

            default: {
                int selectedIndex = (Integer) first;
                RssDaoItem item = (RssDaoItem) second;
                int i = BookmarkActivity.initialValue;
                BookmarkActivity activity = (BookmarkActivity) target;
                j_2.f(activity, "this$0");
                j_2.f(item, "item");

                BookmarkAdapter bookmarkAdapter = activity.adapter;
                // The remove and notifyItemRemoved at the same index keep the adapter's positions
                // in step with its list.
                bookmarkAdapter.items.remove(selectedIndex);
                bookmarkAdapter.notifyItemRemoved(selectedIndex);
                // The removed item is kept in the activity's own list.
                activity.items.add(item);
                return m_2.a;
            }
        }
    }
}
