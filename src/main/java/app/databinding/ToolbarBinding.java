/*
 * Wraps a Toolbar and its title text view. bind finds the title inside the toolbar view and
 * throws, naming the id, when the title is missing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.ui.custom.DetikTextView;

public final class ToolbarBinding implements ViewBinding {
    public final int kind;
    public final Toolbar toolbar;
    public final DetikTextView titleView;
    /**
     * bind stores the same Toolbar here and in toolbar.
     */
    public final Toolbar secondaryToolbar;

    public ToolbarBinding(Toolbar toolbar, DetikTextView titleView, Toolbar secondaryToolbar, int x) {
        this.kind = x;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.secondaryToolbar = secondaryToolbar;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int i = 2131363322;
        DetikTextView title = (DetikTextView) ViewBindings.findChildViewById(rootView, i);
        if(title != null)
        {
            Toolbar toolbar = (Toolbar)rootView;
            // bind always produces kind 1. The view must itself be a Toolbar, or the cast throws.
            return new ToolbarBinding(toolbar, title, toolbar, 1);
        }
        String rn = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rn));
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        // Every kind returns toolbar, so kind only records how the binding was made.
        switch (kind) {
            case 0:
                return toolbar;
            default:
                return toolbar;
        }
    }
}
