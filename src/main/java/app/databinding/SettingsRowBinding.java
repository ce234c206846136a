/*
 * Holds a settings-style row's views under a linear-layout root. It keeps 25 child views, each
 * typed as its widget: one image button, seven linear layouts, eight image views and nine text
 * views. There is no lookup or inflate here, so the caller must pass views from one layout.
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageButton buttonAction;

    public final TextView titleAction;

    public final LinearLayout container;

    /**
     * An image view despite its name. Go by the declared types here, as with level, imgCDE and
     * linearLayout1.
     */
    public final AppCompatImageView userName;

    /**
     * A linear layout, not a text view.
     */
    public final LinearLayout dateComment;

    public final AppCompatImageView level;

    public final LinearLayout linearBottom;

    public final LinearLayout contentComment;

    public final AppCompatImageView btnOption;

    public final AppCompatImageView imageView;

    public final LinearLayout datailSimpleProfil;

    public final LinearLayout footerTabSimpleProfile;

    public final LinearLayout ginsengLayout;

    public final TextView bannerWidget;

    public final TextView bannerText3;

    public final TextView bannerText4;

    public final TextView bgHeadphone;

    public final TextView dateText;

    public final TextView appName;

    public final TextView appBar;

    public final AppCompatImageView imgCDE;

    public final AppCompatImageView imgPlain;

    public final TextView introText;

    public final AppCompatImageView imageView4;

    public final AppCompatImageView linearLayout1;

    /**
     * Arguments are in the same order as the field declarations, and each is stored as given with
     * no null checks.
     */
    public SettingsRowBinding(LinearLayout rootView, AppCompatImageButton buttonAction,
            TextView titleAction, LinearLayout container, AppCompatImageView userName,
            LinearLayout dateComment, AppCompatImageView level, LinearLayout linearBottom,
            LinearLayout contentComment, AppCompatImageView btnOption,
            AppCompatImageView imageView, LinearLayout datailSimpleProfil,
            LinearLayout footerTabSimpleProfile, LinearLayout ginsengLayout,
            TextView bannerWidget, TextView bannerText3, TextView bannerText4, TextView bgHeadphone,
            TextView dateText, TextView appName, TextView appBar, AppCompatImageView imgCDE,
            AppCompatImageView imgPlain, TextView introText, AppCompatImageView imageView4,
            AppCompatImageView linearLayout1) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.titleAction = titleAction;
        this.container = container;
        this.userName = userName;
        this.dateComment = dateComment;
        this.level = level;
        this.linearBottom = linearBottom;
        this.contentComment = contentComment;
        this.btnOption = btnOption;
        this.imageView = imageView;
        this.datailSimpleProfil = datailSimpleProfil;
        this.footerTabSimpleProfile = footerTabSimpleProfile;
        this.ginsengLayout = ginsengLayout;
        this.bannerWidget = bannerWidget;
        this.bannerText3 = bannerText3;
        this.bannerText4 = bannerText4;
        this.bgHeadphone = bgHeadphone;
        this.dateText = dateText;
        this.appName = appName;
        this.appBar = appBar;
        this.imgCDE = imgCDE;
        this.imgPlain = imgPlain;
        this.introText = introText;
        this.imageView4 = imageView4;
        this.linearLayout1 = linearLayout1;
    }

    @Override
    public View getRoot() {
        return rootView ;
    }
}
