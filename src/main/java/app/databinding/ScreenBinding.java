/*
 * Binds one of several screen layouts in seven shared fields whose view types change with variant.
 * Four constructors fix or accept the variant. getRoot uses the variant to pick and cast the root:
 * most variants return rootView, and variant 3 returns textCategory. inflate builds variant 3,
 * requiring each child view by id and throwing with the missing view's resource name. Constructor
 * parameters are not in field order, so callers must match arguments to each signature.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.util.CustomImage81Ratio;

public final class ScreenBinding implements ViewBinding {
    // Selects which layout variant this binding was built from.
    public final int variant;

    /**
     * ViewGroup because the root is a constraint layout, toolbar, relative layout or linear layout
     * depending on variant.
     */
    public final ViewGroup rootView;

    public final View textCategory;

    public final View textAuthorName;

    public final View recyclerView;

    public final View btnBack;

    public final View editTextArea;

    public final View btnSend;

    /**
     * The caller chooses the variant, and getRoot later casts rootView to the type that number
     * selects. For example, passing 1 requires rootView to be a Toolbar, or getRoot throws
     * ClassCastException.
     */
    public ScreenBinding(ViewGroup rootView, AppCompatImageButton textAuthorName, View textCategory,
            View btnBack, View editTextArea, View recyclerView, ViewGroup btnSend, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textAuthorName = textAuthorName;
        this.textCategory = textCategory;
        this.btnBack = btnBack;
        this.editTextArea = editTextArea;
        this.recyclerView = recyclerView;
        this.btnSend = btnSend;
    }

    /**
     * Fixes variant 2, for which getRoot casts rootView to RelativeLayout.
     */
    public ScreenBinding(RelativeLayout rootView, LinearLayout textCategory,
            DetikTextView textAuthorName, RecyclerView recyclerView, CustomImage81Ratio btnBack,
            DetikTextView editTextArea, LinearLayout btnSend) {
        this.variant = 2;
        this.rootView = rootView;
        this.textCategory = textCategory;
        this.textAuthorName = textAuthorName;
        this.recyclerView = recyclerView;
        this.btnBack = btnBack;
        this.editTextArea = editTextArea;
        this.btnSend = btnSend;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (Toolbar) rootView;
            case 2:
                return (RelativeLayout) rootView;
            // Variant 3 reads textCategory, which inflate fills with the same root it also stores
            // in rootView.
            case 3:
                return (LinearLayout) textCategory;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Inflates unattached, so the caller adds the returned root to its parent.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558768, parent, false);
        int id;
        missingId: {
            id = 2131361948;
            View btnBack = ViewBindings.findChildViewById(view, 2131361948);
            if (btnBack != null) {
                id = 2131361959;
                // This text view is required but not stored in the binding.
                if (((TextView) ViewBindings.findChildViewById(view, 2131361959)) != null) {
                    // The inflated root itself, cast to LinearLayout; it later fills both
                    // textCategory and rootView.
                    LinearLayout textCategory = (LinearLayout) view;
                    id = 2131362697;
                    RecyclerView textAuthorName = (RecyclerView) ViewBindings.findChildViewById(view, 2131362697);
                    if (textAuthorName != null) {
                        id = 2131363122;
                        View editTextArea = ViewBindings.findChildViewById(view, 2131363122);
                        if (editTextArea != null) {
                            id = 2131363339;
                            FrameLayout btnSend = (FrameLayout) ViewBindings.findChildViewById(view, 2131363339);
                            if (btnSend != null) {
                                id = 2131363368;
                                View recyclerView = ViewBindings.findChildViewById(view, 2131363368);
                                if (recyclerView != null) {
                                    // Resolves to the variant 3 constructor, whose parameter order
                                    // moves these locals into differently named fields. The
                                    // RecyclerView found as textAuthorName lands in recyclerView,
                                    // editTextArea lands in textAuthorName, the FrameLayout
                                    // btnSend lands in editTextArea, and recyclerView lands in
                                    // btnSend.
                                    return new ScreenBinding(textCategory, btnBack, textCategory,
                                            textAuthorName, editTextArea, btnSend,
                                            recyclerView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a null lookup; the remembered id becomes a resource name for the
        // message.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Fixes variant 4, which getRoot handles in its default branch by casting rootView to
     * ConstraintLayout.
     */
    public ScreenBinding(ConstraintLayout rootView, ImageView textAuthorName, ConstraintLayout textCategory,
            TextView editTextArea, TextView btnBack, TextView recyclerView, TextView btnSend) {
        this.variant = 4;
        this.rootView = rootView;
        this.textAuthorName = textAuthorName;
        this.textCategory = textCategory;
        this.editTextArea = editTextArea;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.btnSend = btnSend;
    }

    /**
     * Fixes variant 3; getRoot returns textCategory rather than rootView for this variant.
     */
    public ScreenBinding(LinearLayout textCategory, View btnBack, LinearLayout rootView,
            RecyclerView recyclerView, View textAuthorName, FrameLayout editTextArea, View btnSend) {
        this.variant = 3;
        this.textCategory = textCategory;
        this.btnBack = btnBack;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textAuthorName = textAuthorName;
        this.editTextArea = editTextArea;
        this.btnSend = btnSend;
    }

}
