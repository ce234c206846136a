package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding for one layout, built only by inflate here. getRoot always returns rootView.
 */
public final class CropEditorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView authorText;

    public final ConstraintLayout previewLayout;

    public final DetikTextView channelName;

    public final AppCompatImageButton saveButton;

    public final DetikTextView dateText;

    public final CropImageView cropView;

    public final TextView descriptionText;

    public final TextView dotSpace;

    public final DetikTextView nameText;

    public final ConstraintLayout footerLayout;

    /** The same views as the index list reads them: contentLayout is previewLayout, labelText is
     * channelName and captionText is dotSpace. */
    public final ConstraintLayout contentLayout;

    public final DetikTextView labelText;

    public final TextView captionText;

    /**
     * The ranked article row: rank (authorText), title (dateText), subtitle (nameText), channel
     * with its dot separator, date (descriptionText), image, save button, and the skeleton
     * (footerLayout) shown while loading in place of previewLayout.
     */
    public CropEditorBinding(LinearLayout rootView, TextView authorText,
            ConstraintLayout previewLayout, DetikTextView channelName,
            AppCompatImageButton saveButton, DetikTextView dateText, CropImageView cropView,
            TextView descriptionText, TextView dotSpace, DetikTextView nameText,
            ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.previewLayout = previewLayout;
        this.channelName = channelName;
        this.saveButton = saveButton;
        this.dateText = dateText;
        this.cropView = cropView;
        this.descriptionText = descriptionText;
        this.dotSpace = dotSpace;
        this.nameText = nameText;
        this.footerLayout = footerLayout;
        this.contentLayout = previewLayout;
        this.labelText = channelName;
        this.captionText = dotSpace;
    }

    @Override
    public View getRoot() {
        return rootView ;
    }

    /** The same row, attached to parent when attach is set. */
    public static CropEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        CropEditorBinding binding = inflate(inflater, parent);
        if (attach) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    public static CropEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent; parent only supplies layout params.
        View view = inflater.inflate(2131558733, parent, false);
        int id;
        // id is set before each lookup, so after a null result it names the view that was missing.
        // Lookup order decides which is reported first.
        missingId: {
            id = 2131362074;
            TextView badgeView = (TextView) ViewBindings.findChildViewById(view, 2131362074);
            if (badgeView != null) {
                id = 2131362192;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362192);
                if (contentLayout != null) {
                    id = 2131362266;
                    DetikTextView captionView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362266);
                    if (captionView != null) {
                        id = 2131362884;
                        AppCompatImageButton buttonSave = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131362884);
                        if (buttonSave != null) {
                            id = 2131362885;
                            DetikTextView arrayList = (DetikTextView) ViewBindings.findChildViewById(view, 2131362885);
                            if (arrayList != null) {
                                id = 2131362886;
                                CropImageView imgCrop = (CropImageView) ViewBindings.findChildViewById(view, 2131362886);
                                if (imgCrop != null) {
                                    id = 2131362887;
                                    // Both cards, and the view checked after photoTitle, must be
                                    // present, but the binding keeps no reference to them.
                                    if (((MaterialCardView) ViewBindings.findChildViewById(view, 2131362887)) != null) {
                                        id = 2131362888;
                                        if (((MaterialCardView) ViewBindings.findChildViewById(view, 2131362888)) != null) {
                                            id = 2131362889;
                                            TextView imgNews = (TextView) ViewBindings.findChildViewById(view, 2131362889);
                                            if (imgNews != null) {
                                                id = 2131362892;
                                                TextView photoCount = (TextView) ViewBindings.findChildViewById(view, 2131362892);
                                                if (photoCount != null) {
                                                    id = 2131362907;
                                                    DetikTextView photoTitle = (DetikTextView) ViewBindings.findChildViewById(view, 2131362907);
                                                    if (photoTitle != null) {
                                                        id = 2131363115;
                                                        if (ViewBindings.findChildViewById(view, 2131363115) != null) {
                                                            id = 2131363122;
                                                            ConstraintLayout footLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363122);
                                                            if (footLayout != null) {
                                                                // The root must be a LinearLayout, or
                                                                // ClassCastException is thrown instead of the
                                                                // missing-view error.
                                                                return new CropEditorBinding((LinearLayout) view, badgeView,
                                                                        contentLayout, captionView,
                                                                        buttonSave, arrayList, imgCrop,
                                                                        imgNews, photoCount, photoTitle,
                                                                        footLayout);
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
            // Reached only when some lookup returned null.
            break missingId;
        }
        // The message carries the resource name of the first missing id.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
