/*
 * Handles two header buttons of the article detail screen with one click listener. Kind 0 toggles
 * a bookmark for the fragment's current article, and any other kind navigates back. Both paths
 * read and change state on the shared ArticleDetailFragment, and each sends analytics events
 * through the fragment's presenter after the visible action.
 */
package app.article.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.databinding.HeaderBinding2;
import app.databinding.ScreenBinding;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class BookmarkAndBackClick implements View.OnClickListener {
    /**
     * Fragment whose article, bookmark flag, binding and activity the click reads and changes.
     */
    public final ArticleDetailFragment fragment;
    /**
     * Selects the action: 0 is the bookmark toggle, and every other value is back.
     */
    public final int kind;

    public BookmarkAndBackClick(ArticleDetailFragment articleDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = articleDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ArticleDetailFragment articleDetailFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
                RssDaoItem rssDaoItem = articleDetailFragment.article;
                // With no article loaded, the bookmark click does nothing at all.
                if (rssDaoItem != null) {
                    // isBookmarked decides the direction, and it is flipped only after the
                    // database call succeeds. A failed save or delete leaves the icon, the flag
                    // and analytics untouched.
                    if (!articleDetailFragment.isBookmarked) {
                        // A return of 0 from saveBookmark counts as success here; any other value
                        // skips the whole update.
                        if (articleDetailFragment.getPresenter().appSettings.getRssDb().saveBookmark(rssDaoItem) == 0) {
                            // The header button icon is swapped before the flag is set, so the
                            // image and the flag change together.
                            HeaderBinding2 headerBinding2 = articleDetailFragment.binding;
                            Intrinsics.checkNotNull(headerBinding2);
                            ((AppCompatImageButton) ((ScreenBinding) headerBinding2.dataObject).textAuthorName).setImageResource(2131231186);
                            articleDetailFragment.isBookmarked = true;
                            String string = articleDetailFragment.getString(2131820682);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            articleDetailFragment.showSnackbar(string, true);
                            articleDetailFragment.getPresenter().trackPanelEvent(articleDetailFragment.articleType, articleDetailFragment.article, "tap bookmark", "navbar", null);
                            articleDetailFragment.trackBookmark(rssDaoItem, true);
                            articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik bookmark", "header", null);
                        }
                    } else {
                        // Deletion is keyed by the article URL and reports success as a boolean.
                        if (articleDetailFragment.getPresenter().appSettings.getRssDb().deleteBookmark(rssDaoItem.URL)) {
                            HeaderBinding2 headerBinding22 = articleDetailFragment.binding;
                            Intrinsics.checkNotNull(headerBinding22);
                            ((AppCompatImageButton) ((ScreenBinding) headerBinding22.dataObject).textAuthorName).setImageResource(2131231189);
                            articleDetailFragment.isBookmarked = false;
                            String string2 = articleDetailFragment.getString(2131820681);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            articleDetailFragment.showSnackbar(string2, false);
                            // Unlike saving, removal sends only the bookmark tracking event, with
                            // no panel or click events.
                            articleDetailFragment.trackBookmark(rssDaoItem, false);
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
                NewsDetailPagerActivity newsDetailPagerActivity = articleDetailFragment.mActivity;
                // mActivity is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException instead of continuing with null.
                if (newsDetailPagerActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                // Back runs first; the tracking calls after it still read the fragment's article
                // and type.
                newsDetailPagerActivity.onBackPressed();
                DetailContentBuilder articleDetailFragmentPresenter3 = articleDetailFragment.getPresenter();
                articleDetailFragmentPresenter3.trackPanelEvent(articleDetailFragment.articleType, articleDetailFragment.article, "tap back", "navbar", "back artikel");
                articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik button back", "header", null);
                return;
        }
    }
}
