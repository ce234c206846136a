package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;

/**
 * An article row of the home feed (RefreshListBinding's row form). Besides its views it keeps the
 * item it shows and the page it is shown on, which the row's tracking reads.
 */
public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final RefreshListBinding binding;
    public RssDaoItem item;
    public LipsusKeyword lipsusKeyword;
    public String pageTitle = "";
    public String pageKanal = "";
    public String pageKanalTitle = "";

    public ArticleViewHolder(RefreshListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** The row's 1-based position in the feed, as the trackers report it. */
    public Integer getItemNumber() {
        return getBindingAdapterPosition() + 1;
    }
}
