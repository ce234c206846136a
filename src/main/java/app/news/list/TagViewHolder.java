/*
 * Row holder whose bindTags fills a wrapping flex row with one tappable chip per non-null tag and
 * hides the tag section when the list is empty. Each chip carries its list index as its view tag,
 * so the shared listener can look up the tapped tag.
 */
package app.news.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;

import app.adapter.OtherStoryAdapter;
import app.adapter.RelatedNewsAdapter;
import app.article.ArticleTracker;
import app.databinding.DetailBinding;
import app.ui.ListItemBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be set before bindTags, which reads its list-item binding; the remaining fields are
     * assigned and used elsewhere.
     */
    public DetailBinding tagHolder;
    public ArticleTracker tagBinding;
    public OtherStoryAdapter binding;
    public RelatedNewsAdapter binder;
    public boolean selected;

    public TagViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindTags(Context context, ArrayList<String> tags, RssDaoItem daoItem) {
        // Chips are removed first, so rebinding a recycled row does not leave chips from an
        // earlier article.
        ListItemBinding itemBinding = (ListItemBinding) this.tagHolder.listItem;

        ((FlexboxLayout) itemBinding.third).removeAllViews();

        // With no tags the container is hidden; otherwise it is shown.
        if (tags.isEmpty()) {
            ((LinearLayout) itemBinding.second).setVisibility(View.GONE);
        } else {
            ((LinearLayout) itemBinding.second).setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            if (tags.size() > 0) {
                // Null entries are skipped but still count toward the index, so chip tags keep
                // matching positions in the list; for example, tags [a, null, c] give chips tagged
                // 0 and 2.
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i) != null) {
                        View tagView = inflater.inflate(R.layout.item_tag_news, null, false);
                        tagView.setTag(Integer.valueOf(i));

                        TextView tagText = tagView.findViewById(R.id.tag_news);
                        tagText.setText(tags.get(i));

                        // Each chip gets its own listener holding the context, the whole tag list
                        // and the article; on tap it reads the chip's Integer tag to pick the tag
                        // for the landing screen.
                        tagView.setOnClickListener(new ListClickListener(context, 0, tags, daoItem));
                        ((FlexboxLayout) itemBinding.third).addView(tagView);
                    }
                }
            }
        }
    }
}
