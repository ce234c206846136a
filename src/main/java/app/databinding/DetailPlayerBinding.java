/*
 * Binds a detail screen in one of two layout variants that share field names but not view types.
 * inflate builds variant 1: it looks up each required child by id, wraps the first one in a
 * Holder, and throws with the missing view's resource name if any lookup fails. The other
 * constructor builds variant 0 from a different set of widgets, including a player view, a web
 * view, a progress bar and a media route button. Both store into the same fields. Most fields are
 * therefore typed View or Object, and callers cast according to variant.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.card.MaterialCardView;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

import animation.Holder;

public final class DetailPlayerBinding implements ViewBinding {
    // Selects which layout variant this binding was built from.
    public final int variant;

    public final LinearLayout rootView;

    /**
     * Object because variant 1 stores a Holder here and variant 0 a LinearLayout; check variant
     * before casting.
     */
    public final Object contentLayout;

    public final TextView badgeView;

    public final LinearLayout infoLayout;

    public final LinearLayout actionLayout;

    /**
     * The field names fit variant 1. In variant 0, titleView and iconView hold linear layouts,
     * actionButton a relative layout, dateView a media route button, infoView a progress bar,
     * sourceView a player view and backButton a web view.
     */
    public final View titleView;

    public final View iconView;

    public final View actionButton;

    /**
     * An ImageView in both variants; variant 1 stores a CropImageView here.
     */
    public final ImageView heroView;

    public final View dateView;

    public final View infoView;

    public final View sourceView;

    public final View backButton;

    /**
     * Fixes variant 1 and stores each view found by inflate under the field of the same name.
     */
    public DetailPlayerBinding(LinearLayout rootView, Holder contentLayout,
            TextView badgeView, LinearLayout infoLayout, LinearLayout actionLayout,
            DetikTextView titleView, AppCompatImageView iconView, AppCompatImageButton actionButton,
            CropImageView heroView, TextView dateView, DetikTextView infoView, TextView sourceView,
            AppCompatImageButton backButton) {
        this.variant = 1;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.heroView = heroView;
        this.dateView = dateView;
        this.infoView = infoView;
        this.sourceView = sourceView;
        this.backButton = backButton;
    }

    @Override
    public View getRoot() {
        // Both branches return the same rootView, so the root does not depend on variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Inflates without attaching to parent; the caller adds the returned root where it is needed.
     */
    public static DetailPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558723, parent, false);
        int id;
        // id is set before each lookup so that, when one returns null, the break leaves it naming
        // the view the exception reports.
        missingId: {
            id = 2131361948;
            View contentLayout = ViewBindings.findChildViewById(view, 2131361948);
            if (contentLayout != null) {
                // The Holder is built as soon as the first view is found, with that view passed as
                // both of its first two arguments. If a later lookup fails, the Holder is
                // discarded along with the exception path.
                Holder holder = new Holder(contentLayout, contentLayout, 3);
                id = 2131362074;
                TextView badgeView = (TextView) ViewBindings.findChildViewById(view, 2131362074);
                if (badgeView != null) {
                    id = 2131362142;
                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362142);
                    if (infoLayout != null) {
                        id = 2131362153;
                        LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362153);
                        if (actionLayout != null) {
                            id = 2131362266;
                            DetikTextView titleView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362266);
                            if (titleView != null) {
                                id = 2131362463;
                                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362463);
                                if (iconView != null) {
                                    id = 2131362607;
                                    AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131362607);
                                    if (actionButton != null) {
                                        id = 2131362608;
                                        CropImageView heroView = (CropImageView) ViewBindings.findChildViewById(view, 2131362608);
                                        if (heroView != null) {
                                            id = 2131362609;
                                            TextView dateView = (TextView) ViewBindings.findChildViewById(view, 2131362609);
                                            if (dateView != null) {
                                                id = 2131362610;
                                                DetikTextView infoView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362610);
                                                if (infoView != null) {
                                                    id = 2131362611;
                                                    TextView sourceView = (TextView) ViewBindings.findChildViewById(view, 2131362611);
                                                    if (sourceView != null) {
                                                        id = 2131362887;
                                                        // The video card is required but not kept: its
                                                        // absence throws, yet the binding never stores it.
                                                        MaterialCardView videoView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362887);
                                                        if (videoView != null) {
                                                            id = 2131363014;
                                                            AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131363014);
                                                            if (backButton != null) {
                                                                // Casts the inflated root to LinearLayout. A layout
                                                                // with another root type throws ClassCastException
                                                                // after all lookups succeed.
                                                                return new DetailPlayerBinding((LinearLayout) view, holder,
                                                                        badgeView, infoLayout, actionLayout,
                                                                        titleView, iconView, actionButton, heroView,
                                                                        dateView, infoView, sourceView,
                                                                        backButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
        // Only reached after a null lookup; the resource name of the remembered id goes into the
        // message.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Fixes variant 0. Overload resolution picks this constructor over the variant 1 one by its
     * distinct parameter types, and its arguments fill the fields in a different order.
     */
    public DetailPlayerBinding(LinearLayout rootView, LinearLayout infoLayout, LinearLayout actionLayout,
            RelativeLayout actionButton, LinearLayout contentLayout, LinearLayout titleView, ImageView heroView,
            TextView badgeView, MediaRouteButton dateView, ProgressBar infoView, LinearLayout iconView,
            PlayerView sourceView, WebView backButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.heroView = heroView;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.infoView = infoView;
        this.iconView = iconView;
        this.sourceView = sourceView;
        this.backButton = backButton;
    }

}
