/*
 * Acts as a two-argument Kotlin callback whose behaviour is chosen by kind and applied to the
 * object held in target. Kind 0 handles a tab choice on an IndexShortFragment: it stores the
 * filter name and index in the presenter, refreshes the shorts list and logs a panel_tracking
 * event. Any other kind handles a bookmark removal in a BookmarkActivity, moving the item out of
 * the adapter and into the activity's items list. The argument types depend on kind, and a
 * mismatch fails with ClassCastException.
 */
package app.ui.panel;

import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.databinding.IndexShortBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.Bundle;

import java.util.Locale;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.bookmark.BookmarkAdapter;


public final class PanelActionHandler implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Object target;

    /**
     * target must be an IndexShortFragment when kind is 0 and a BookmarkActivity for any other
     * kind.
     */
    public PanelActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object first, Object second) {
        int index;
        Object target = this.target;
        String currentTab;
        switch (kind) {
            case 0: {
                String filter = (String) first;
                // Unboxing throws NullPointerException if second is null.
                int selectedIndex = (Integer) second;
                IndexShortFragment fragment = (IndexShortFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "filter");

                // Both values are stored first because the refresh and the tracking below read
                // them back from the presenter.
                fragment.getPresenter().selectedFilter = selectedIndex;
                fragment.getPresenter().currentTab = filter;

                currentTab = fragment.getPresenter().currentTab;
                IndexShortBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                // Swipe-to-refresh is turned off only for the Featured tab, and the comparison is
                // case-sensitive.
                boolean isEnabled = !Intrinsics.areEqual(currentTab, "Featured");
                binding.swipeRefresh.setEnabled(isEnabled);

                // The featured tab is built locally; other tabs are loaded in a coroutine.
                if (Intrinsics.areEqual(fragment.getPresenter().currentTab, "Featured")) {
                    IndexShortPresenter presenter = fragment.getPresenter();
                    index = fragment.getPresenter().selectedFilter;
                    IndexShortView indexShortView = (IndexShortView) presenter.view;
                    // With no view attached, the locally built list is simply dropped.
                    if (indexShortView != null) {
                        indexShortView.showShorts(presenter.buildShortsList(null, index));
                    }
                } else {
                    IndexShortPresenter presenterCoroutine = fragment.getPresenter();
                    index = fragment.getPresenter().selectedFilter;
                    presenterCoroutine.getShorts(index);
                }

                IndexShortPresenter trackerPresenter = fragment.getPresenter();
                // Example: the tab Latest becomes the action tap tab latest. Locale.ROOT keeps the
                // lowercasing independent of the device language, and take keeps at most the first
                // 100 characters.
                String tabAction = fragment.getPresenter().currentTab.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(tabAction, "toLowerCase(...)");
                tabAction = "tap tab ".concat(tabAction);
                Intrinsics.checkNotNullParameter(tabAction, "eventAction");
                Bundle bundle = BundleBuilder.create(trackerPresenter.tracker, "gaEventCategory", "panel_tracking");
                bundle.putString("gaEventAction", StringsKt.take(tabAction, 100));
                bundle.putString("gaEventLabel", "tabbing");
                bundle.putString("detikPtOriginPageType", "indeks flash");
                bundle.putString("detikPtOriginPageKanal", null);
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                return Unit.INSTANCE;
            }

            default: {
                int selectedIndex = (Integer) first;
                RssDaoItem item = (RssDaoItem) second;
                int i = BookmarkActivity.initialValue;
                BookmarkActivity activity = (BookmarkActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "item");

                BookmarkAdapter bookmarkAdapter = activity.adapter;
                // The entry leaves the adapter's data before notifyItemRemoved, so the notified
                // position matches the data.
                bookmarkAdapter.items.remove(selectedIndex);
                bookmarkAdapter.notifyItemRemoved(selectedIndex);
                // The removed item is kept in the activity's own items list rather than discarded.
                activity.items.add(item);
                return Unit.INSTANCE;
            }
        }
    }
}
