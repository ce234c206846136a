/*
 * Holds header and toolbar views in six generic slots plus a kind that getRoot uses to cast the
 * root back to its layout class. bindHeader binds an existing toolbar view, and inflateLayout
 * inflates a layout. Both look up required children by id in a fixed order and throw as soon as
 * one is missing, naming its resource. Only the kind-0 constructor also fills the named button
 * aliases; the others leave them null. Several constructors put views into slots whose names do
 * not match their content, so callers must read by slot according to kind.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class HeaderBinding2 implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    /**
     * Typed Object so a constructor can put a non-view here. Kind 0 stores the same Toolbar that
     * rootView holds.
     */
    public final Object dataObject;
    public final View buttonView;
    public final View imageView;
    public final View textView;
    public final View toolbarView;
    /** The article toolbar (kind 0) under its buttons' names: back, bookmark, share and the channel icon. */
    public View backButton, bookmarkButton, shareButton, channelIcon;

    /**
     * General constructor: the caller chooses the kind, which must match the root's class in
     * getRoot, for example 8 with a FrameLayout.
     */
    public HeaderBinding2(
            ViewGroup parent,
            Object rect,
            View pBar,
            View image,
            View title,
            View header,
            int x)
    {
        this.kind = x;
        this.rootView = parent;
        this.dataObject = rect;
        this.buttonView = pBar;
        this.imageView = image;
        this.textView = title;
        this.toolbarView = header;
    }

    public HeaderBinding2(Toolbar toolbar, AppCompatImageButton backButton, AppCompatImageButton closeButton,
                          AppCompatImageButton shareButton, AppCompatImageView logoView,
                          Toolbar dataToolbar) {
        // The only constructor that also fills backButton, bookmarkButton, shareButton and
        // channelIcon.
        this.kind = 0;
        this.rootView = toolbar;
        this.buttonView = backButton;
        this.imageView = closeButton;
        this.textView = shareButton;
        this.toolbarView = logoView;
        this.dataObject = dataToolbar;
        this.backButton = backButton;
        this.bookmarkButton = closeButton;
        this.shareButton = shareButton;
        this.channelIcon = logoView;
    }
    @NonNull
    public static HeaderBinding2 bindHeader(@NonNull View view) {
        // Each lookup reuses i, so when a child is missing i still holds that child's id and the
        // exception names it. The checks run in this order and stop at the first view that is
        // missing.
        int i = 2131361966;
        AppCompatImageButton vWhite = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (vWhite != null)
        {
            i = 2131361967;
            AppCompatImageButton tvSwipe = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
            if (tvSwipe != null)
            {
                i = 2131361981;
                AppCompatImageButton recyclerView = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null)
                {
                    i = 2131362725;
                    AppCompatImageView aciv = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (aciv != null)
                    {
                        // The view itself becomes the root and must be a Toolbar, or this cast
                        // throws. It is passed twice, as rootView and as dataObject.
                        Toolbar toolbar = (Toolbar) view;
                        return new HeaderBinding2(toolbar,vWhite, tvSwipe, recyclerView, aciv, toolbar);
                        }
                }
            }
        }
        String rs = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rs));
    }

    @NonNull
    public static HeaderBinding2 inflateLayout(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        // Inflated detached; parent supplies only layout parameters.
        View root = inflater.inflate(2131558774, parent, false);
        int i = 2131362177;
        FrameLayout p = (FrameLayout) ViewBindings.findChildViewById(root, i);
        if(p != null)
        {
            i = 2131362570;
            CardView dc = (CardView) ViewBindings.findChildViewById(root, i);
            if(dc != null)
            {
                i = 2131362626;
                DetikTextView dd = (DetikTextView) ViewBindings.findChildViewById(root, i);
                if(dd != null)
                {
                    i = 2131362629;
                    AppCompatImageView cv = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
                    if(cv != null)
                    {
                        i = 2131362637;
                        CropImageView iv = (CropImageView) ViewBindings.findChildViewById(root, i);
                        if(iv != null)
                        {
                            i = 2131362638;
                            DetikTextView ic = (DetikTextView) ViewBindings.findChildViewById(root, i);
                            if(ic != null)
                            {
                                i = 2131362983;
                                TextView tv = (TextView) ViewBindings.findChildViewById(root, i);
                                if(tv != null)
                                    return new HeaderBinding2((FrameLayout)root, p, dd, iv, ic, tv, 8);
                            }
                        }
                    }
                }
            }
        }
        String rs = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rs));
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        // The cast must match what the constructor stored. Kinds 0 to 8 each name their expected
        // class, and any other kind is treated as a ConstraintLayout, so a mismatched kind throws
        // ClassCastException.
        switch (kind)
        {
            case 0: return (Toolbar)rootView;
            case 1: return (ConstraintLayout)rootView;
            case 2: return (LinearLayout)rootView;
            case 3: return (LinearLayout)rootView;
            case 4: return (RelativeLayout)rootView;
            case 5: return (LinearLayout)rootView;
            case 6: return (LinearLayout)rootView;
            case 7: return (ConstraintLayout)rootView;
            case 8: return (FrameLayout)rootView;
            default: return (ConstraintLayout)rootView;
        }
    }
    /*********************************************** Constructors ******************************************/
    public HeaderBinding2(
            LinearLayout piv,
            AppCompatImageButton ilb,
            TextView mc,
            View d,
            TextView mi,
            TextView tc1,
            int x)
    {
        // Caller-chosen kind for a LinearLayout root. Only kinds 2, 3, 5 and 6 pass getRoot's
        // cast.
        this.kind = x;
        this.rootView = piv;   //this is actually a Linearlayout, a subclass of ViewGroup;
        this.buttonView = ilb;
        this.dataObject = mc;
        this.imageView = d;
        this.textView = mi;
        this.toolbarView = tc1;
    }

    public HeaderBinding2(
            LinearLayout toolbar,
            View toolDivider,
            AppCompatImageView backView,
            RecyclerView rv,
            TextView tvTitle,
            View dataView)
    {
        // Fixed kind 6, whose LinearLayout root matches getRoot's case 6. The RecyclerView lands
        // in buttonView and the title in imageView, so callers read by slot rather than by name.
        this.kind = 6;
        this.rootView = toolbar;
        this.dataObject = toolDivider;
        this.toolbarView = backView;
        this.buttonView = rv;
        this.imageView = tvTitle;
        this.textView = dataView;
    }

}
