/*
 * Holds up to nine views of one screen in generic slots, with a kind from 0 to 3 set by whichever
 * constructor ran. Only inflate creates a binding from a layout: it checks eight required children
 * in order, throws naming the first missing one, and builds kind 3. getRoot uses the kind to
 * choose both the slot and the class of the root, and kind 2 is rooted in secondaryView rather
 * than rootView. Each constructor maps its parameters to slots differently, so a slot's name says
 * little about its content.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.custom.IndicatorView;

public final class ScreenBinding2 implements ViewBinding {
    /**
     * Set by the constructor and read by getRoot to know which slot holds the root and which class
     * it is.
     */
    public final int kind;
    public final ViewGroup rootView;
    public final View secondaryView;
    public final View actionView;
    public final View contentView;
    public final View extraView;
    public final View listView;
    public final View titleView;
    public final View footerView;
    public final View bottomView;

    public ScreenBinding2(
            ConstraintLayout rootLayout,
            ImageView cancelView,
            RecyclerView listView,
            RecyclerView rvRelated,
            View errorLayout,
            ImageView progressBar,
            TextView tvError,
            TextView tvTitle,
            ConstraintLayout topLayout)
    {
        // Kind 0 has a ConstraintLayout root. The second RecyclerView goes to footerView, and the
        // error and title texts go to titleView and bottomView.
        kind = 0;
        this.rootView = rootLayout;
        this.actionView = cancelView;
        this.listView = listView;
        this.footerView = rvRelated;
        this.contentView = errorLayout;
        this.extraView = progressBar;
        this.titleView = tvError;
        this.bottomView = tvTitle;
        this.secondaryView = topLayout;
    }
    @NonNull
    public static ScreenBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        // Not attached to parent; the caller adds the returned root.
        View root = inflater.inflate(2131558753, parent, false);
        // i tracks the id being checked, so the final exception names the first missing view.
        int i = 2131362264;
        IndicatorView ip = (IndicatorView)
                ViewBindings.findChildViewById(root, i);
        if(ip != null)
        {
            i = 2131362284;
            AppCompatImageButton cv = (AppCompatImageButton)
                    ViewBindings.findChildViewById(root, i);
            if(cv != null)
            {
                i = 2131362451;
                AppCompatImageButton dv = (AppCompatImageButton)
                        ViewBindings.findChildViewById(root, i);
                if(dv != null)
                {
                    i = 2131362529;
                    LinearLayout layout = (LinearLayout)
                            ViewBindings.findChildViewById(root, i);
                    if(layout != null)
                    {
                        i = 2131362532;
                        LinearLayout ll = (LinearLayout)
                                ViewBindings.findChildViewById(root, i);
                        if(ll != null)
                        {
                            i = 2131362915;
                            DetikTextView te = (DetikTextView)
                                    ViewBindings.findChildViewById(root, i);
                            if(te != null)
                            {
                                i = 2131363036;
                                RecyclerView rv = (RecyclerView)
                                        ViewBindings.findChildViewById(root, i);
                                if(rv != null)
                                {
                                    i = 2131363337;
                                    TextView tt = (TextView)
                                            ViewBindings.findChildViewById(root, i);
                                    if(tt != null)
                                        return new ScreenBinding2((LinearLayout)root, ip, cv, dv, layout, ll, te, rv, tt);
                                }
                            }
                        }
                    }
                }

            }
        }
        String rn = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rn));
    }

    @Override
    public View getRoot()
    {
        switch (kind) {
            case 0: return (ConstraintLayout)rootView;
            case 1: return (LinearLayout)rootView;
            // Kind 2 stores its ConstraintLayout in rootView but is rooted at secondaryView, the
            // LinearLayout passed first to its constructor.
            case 2: return (LinearLayout)secondaryView;
            // Kind 3 and any other kind cast rootView to LinearLayout.
            default: return (LinearLayout)rootView;
        }
    }

    /************************ constructors ************************************/

    public ScreenBinding2(
            LinearLayout tv,
            AppCompatImageButton ib,
            LinearLayout ll1,
            View progressBar,
            LinearLayout ll2,
            ProgressBar pb,
            TextView tvTitle,
            LinearLayout ll3,
            RelativeLayout rl)
    {
        // Kind 1 puts the image button in secondaryView and the ProgressBar in listView, and
        // rootView gets the first LinearLayout.
        kind = 1;
        rootView = tv;
        secondaryView = ib;
        actionView = ll1;
        contentView = progressBar;
        extraView = ll2;
        listView = pb;
        titleView = tvTitle;
        footerView = ll3;
        bottomView = rl;
    }

    public ScreenBinding2(
            LinearLayout rootLayout,
            IndicatorView dotProgressBar,
            AppCompatImageButton cancelView,
            AppCompatImageButton doneView,
            LinearLayout llout,
            LinearLayout llin,
            DetikTextView tvError,
            RecyclerView rvImages,
            TextView tvTitle)
    {
        // Kind 3, as filled by inflate. The indicator goes to secondaryView and the two buttons to
        // actionView and extraView. The first and second LinearLayouts go to footerView and
        // contentView, and the RecyclerView goes to listView.
        kind = 3;
        this.rootView = rootLayout;
        this.secondaryView = dotProgressBar;
        this.actionView = cancelView;
        this.extraView = doneView;
        this.footerView = llout;
        this.contentView = llin;
        this.bottomView = tvError;
        this.listView = rvImages;
        this.titleView = tvTitle;
    }

    public ScreenBinding2(
            LinearLayout llPretop,
            DetikTextView tvError,
            ConstraintLayout contentView,
            LinearLayout llTop,
            LinearLayout llBottom,
            DetikTextView tvTitle,
            CropImageView cropImageView,
            FrameLayout flPager,
            ProgressBar pbSmall)
    {
        // Kind 2 assigns fields out of parameter order, and its ConstraintLayout ends up in
        // rootView; check this mapping before reading a slot.
        kind = 2;
        this.secondaryView = llPretop;
        this.actionView = tvError;
        this.rootView = contentView;
        this.extraView = llTop;
        this.listView = llBottom;
        this.footerView = tvTitle;
        this.contentView = cropImageView;
        this.titleView = flPager;
        this.bottomView = pbSmall;
    }
}
