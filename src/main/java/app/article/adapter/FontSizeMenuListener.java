/*
 * Applies the font size chosen from the article header's popup menu. Each recognised menu item
 * stores a level from 0 to 3 under the font_size preference. It then asks the presenter to refresh
 * the current article and sends a tracking event naming the size.
 */
package app.article.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ArticleDetailFragment fragment;

    public FontSizeMenuListener(ArticleDetailFragment articleDetailFragment) {
        this.fragment = articleDetailFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ArticleDetailFragment articleDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        // Four item ids map to levels: small is 0, medium is 1, large is 2 and extra large is 3.
        // Any other id changes nothing.
        int itemId = menuItem.getItemId();
        if (itemId == 2131361862) {
            // Every branch keeps the same order: write the level, refresh the article, then track
            // the choice.
            articleDetailFragment.getPresenter().appSettings.getSharedPref().putInt(0, "font_size");
            DetailContentBuilder articleDetailFragmentPresenter = articleDetailFragment.getPresenter();
            Context context = articleDetailFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The fragment's article goes to refreshContent as it is, even when it is null.
            articleDetailFragmentPresenter.refreshContent(context, articleDetailFragment.article);
            articleDetailFragment.trackTextSize("small");
        } else if (itemId == 2131361861) {
            articleDetailFragment.getPresenter().appSettings.getSharedPref().putInt(1, "font_size");
            DetailContentBuilder articleDetailFragmentPresenter2 = articleDetailFragment.getPresenter();
            Context context2 = articleDetailFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
            articleDetailFragmentPresenter2.refreshContent(context2, articleDetailFragment.article);
            articleDetailFragment.trackTextSize("medium");
        } else if (itemId == 2131361860) {
            articleDetailFragment.getPresenter().appSettings.getSharedPref().putInt(2, "font_size");
            DetailContentBuilder articleDetailFragmentPresenter3 = articleDetailFragment.getPresenter();
            Context context3 = articleDetailFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context3, "requireContext(...)");
            articleDetailFragmentPresenter3.refreshContent(context3, articleDetailFragment.article);
            articleDetailFragment.trackTextSize("large");
        } else if (itemId == 2131361859) {
            articleDetailFragment.getPresenter().appSettings.getSharedPref().putInt(3, "font_size");
            DetailContentBuilder articleDetailFragmentPresenter4 = articleDetailFragment.getPresenter();
            Context context4 = articleDetailFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context4, "requireContext(...)");
            articleDetailFragmentPresenter4.refreshContent(context4, articleDetailFragment.article);
            articleDetailFragment.trackTextSize("extra large");
        }
        // Returns true for every item, unrecognised ids included, so the click always counts as
        // handled.
        return true;
    }
}
