/*
 * Row holder that only wraps its item view; the five public fields start null and are assigned
 * elsewhere, since nothing here sets or reads them.
 */
package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsLayoutBinding;
import app.analytics.AnalyticsTracker3;
import app.dao.NewsRepository;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.AccountRepository;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public NewsRepository header;
    public AnalyticsTracker3 adapterHolder;
    public AdsLayoutBinding loader;
    public RemoteConfigLoader bannerAd;
    public AccountRepository footer;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }
}
