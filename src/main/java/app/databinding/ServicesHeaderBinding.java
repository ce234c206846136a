/*
 * Inflates item_services_header, then looks up seven required children by id and passes them to
 * the private constructor, which stores them in public final fields. The ids array and the
 * constructor call are paired by index: views[0] becomes image, views[1] footerView, and so on up
 * to views[6], titleView. A missing child stops inflation with a NullPointerException that names
 * its resource, so a binding is only ever returned with every view present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of item_services_header, the title row of the services screen: the normal row (image:
 * its title footerView and the settings button iconView) and the edit row (bodyView: its title
 * thumbnail and the done button headerView), with the description titleView under both.
 */
public final class ServicesHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View image;
    public final TextView footerView;
    public final View iconView;
    public final View bodyView;
    public final TextView thumbnail;
    public final View headerView;
    public final TextView titleView;

    private ServicesHeaderBinding(LinearLayout rootView, View image, TextView footerView, View iconView,
            View bodyView, TextView thumbnail, View headerView, TextView titleView) {
        this.rootView = rootView;
        this.image = image;
        this.footerView = footerView;
        this.iconView = iconView;
        this.bodyView = bodyView;
        this.thumbnail = thumbnail;
        this.headerView = headerView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself, not the parent,
        // which the LinearLayout cast below relies on; attaching is then done by hand only when
        // asked and a parent exists.
        View root = inflater.inflate(R.layout.item_services_header, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The order here is the contract with the constructor call below: reordering ids without
        // reordering that call would put views in the wrong fields or fail a TextView cast.
        int[] ids = {R.id.services_header_normal, R.id.services_header_title, R.id.services_header_settings,
                R.id.services_header_edit, R.id.services_header_edit_title, R.id.services_header_done,
                R.id.services_header_description};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first id that is not found.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Indexes 1, 4 and 6 are cast to TextView, so the layout must declare those ids on
        // TextView types, or a ClassCastException is thrown here.
        return new ServicesHeaderBinding((LinearLayout) root, views[0], (TextView) views[1], views[2], views[3],
                (TextView) views[4], views[5], (TextView) views[6]);
    }
}
