/*
 * Opens the event detail pager when a feed event card is tapped. It passes the adapter's current
 * position and a copy of the full event list, and starts the activity from the footer view's
 * context. It then reports the opened event and its highlighted flag to the adapter.
 */
package app.liveevent;

import app.databinding.FeedBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;

public final class EventCardClickListener implements View.OnClickListener {
    public final FeedBinding binding;
    public final ArticleRepository adapter;
    public final DetikEvent event;
    public final boolean highlighted;
    public final List events;

    public EventCardClickListener(FeedBinding binding, ArticleRepository adapter,
                                  DetikEvent event, boolean highlighted, List events) {
        this.binding = binding;
        this.adapter = adapter;
        this.event = event;
        this.highlighted = highlighted;
        this.events = events;
    }

    @Override
    public void onClick(View v) {
        FeedBinding binding = this.binding;
        ArticleRepository adapter = this.adapter;
        DetikEvent event = this.event;
        List events = this.events;
        View root = (ConstraintLayout) binding.footer;
        Intent intent = new Intent(root.getContext(), EventDetailPagerActivity.class);
        // The position is read when the click happens, not when the listener is built.
        intent.putExtra("position", adapter.getBindingAdapterPosition());
        // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one. Its
        // elements must be Parcelable for the intent to carry them.
        intent.putParcelableArrayListExtra("events", new ArrayList(events));
        root.getContext().startActivity(intent);
        Context context = root.getContext();
        // The highlighted flag set at construction goes to the adapter together with the event,
        // after the activity has been started.
        adapter.onEventOpened(context, event, this.highlighted);
    }
}
