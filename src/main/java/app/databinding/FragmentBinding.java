/*
 * Binds a notification row by id, or holds the views of an explore box that the caller passes in.
 * inflate inflates without attaching, adds the row to the parent itself if asked, then looks up
 * each required child in id order and builds the row form. The public constructor chains to the
 * private one with every row view null and fills the mutable explore fields instead. Each instance
 * therefore carries only one of the two sets of views.
 */
package app.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of one row of the notification list (layout item_notification): thumbnail, title, and
 * the channel, separator and date line.
 */
public final class FragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView channelName;
    public final TextView dotSpace;
    public final TextView date;

    private FragmentBinding(LinearLayout rootView, ImageView image, TextView title,
            TextView channelName, TextView dotSpace, TextView date) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.channelName = channelName;
        this.dotSpace = dotSpace;
        this.date = date;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than the parent. The
        // lookups and the LinearLayout cast below need that row, so attaching is done by hand
        // afterwards.
        View view = inflater.inflate(R.layout.item_notification, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.notification_image, R.id.notification_item_title,
                R.id.notification_channel, R.id.notification_dot, R.id.notification_date};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null result stops with an exception naming the missing id's resource before any
            // cast runs. For example, a row layout without the date view fails on
            // notification_date.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast index matches that id's position in the array above, so changing one means
        // changing the other.
        return new FragmentBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }

    // The explore most-popular box's views (the explore form below); null in the notification row.
    public RecyclerView recyclerView;
    public View headerView, footerView, contentLayout;
    public TextView titleText;

    /**
     * The explore most-popular box: its title, the list, the two loading placeholders (headerView,
     * footerView) and the see-all row (contentLayout).
     */
    public FragmentBinding(LinearLayout rootView, TextView title, RecyclerView list, View placeholder,
            View secondPlaceholder, LinearLayout seeAll) {
        // The final row fields, the final title included, stay null here; the explore title goes
        // into titleText instead.
        this(rootView, (ImageView) null, (TextView) null, (TextView) null, (TextView) null, (TextView) null);
        this.titleText = title;
        this.recyclerView = list;
        this.headerView = placeholder;
        this.footerView = secondPlaceholder;
        this.contentLayout = seeAll;
    }
}
