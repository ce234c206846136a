package app.shorts.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ShortsListener;

import java.util.List;

import org.pelsatra.rss.data.model.pojo.DataShorts;

/**
 * A shorts row of a shorts list: a tap hands the list and the row's place to the listener
 * (DispatchClickListener, type 11).
 */
public final class ShortsListViewHolder extends RecyclerView.ViewHolder {
    public final List<DataShorts> items;
    public final ShortsListener listener;

    public ShortsListViewHolder(View itemView, List<DataShorts> items, ShortsListener listener) {
        super(itemView);
        this.items = items;
        this.listener = listener;
    }
}
