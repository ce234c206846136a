/*
 * Handles clicks for four different sites through one View.OnClickListener. The constructor used
 * fixes kind and fills owner, item, extra and position, and onClick casts those fields back to the
 * types that constructor took. Kind 0 opens the comment screen for an article and then records the
 * tap. Kind 1 reports a page choice to the adapter's listener and restyles that page number. Kind
 * 2 highlights one label in a row and reports the filter, while the last branch either clears
 * filters or selects one and restyles the adapter's filter chips.
 */
package app.news.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto;
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity;
import org.pelsatra.rss.ui.custom.DetikTextView;

import app.article.ArticleTracker;
import app.article.adapter.PageNumberAdapter;
import app.dialog.FilterViewHolder;
import app.databinding.WidgetBinding;
import app.search.FilterAdapter;
import app.ui.ListItemBinding;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only the constructors set it, to 0, 1, 2 or 3.
     */
    public final int kind;
    public final Object owner;
    /**
     * Held as Object because each kind stores a different type, so the cast in onClick must match
     * the constructor that built this instance, or the click throws a ClassCastException.
     */
    public final Object item;
    public final Object extra;
    public final int position;

    /**
     * Kind 0: the holder supplies the context and tracker, item is the article handed to the
     * comment screen, and extra is a string passed to the tracker with position.
     */
    public ClickListener(TagViewHolder owner, RssDaoItem item, String extra, int position) {
        this.kind = 0;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
        this.position = position;
    }

    /**
     * Kind 1: the page item supplies the strings sent to the adapter's listener, and extra is the
     * view holder whose number gets restyled.
     */
    public ClickListener(PageNumberAdapter owner, int position, InnerPageItem item, PageNumberAdapter.PageNumberViewHolder extra) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.extra = extra;
    }

    /**
     * Kind 2: item is the row whose children are the labels, position is the index of the tapped
     * label, and extra is the filter name reported afterwards.
     */
    public ClickListener(FilterViewHolder owner, LinearLayout item, int position, String extra) {
        this.kind = 2;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Kind 3, handled by the default branch: the adapter supplies the listener and chip lists, and
     * item is the holder of the tapped chip.
     */
    public ClickListener(String extra, FilterAdapter owner, int position, FilterAdapter.FilterViewHolder item) {
        this.kind = 3;
        this.extra = extra;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        Object owner = this.owner;
        Object extra = this.extra;

        // The default branch serves kind 3, the only value left that a constructor can set.
        switch (this.kind) {
            case 0: {
                TagViewHolder holder = (TagViewHolder) owner;
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                // The comment screen is started first, and the tap is tracked afterwards with the
                // stored position, the tracker's comment action and the extra string.
                Intent intent = new Intent(context, CommentLiveActivity.class);
                intent.putExtra("ARG_ARTICLE_ITEM", (RssDaoItem) item);
                context.startActivity(intent);
                ArticleTracker articleTracker = holder.tagBinding;
                articleTracker.trackPanelTap(position, articleTracker.commentAction, (String) extra);
                return;
            }
            case 1: {
                PageNumberAdapter adapter = (PageNumberAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                InnerPageItem innerPage = (InnerPageItem) item;
                Intrinsics.checkNotNullParameter(innerPage, "$data");
                PageNumberAdapter.PageNumberViewHolder pageHolder = (PageNumberAdapter.PageNumberViewHolder) extra;
                Intrinsics.checkNotNullParameter(pageHolder, "$holder");

                // All four page strings must be non-null; a null one throws before the listener is
                // called, so nothing is reported or restyled.
                String caption = innerPage.mStrCaption;
                Intrinsics.checkNotNullExpressionValue(caption, "mStrCaption");
                String image = innerPage.mStrImg;
                Intrinsics.checkNotNullExpressionValue(image, "mStrImg");
                String title = innerPage.mStrTitle;
                Intrinsics.checkNotNullExpressionValue(title, "mStrTitle");
                String desc = innerPage.mStrDesc;
                Intrinsics.checkNotNullExpressionValue(desc, "mStrDesc");

                // The listener receives the adapter's cover photo and article along with the page
                // strings and position, all in one call.
                DetailCoverPhoto coverPhoto = adapter.getCoverPhoto();
                adapter.getListener().onItemClick(position, coverPhoto, adapter.getContentArticle(), caption, image, title, desc);

                // The binding's payload and target serve as the number's container and text, and
                // the adapter then restyles them using the holder's context.
                WidgetBinding holderBinding = pageHolder.getBinding();
                LinearLayout numberContainer = (LinearLayout) holderBinding.payload;
                Intrinsics.checkNotNullExpressionValue(numberContainer, "numberContainer");
                DetikTextView pageNumber = (DetikTextView) holderBinding.target;
                Intrinsics.checkNotNullExpressionValue(pageNumber, "pageNumber");

                Context context = pageHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                adapter.updateSelection(numberContainer, pageNumber, context);
                return;
            }
            case 2: {
                FilterViewHolder holder = (FilterViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                LinearLayout container = (LinearLayout) item;
                Intrinsics.checkNotNullParameter(container, "$container");
                String filterName = (String) extra;
                Intrinsics.checkNotNullParameter(filterName, "$filter");

                // Styles the child at the stored position as selected and resets every other
                // child; for example, with 4 children and position 2, child 2 is highlighted and
                // children 0, 1 and 3 are reset. Each child must contain views with both ids.
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = container.getChildAt(i);
                    TextView labelText = (TextView) child.findViewById(R.id.category_name);
                    LinearLayout labelContainer = (LinearLayout) child.findViewById(R.id.category_layout);

                    if (i == position) {
                        labelContainer.setBackgroundResource(holder.getSelectedBackgroundRes());
                        labelText.setTextColor(holder.getSelectedTextColor());
                    } else {
                        labelContainer.setBackgroundResource(holder.getUnselectedBackgroundRes());
                        labelText.setTextColor(holder.getUnselectedTextColor());
                    }
                }

                // The filter name and its index are reported only after every label has been
                // restyled.
                holder.getOnClickFilter().invoke(filterName, position);
                return;
            }
            default: {
                String filterName = (String) extra;
                Intrinsics.checkNotNullParameter(filterName, "$filter");
                FilterAdapter adapter = (FilterAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) item;
                Intrinsics.checkNotNullParameter(holder, "$holder");

                // A name equal to the literal "Flash" clears filters instead of selecting one, and
                // the chip styling is left unchanged.
                boolean isClearFilter = filterName.equals("Flash");
                FilterAdapter.OnFilterClickListener listener = adapter.listener;

                if (isClearFilter) {
                    listener.onFilterCleared();
                } else {
                    listener.onFilterSelected(position, filterName);

                    FilterAdapter.FilterViewHolder holderBinding = holder;
                    LinearLayout filterContainer = holderBinding.getContainer();
                    Intrinsics.checkNotNullExpressionValue(filterContainer, "filterContainer");
                    TextView keyword = holderBinding.getKeyword();
                    Intrinsics.checkNotNullExpressionValue(keyword, "keyword");

                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

                    // Resets every chip the adapter tracks to the unselected background and text
                    // color, then gives this holder's chip the selected background and white text.
                    // Only this chip keeps the selected look, provided the adapter's lists hold
                    // every chip.
                    ArrayList<LinearLayout> containers = adapter.filterContainers;
                    for (LinearLayout layout : containers) {
                        layout.setBackgroundResource(R.drawable.bg_filter_unselected);
                    }

                    ArrayList<TextView> keywords = adapter.keywordViews;
                    for (TextView keywordView : keywords) {
                        keywordView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.tab_text_unselected));
                    }

                    filterContainer.setBackgroundResource(R.drawable.bg_filter_selected);
                    keyword.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }
}
