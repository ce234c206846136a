/*
 * Shows a list of InnerPageItem rows, each with a time text and a title text, and reports row
 * clicks to an optional listener. onCreateViewHolder inflates the row layout, looks up its two
 * text views and stores them in the holder's binding. onBindViewHolder fills those views and, when
 * a listener is set, attaches a type 0 DispatchClickListener that calls back with the holder's
 * position at click time.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.ui.custom.DetikTextView;

import app.util3.ItemClickListener;
import app.view.ViewFinder;
import viewmodel.ViewModelProviderHolder;

public final class InnerPageAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the RecyclerView asks for the count, because getItemCount reads size()
     * with no null check.
     */
    public List<InnerPageItem> items;
    /**
     * Checked only at bind time. While it is null, bound rows get no click handler until they are
     * bound again.
     */
    public ItemClickListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InnerPageViewHolder indexHolder = (InnerPageViewHolder) holder;
        InnerPageItem item = items.get(position);
        ViewModelProviderHolder b = indexHolder.binding;
        ((DetikTextView) b.factory).setText(item.mTimeEvent);
        // The key-event title wins when it is non-empty; otherwise the plain title is shown. For
        // example, an mTitleKeyEvent of "" shows mStrTitle.
        if (!item.mTitleKeyEvent.isEmpty()) {
            ((DetikTextView) b.extras).setText(item.mTitleKeyEvent);
        }
        else {
            ((DetikTextView) b.extras).setText(item.mStrTitle);
        }
        if (listener != null) {
            indexHolder.itemView.setOnClickListener(new DispatchClickListener(this, indexHolder, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext()).inflate(2131558681, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558681, parent, false);
        // id of the view looked up last, reported if it is missing
        int id = 2131363313;
        // The two views are looked up in order, and id always holds the one just tried. A missing
        // first view reports the first id, and a missing second view reports the second.
        View view2 = ViewFinder.findView(2131363313, view);
        if (view2 != null) {
            id = 2131363318;
            View view3 = ViewFinder.findView(2131363318, view);
            if (view3 != null) {
                LinearLayout layout = (LinearLayout) view;
                ViewModelProviderHolder binding = new ViewModelProviderHolder(layout, 11, (DetikTextView) view2, (DetikTextView) view3);
                InnerPageViewHolder holder = new InnerPageViewHolder(layout);
                holder.binding = binding;
                return holder;
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static final class InnerPageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder right after the holder is built, and null until then.
         */
        public ViewModelProviderHolder binding;

        public InnerPageViewHolder(View view) {
            super(view);
        }
    }
}
