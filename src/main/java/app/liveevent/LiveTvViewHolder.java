package app.liveevent;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker2;
import app.analytics.GoogleAnalyticsHelper;
import app.databinding.DetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.pelsatra.rss.data.model.pojo.LiveTv;

/**
 * A live TV channel row: a tap hands its channel to onTvClick, then reports to both trackers
 * (DispatchClickListener, type 20).
 */
public final class LiveTvViewHolder extends RecyclerView.ViewHolder {
    public final DetailBinding binding;
    public final Function1<LiveTv, Unit> onTvClick;
    public GoogleAnalyticsHelper analytics;
    public AnalyticsTracker2 firebaseAnalyticsHelper;

    public LiveTvViewHolder(DetailBinding binding, Function1<LiveTv, Unit> onTvClick) {
        super(binding.root);
        this.binding = binding;
        this.onTvClick = onTvClick;
    }
}
