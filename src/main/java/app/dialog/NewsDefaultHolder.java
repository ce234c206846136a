package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailPlayerBinding;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;

/**
 * The default news row of the home feed. Besides its views it keeps the item it shows and the page
 * it is shown on (source page, page title, channel id and title), which the row's tracking reads.
 */
public final class NewsDefaultHolder extends RecyclerView.ViewHolder {
    public final DetailPlayerBinding binding;
    public RssDaoItem item;
    public LipsusKeyword lipsusKeyword;
    public String sourcePage = "";
    public String pageTitle = "";
    public String pageKanal = "";
    public String pageKanalTitle = "";

    public NewsDefaultHolder(DetailPlayerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** The row's 1-based position in the feed, as the trackers report it. */
    public Integer getItemNumber() {
        return getBindingAdapterPosition() + 1;
    }

    /**
     * After a bookmark tap on this row: the item and the row's bookmark button take the new state.
     * The channel id and title name the page the row is shown on (callers pass pageKanal and
     * pageKanalTitle); a row showing another item than the one tapped keeps its own state.
     */
    public void updateBookmarkState(String kanal, String kanalTitle, RssDaoItem news, boolean bookmarked) {
        news.isBookmarked = bookmarked;
        if (this.item == null || this.item == news) {
            this.item = news;
            binding.actionButton.setSelected(bookmarked);
        }
    }
}
