package app.databinding;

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
public final class CropEditorBinding implements Y1.a_2 {
    public final LinearLayout rootView;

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
     * Parameter names differ from the fields they fill: photoCropTv goes to badgeView,
     * photoCardContent to contentLayout and bannerText3 to captionView. Assignment follows
     * position.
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
    }

    @Override
    public View getRoot() {
        return rootView ;
    }

    public static CropEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent; parent only supplies layout params.
        View view = inflater.inflate(2131558733, parent, false);
        int id;
        // id is set before each lookup, so after a null result it names the view that was missing.
        // Lookup order decides which is reported first.
        missingId: {
            id = 2131362074;
            TextView badgeView = (TextView) q0.a_2.o(2131362074, view);
            if (badgeView != null) {
                id = 2131362192;
                ConstraintLayout contentLayout = (ConstraintLayout) q0.a_2.o(2131362192, view);
                if (contentLayout != null) {
                    id = 2131362266;
                    DetikTextView captionView = (DetikTextView) q0.a_2.o(2131362266, view);
                    if (captionView != null) {
                        id = 2131362884;
                        AppCompatImageButton buttonSave = (AppCompatImageButton) q0.a_2.o(2131362884, view);
                        if (buttonSave != null) {
                            id = 2131362885;
                            DetikTextView arrayList = (DetikTextView) q0.a_2.o(2131362885, view);
                            if (arrayList != null) {
                                id = 2131362886;
                                CropImageView imgCrop = (CropImageView) q0.a_2.o(2131362886, view);
                                if (imgCrop != null) {
                                    id = 2131362887;
                                    // Both cards, and the view checked after photoTitle, must be
                                    // present, but the binding keeps no reference to them.
                                    if (((MaterialCardView) q0.a_2.o(2131362887, view)) != null) {
                                        id = 2131362888;
                                        if (((MaterialCardView) q0.a_2.o(2131362888, view)) != null) {
                                            id = 2131362889;
                                            TextView imgNews = (TextView) q0.a_2.o(2131362889, view);
                                            if (imgNews != null) {
                                                id = 2131362892;
                                                TextView photoCount = (TextView) q0.a_2.o(2131362892, view);
                                                if (photoCount != null) {
                                                    id = 2131362907;
                                                    DetikTextView photoTitle = (DetikTextView) q0.a_2.o(2131362907, view);
                                                    if (photoTitle != null) {
                                                        id = 2131363115;
                                                        if (q0.a_2.o(2131363115, view) != null) {
                                                            id = 2131363122;
                                                            ConstraintLayout footLayout = (ConstraintLayout) q0.a_2.o(2131363122, view);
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
