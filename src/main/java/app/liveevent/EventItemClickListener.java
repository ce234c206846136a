/*
 * Opens the event detail pager when an event item in the detail list is tapped. It passes the
 * adapter's current position and a copy of all events, and starts the activity from the root
 * view's context. It then tells the adapter the event was opened.
 */
package app.liveevent;

import app.databinding.DetailBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;

public final class EventItemClickListener implements View.OnClickListener {
    public final DetailBinding binding;
    public final ArticleRepository adapter;
    public final DetikEvent event;
    public final List events;

    public EventItemClickListener(DetailBinding binding, ArticleRepository adapter,
                                  DetikEvent event, List events) {
        this.binding = binding;
        this.adapter = adapter;
        this.event = event;
        this.events = events;
    }

    @Override
    public void onClick(View v) {
        DetailBinding binding = this.binding;
        ArticleRepository adapter = this.adapter;
        DetikEvent event = this.event;
        List events = this.events;
        View root = (ConstraintLayout) binding.root;
        Intent intent = new Intent(root.getContext(), EventDetailPagerActivity.class);
        // The position is read at click time. For example, if the item sits third in the list when
        // tapped, the pager receives 2.
        intent.putExtra("position", adapter.getBindingAdapterPosition());
        intent.putParcelableArrayListExtra("events", new ArrayList(events));
        root.getContext().startActivity(intent);
        Context context = root.getContext();
        // Items from this list are always reported with highlighted set to false.
        adapter.onEventOpened(context, event, false);
    }
}
