/*
 * Inflates item_video_row and looks up its five required children in a nested chain, building the
 * binding only when all are found. The divider line is wrapped in the nested Divider holder rather
 * than stored directly. If any lookup comes back null, control falls out of the chain to a single
 * throw that names the missing view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of item_video_row, one video of the video tab: thumbnail, title, duration, date and the
 * divider under it.
 */
public final class VideoRowBinding implements ViewBinding {

    /** The divider under the row. */
    public static final class Divider {
        /**
         * The divider's view, taken from video_row_divider.
         */
        public final View line;

        /**
         * Package-private, so only inflate in this class builds one.
         */
        Divider(View line) {
            this.line = line;
        }
    }

    private final LinearLayout rootView;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView duration;
    public final TextView date;
    public final Divider divider;

    private VideoRowBinding(LinearLayout rootView, ImageView thumbnail, TextView title, TextView duration,
            TextView date, Divider divider) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.title = title;
        this.duration = duration;
        this.date = date;
        this.divider = divider;
    }

    /** A missing view throws, naming its resource. */
    @NonNull
    public static VideoRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent only lets the inflater build layout params for the root; the root is never
        // attached here, and adding it is left to the caller.
        View root = inflater.inflate(R.layout.item_video_row, parent, false);
        // id is reassigned before each lookup, so at the throw it holds the first id that came
        // back null; for example, with thumbnail and title found but duration missing, the message
        // names video_row_duration.
        int id = R.id.video_row_thumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(root, id);
        if (thumbnail != null) {
            id = R.id.video_row_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.video_row_duration;
                TextView duration = ViewBindings.findChildViewById(root, id);
                if (duration != null) {
                    id = R.id.video_row_date;
                    TextView date = ViewBindings.findChildViewById(root, id);
                    if (date != null) {
                        id = R.id.video_row_divider;
                        View line = ViewBindings.findChildViewById(root, id);
                        if (line != null) {
                            // Reached only when all five views were found.
                            return new VideoRowBinding((LinearLayout) root, thumbnail, title, duration, date,
                                    new Divider(line));
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup in the chain above.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
