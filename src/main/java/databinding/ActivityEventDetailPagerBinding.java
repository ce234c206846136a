/*
 * Inflates the event detail pager layout and checks that its toolbar, content frame and pager all
 * exist before handing them out. The toolbar and content frame are found under the root and the
 * pager under the content frame, in that order. The first missing view ends the checks with an
 * exception naming its resource. The frame and pager are kept together in Content, reached through
 * contentPager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.pelsatra.rss.R;

/**
 * Binding of activity_event_detail_pager: the toolbar and the content holding the event pages'
 * pager.
 */
public final class ActivityEventDetailPagerBinding implements ViewBinding {

    /** The content part of the layout: the pager. */
    public static final class Content {
        public final FrameLayout root;
        public final ViewPager viewPager;

        Content(FrameLayout root, ViewPager viewPager) {
            this.root = root;
            this.viewPager = viewPager;
        }
    }

    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Content contentPager;

    private ActivityEventDetailPagerBinding(LinearLayout rootView, Toolbar toolbar, Content contentPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentPager = contentPager;
    }

    @NonNull
    public static ActivityEventDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller attaches the returned root.
        View root = inflater.inflate(R.layout.activity_event_detail_pager, null, false);
        // id is reassigned before each lookup, so the exception after the nested checks names the
        // view that failed: a missing pager gives event_view_pager.
        int id = R.id.event_pager_toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.event_pager_content;
            FrameLayout content = ViewBindings.findChildViewById(root, id);
            if (content != null) {
                id = R.id.event_view_pager;
                // Looked up inside event_pager_content only, so a pager placed elsewhere in the
                // layout is not found.
                ViewPager viewPager = ViewBindings.findChildViewById(content, id);
                if (viewPager != null) {
                    // Casting root assumes the layout's top view is a LinearLayout; any other type
                    // throws ClassCastException.
                    return new ActivityEventDetailPagerBinding((LinearLayout) root, toolbar, new Content(content, viewPager));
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
