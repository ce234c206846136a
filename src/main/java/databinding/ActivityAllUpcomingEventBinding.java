/*
 * Inflates the upcoming-events layout and checks that its three required views exist before
 * handing them out together. inflate finds the toolbar and the content frame under the root, then
 * the list under the content frame. It stops at the first view that is missing and throws, naming
 * that view's resource. The content frame and its list are grouped in Content, so callers reach
 * the list through contentPager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of activity_all_upcoming_event: the toolbar and the content holding the events list.
 */
public final class ActivityAllUpcomingEventBinding implements ViewBinding {

    /** The content part of the layout: the list of upcoming events. */
    public static final class Content {
        public final FrameLayout root;
        public final RecyclerView upcomingRecyclerView;

        Content(FrameLayout root, RecyclerView upcomingRecyclerView) {
            this.root = root;
            this.upcomingRecyclerView = upcomingRecyclerView;
        }
    }

    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Content contentPager;

    private ActivityAllUpcomingEventBinding(LinearLayout rootView, Toolbar toolbar, Content contentPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentPager = contentPager;
    }

    @NonNull
    public static ActivityAllUpcomingEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach getRoot() itself,
        // for example by setting it as the activity's content.
        View root = inflater.inflate(R.layout.activity_all_upcoming_event, null, false);
        // id always holds the id looked up last, so the one exception below names the missing
        // view: with the toolbar found but no content frame, id is upcoming_content.
        int id = R.id.upcoming_toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.upcoming_content;
            FrameLayout content = ViewBindings.findChildViewById(root, id);
            if (content != null) {
                id = R.id.upcoming_recycler_view;
                // Searched under the content frame, not under root, so the list must sit inside
                // upcoming_content.
                RecyclerView list = ViewBindings.findChildViewById(content, id);
                if (list != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ActivityAllUpcomingEventBinding((LinearLayout) root, toolbar, new Content(content, list));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
