/*
 * Holds what ItemClickListener's default branch reads when a banner row is clicked: the item,
 * channel ids, source page, account repository and analytics helper. Every field starts null and
 * must be set when the row is bound.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker2;
import app.repository.AccountRepository;
import app.ui.ListItemBinding;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class PanelViewHolder extends RecyclerView.ViewHolder {
    public AccountRepository accountRepository;
    public ListItemBinding binding;
    public AnalyticsTracker2 gaHelper;
    public RssDaoItem item;
    public String channelId;
    public String sourcePage;
    public String parentChannelId;

    public PanelViewHolder(View itemView) {
        super(itemView);
    }
}
