/*
 * Binds a list row that shows an image, text views and a save button. inflate looks up each
 * required child of the inflated layout by id, throws with the missing view's resource name if any
 * lookup fails, and hands the found views to the constructor. The constructor stores every view
 * under its original field name and again under one or two alias names, so both naming schemes
 * reach the same objects. The three-argument inflate adds optional attaching to a parent.
 */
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

public final class CropEditorBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout by inflate and returned by getRoot.
     */
    public final LinearLayout rootView;

    /**
     * Original names for the row's views. Each one is also reachable through an alias, so code may
     * read either name.
     */
    public final TextView badgeView;

    public final ConstraintLayout contentLayout;

    public final DetikTextView captionView;

    public final AppCompatImageButton buttonSave;

    public final DetikTextView arrayList;

    public final CropImageView imgCrop;

    public final TextView imgNews;

    public final TextView photoCount;

    public final DetikTextView photoTitle;

    public final ConstraintLayout footLayout;

    /**
     * The same views under the names the ranked-article lists read them by: rank (authorText),
     * title (dateText), subtitle (nameText), channel (channelName, also labelText) with its dot
     * separator (dotSpace, also captionText), date (descriptionText), image, save button, and the
     * skeleton (footerLayout) shown while loading in place of previewLayout (also contentLayout).
     */
    public final TextView authorText;
    /**
     * Like authorText, every alias is final and assigned from the same argument as its original
     * field, so an alias and its original always hold the same view.
     */
    public final ConstraintLayout previewLayout;
    public final DetikTextView channelName;
    /**
     * channelName and labelText are both the view stored as captionView.
     */
    public final DetikTextView labelText;
    public final AppCompatImageButton saveButton;
    public final DetikTextView dateText;
    public final CropImageView cropView;
    public final TextView descriptionText;
    /**
     * dotSpace and captionText are both the view stored as photoCount.
     */
    public final TextView dotSpace;
    public final TextView captionText;
    public final DetikTextView nameText;
    public final ConstraintLayout footerLayout;

    /**
     * Parameter names differ from the fields they fill: photoCropTv becomes badgeView,
     * photoCardContent becomes contentLayout and bannerText3 becomes captionView. Each is then
     * copied into its aliases.
     */
    public CropEditorBinding(LinearLayout rootView, TextView photoCropTv,
            ConstraintLayout photoCardContent, DetikTextView bannerText3,
            AppCompatImageButton buttonSave, DetikTextView arrayList, CropImageView imgCrop,
            TextView imgNews, TextView photoCount, DetikTextView photoTitle,
            ConstraintLayout footLayout) {
        this.rootView = rootView;
        this.badgeView = photoCropTv;
        this.contentLayout = photoCardContent;
        this.captionView = bannerText3;
        this.buttonSave = buttonSave;
        this.arrayList = arrayList;
        this.imgCrop = imgCrop;
        this.imgNews = imgNews;
        this.photoCount = photoCount;
        this.photoTitle = photoTitle;
        this.footLayout = footLayout;
        this.authorText = photoCropTv;
        this.previewLayout = photoCardContent;
        this.channelName = bannerText3;
        this.labelText = bannerText3;
        this.saveButton = buttonSave;
        this.dateText = arrayList;
        this.cropView = imgCrop;
        this.descriptionText = imgNews;
        this.dotSpace = photoCount;
        this.captionText = photoCount;
        this.nameText = photoTitle;
        this.footerLayout = footLayout;
    }

    @Override
    public View getRoot() {
        return rootView ;
    }

    /** The same row, attached to parent when attach is set. */
    public static CropEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Builds the binding unattached first, then adds the root to parent only when attach is
        // set. parent must be non-null in that case, since addView is called on it.
        CropEditorBinding binding = inflate(inflater, parent);
        if (attach) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    /**
     * Inflates unattached, so parent only supplies layout params. Callers that need the row inside
     * parent add it themselves or use the three-argument overload.
     */
    public static CropEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558733, parent, false);
        int id;
        // Each id is stored before its lookup. A null result skips every later lookup and breaks
        // out with id naming the first view that was not found, which the exception below reports.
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
                                    // These two card lookups only confirm that the views exist.
                                    // Neither card is kept in the binding, but a layout lacking
                                    // either one still throws.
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
                                                        // Checked for presence only, like the two cards
                                                        // above; the view is not stored.
                                                        if (ViewBindings.findChildViewById(view, 2131363115) != null) {
                                                            id = 2131363122;
                                                            ConstraintLayout footLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363122);
                                                            if (footLayout != null) {
                                                                // The root is cast to LinearLayout. A layout with
                                                                // another root type throws ClassCastException here,
                                                                // even after every lookup has succeeded.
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
            break missingId;
        }
        // Runs only after a failed lookup; getResourceName turns the remembered id into a readable
        // name for the message.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
