/*
 * Groups one layout's views into four generic slots plus a kind tag. The tag records which
 * constructor filled the slots, and so what each slot holds. The constructors with a fixed kind
 * set it to 0, 2 or 3, and the remaining constructor takes the kind from the caller. getRoot reads
 * the tag to pick the root view. Because the fields are declared as View or Object, callers must
 * cast each slot back to the type its constructor stored.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.CropImageViewForeground;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class CardBinding implements ViewBinding {
    /**
     * Drives getRoot. Kind 2 is the only value whose root comes from a slot other than rootLayout.
     */
    public final int kind;
    public final  LinearLayout rootLayout;
    public final View firstView;
    public final View secondView;
    /**
     * Declared Object, so callers cast it back. It holds an image button for kind 0, a custom text
     * view for kinds 2 and 3, and whatever the caller passed for the explicit-kind constructor.
     */
    public final Object extraView;

    public CardBinding(LinearLayout lit, AppCompatImageButton civ,
                       LinearLayout clb, LinearLayout magic){

        this.kind = 0;
        this.rootLayout = lit;
        this.extraView = civ;
        this.firstView = clb;
        this.secondView = magic;
    }

    public CardBinding(LinearLayout llView, View viewError, TextView btnTryNow, Object buttonSocmed,
                       int x){
        this.kind = x;
        this.rootLayout= llView;
        this.firstView = viewError;
        this.secondView = btnTryNow;
        this.extraView = buttonSocmed;
    };

    public CardBinding(
            FrameLayout crp,
            CropImageViewForeground iv,
            LinearLayout ts,
            DetikTextView tp
    ){
        this.kind = 2;
        this.firstView = crp;
        this.secondView = iv;
        this.rootLayout = ts;
        this.extraView = tp;
    }

    public CardBinding(LinearLayout llIcon,
                       CropImageView ivAuthor,
                       LinearLayout svSocmed,
                       DetikTextView tv_author){
        this.kind = 3;
        this.rootLayout = llIcon;
        this.secondView = ivAuthor;
        this.firstView = svSocmed;
        this.extraView = tv_author;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0: return rootLayout;
            case 1: return rootLayout;
            // Kind 2 keeps its FrameLayout in firstView and a LinearLayout in rootLayout, so its
            // root is read from firstView.
            case 2: return (FrameLayout)firstView;
            case 3: return rootLayout;
            default: return rootLayout;
        }
    }

}
