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
}
