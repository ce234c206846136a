/*
 * Holds the views of a header layout under a constraint-layout root. It keeps a second constraint
 * layout and nine child views typed plain View, so callers cast each child to the widget they
 * expect. It has no inflate method: whoever finds the views passes them to the constructor, and
 * getRoot returns the root.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View btnShare;

    public final View buttonAction;

    public final View contentLayout;

    public final View iconAction;

    public final View dateText;

    public final View titleText;

    public final View shareText;

    public final View titleAction;

    public final View labelText;

    public final ConstraintLayout headerLayout;

    /**
     * Stores each argument as given with no null checks, so a null view surfaces only when a
     * caller uses that field.
     */
    public HeaderBinding(ConstraintLayout rootView, View btnShare, View buttonAction,
            View contentLayout, View iconAction, View dateText, View titleText,
            View shareText, View titleAction, View labelText, ConstraintLayout headerLayout) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.buttonAction = buttonAction;
        this.contentLayout = contentLayout;
        this.iconAction = iconAction;
        this.dateText = dateText;
        this.titleText = titleText;
        this.shareText = shareText;
        this.titleAction = titleAction;
        this.labelText = labelText;
        this.headerLayout = headerLayout;
    }

    @Override
    public View getRoot() {
        return rootView ;
    }
}
