/*
 * Binds a card row by looking up each required child of the inflated layout by id and keeping the
 * views in public fields. Two constructors give two layout variants that share one set of field
 * names. Variant 0 comes from inflate and is rooted at a card view. Variant 1 is rooted at a
 * constraint layout and is built by callers. The variant field then decides how getRoot casts the
 * shared rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.pelsatra.rss.ui.custom.DetikTextView;

public final class CardItemBinding implements ViewBinding {
    // Selects which layout variant this binding was built from.
    public final int variant;

    /**
     * Typed ViewGroup so that both roots fit: a card view in variant 0 and a constraint layout in
     * variant 1.
     */
    public final ViewGroup rootView;

    /**
     * These child fields are typed View because variant 1 passes plain views. In variant 0 they
     * hold the linear layouts, image, text views and button found by inflate, so callers cast them
     * according to variant.
     */
    public final View contentLayout;

    public final View dateLayout;

    public final View iconView;

    public final View infoView;

    public final View titleView;

    public final View sourceView;

    public final View buttonView;

    /**
     * In variant 0 this is the same card view as rootView, because inflate passes the inflated
     * root for both.
     */
    public final View cardRoot;

    public final ViewGroup linearList;

    /** The event card (variant 0) under the names the home event list reads: its content, its
     * loading skeleton (contentGroup), image, name, price, date range and ticket button. */
    public View imageLayout, contentGroup, actionButton;
    /**
     * These aliases and the ones declared with them are set only by the variant 0 constructor, so
     * a variant 1 binding leaves them null. They are not final, so reassigning one does not change
     * the matching original field.
     */
    public ImageView thumbnail;
    public TextView sourceText, titleText, detailText;

    /**
     * Stores each view under its original name and again under its alias: thumbnail is iconView,
     * titleText is titleView, detailText is infoView, sourceText is sourceView, imageLayout is
     * contentLayout, contentGroup is linearList and actionButton is buttonView.
     */
    public CardItemBinding(MaterialCardView rootView, LinearLayout contentLayout,
            LinearLayout dateLayout, ImageView iconView, TextView infoView,
            DetikTextView titleView, TextView sourceView, AppCompatButton buttonView,
            MaterialCardView cardRoot, LinearLayout linearList) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dateLayout = dateLayout;
        this.iconView = iconView;
        this.infoView = infoView;
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.buttonView = buttonView;
        this.cardRoot = cardRoot;
        this.linearList = linearList;
        this.imageLayout = contentLayout;
        this.contentGroup = linearList;
        this.thumbnail = iconView;
        this.sourceText = sourceView;
        this.titleText = titleView;
        this.detailText = infoView;
        this.actionButton = buttonView;
    }

    @Override
    public View getRoot() {
        // Variant 0 casts the root to the card view and any other variant casts it to a constraint
        // layout; a root of another type throws ClassCastException here.
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Inflates without attaching to parent, so the caller adds the root itself; parent only
     * supplies layout params.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558662, parent, false);
        int id;
        // Each lookup first stores its id in id. When a lookup returns null, the nested ifs fall
        // through to the break with id naming that view. For example, if contentLayout is found
        // but dateLayout is not, id still holds the second id looked up.
        missingId: {
            id = 2131362194;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362194);
            if (contentLayout != null) {
                id = 2131362311;
                LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362311);
                if (dateLayout != null) {
                    id = 2131362312;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131362312);
                    if (iconView != null) {
                        id = 2131362313;
                        TextView infoView = (TextView) ViewBindings.findChildViewById(view, 2131362313);
                        if (infoView != null) {
                            id = 2131362314;
                            DetikTextView titleView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362314);
                            if (titleView != null) {
                                id = 2131362315;
                                TextView sourceView = (TextView) ViewBindings.findChildViewById(view, 2131362315);
                                if (sourceView != null) {
                                    id = 2131362913;
                                    AppCompatButton buttonView = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362913);
                                    if (buttonView != null) {
                                        // The inflated root itself is the card; if the layout's
                                        // root is another type, the cast throws.
                                        MaterialCardView cardRoot = (MaterialCardView) view;
                                        id = 2131363122;
                                        LinearLayout linearList = (LinearLayout) ViewBindings.findChildViewById(view, 2131363122);
                                        if (linearList != null) {
                                            return new CardItemBinding(cardRoot, contentLayout,
                                                    dateLayout, iconView, infoView,
                                                    titleView, sourceView, buttonView,
                                                    cardRoot, linearList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup. getResourceName turns the stored id into its
        // resource name for the exception message.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Takes plain views with a constraint-layout root and stores them under the shared names only,
     * leaving every alias null.
     */
    public CardItemBinding(ConstraintLayout rootView, View cardRoot, View contentLayout, View dateLayout,
            ConstraintLayout linearList, View iconView, View infoView, View sourceView, View titleView,
            View buttonView) {
        this.variant = 1;
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.contentLayout = contentLayout;
        this.dateLayout = dateLayout;
        this.linearList = linearList;
        this.iconView = iconView;
        this.infoView = infoView;
        this.sourceView = sourceView;
        this.titleView = titleView;
        this.buttonView = buttonView;
    }

}
