/*
 * Holds the views of a section with a title, subtitle, two badges, several linear layouts and a
 * recycler list under a linear-layout root. The constructor stores what the caller passes, and
 * getRoot returns the root.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.pelsatra.rss.ui.custom.DetikTextView;

public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * badgeView and badgeGreenView are typed plain View, so callers cast them to the widget the
     * layout uses.
     */
    public final View badgeView;

    public final LinearLayout contentLayout;

    public final LinearLayout actionLayout;

    public final LinearLayout secondSocialLayout;

    public final LinearLayout socialLayout;

    public final RecyclerView recyclerList;

    public final DetikTextView subtitleView;

    public final DetikTextView titleView;

    public final View badgeGreenView;

    /**
     * No lookups or null checks happen here, so the caller must pass views found in the same
     * inflated layout.
     */
    public RecyclerListBinding(LinearLayout rootView, View badgeView,
            LinearLayout contentLayout, LinearLayout actionLayout, LinearLayout secondSocialLayout,
            LinearLayout socialLayout, RecyclerView recyclerList, DetikTextView subtitleView,
            DetikTextView titleView, View badgeGreenView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.secondSocialLayout = secondSocialLayout;
        this.socialLayout = socialLayout;
        this.recyclerList = recyclerList;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.badgeGreenView = badgeGreenView;
    }

    @Override
    public View getRoot() {
        return rootView ;
    }
}
