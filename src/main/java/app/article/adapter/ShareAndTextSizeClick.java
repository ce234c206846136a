/*
 * Handles two more header buttons of the article detail screen. Kind 0 shares the current article,
 * and any other kind opens the font size popup. Both read the fragment's article and end by
 * sending a panel event and a click event through the presenter.
 */
package app.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageButton;

import app.databinding.HeaderBinding2;
import app.databinding.ScreenBinding;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class ShareAndTextSizeClick implements View.OnClickListener {
    public final ArticleDetailFragment fragment;
    /**
     * 0 selects share; every other value selects the text size menu.
     */
    public final int kind;

    public ShareAndTextSizeClick(ArticleDetailFragment articleDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = articleDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String resume;
        String title;
        int kind = this.kind;
        ArticleDetailFragment articleDetailFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
                DetailContentBuilder articleDetailFragmentPresenter = articleDetailFragment.getPresenter();
                Context context = articleDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                RssDaoItem rssDaoItem = articleDetailFragment.article;
                // A null article or a null title or summary becomes an empty string, so shareText
                // never gets null for those two. The share URL is passed as the fragment stores
                // it.
                String str = "";
                if (rssDaoItem != null && (title = rssDaoItem.title) != null) {
                    str = title;
                }
                String str2 = articleDetailFragment.shareUrl;
                String str3 = "";
                if (rssDaoItem != null && (resume = rssDaoItem.resume) != null) {
                    str3 = resume;
                }
                articleDetailFragmentPresenter.shareText(context, str, str2, str3);
                articleDetailFragment.getPresenter().trackPanelEvent(articleDetailFragment.articleType, articleDetailFragment.article, "tap share", "navbar", null);
                articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik share", "header", null);
                return;
            default:
                Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
                Context context2 = articleDetailFragment.requireContext();
                HeaderBinding2 headerBinding2 = articleDetailFragment.binding;
                // checkNotNull throws NullPointerException if binding is null at click time.
                Intrinsics.checkNotNull(headerBinding2);
                // The popup is anchored to the header's text size button.
                PopupMenu popupMenu = new PopupMenu(context2, (AppCompatImageButton) ((ScreenBinding) headerBinding2.dataObject).textCategory);
                popupMenu.getMenuInflater().inflate(2131623938, popupMenu.getMenu());
                // A new FontSizeMenuListener is attached on each open and applies whichever size
                // is picked.
                popupMenu.setOnMenuItemClickListener(new FontSizeMenuListener(articleDetailFragment));
                popupMenu.show();
                articleDetailFragment.getPresenter().trackPanelEvent(articleDetailFragment.articleType, articleDetailFragment.article, "tap text size", "navbar", "text size artikel");
                articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik text size", "header", null);
                return;
        }
    }
}
