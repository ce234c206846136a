package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderBinding2;

import org.pelsatra.rss.data.model.item.RssDaoItem;

/** A news row of the home feed; its binding holds the row's views. */
public final class NewsItemHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding2 binding;

    public NewsItemHolder(HeaderBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * What the most-commented row writes before the article's date: its comment count, or nothing
     * when the article has none.
     */
    public static String buildCountPrefix(RssDaoItem item) {
        return item.count > 0 ? item.count + " komentar | " : "";
    }
}
