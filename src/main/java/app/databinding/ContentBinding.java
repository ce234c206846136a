/*
 * Holds the panel's root and its eleven views in final fields that the constructor sets once.
 * There is no inflate or bind method, so whoever builds it must find every view first and pass
 * them in order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the search/filter panel (nota_panel) inside layout fragment_feed: the result message,
 * the filter toggle and panel, the date buttons, the three spinners and the apply/search buttons.
 */
public final class ContentBinding implements ViewBinding {
    /**
     * Public, unlike the video sheet binding's root, so callers can use it as a LinearLayout as
     * well as through getRoot.
     */
    public final LinearLayout rootView;
    public final DetikTextView applyButton;
    public final CustomDetikButton searchButton;
    public final AppCompatImageView filterToggle;
    public final LinearLayout filterPanel;
    public final CustomDetikButton startDateButton;
    public final LinearLayout loadingLayout;
    public final DetikTextView messageText;
    public final CustomDetikButton endDateButton;
    /**
     * The three spinners arrive in the order kanal, location, sort; all have type Spinner, so
     * swapped arguments at the call site would bind the wrong spinner without any error.
     */
    public final Spinner kanalSpinner;
    public final Spinner locationSpinner;
    public final Spinner sortSpinner;

    /**
     * Of the twelve arguments, three are CustomDetikButton, two are DetikTextView and three are
     * LinearLayout, so only their position tells them apart.
     */
    public ContentBinding(LinearLayout rootView, DetikTextView applyButton, CustomDetikButton searchButton,
            AppCompatImageView filterToggle, LinearLayout filterPanel, CustomDetikButton startDateButton,
            LinearLayout loadingLayout, DetikTextView messageText, CustomDetikButton endDateButton,
            Spinner kanalSpinner, Spinner locationSpinner, Spinner sortSpinner) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.searchButton = searchButton;
        this.filterToggle = filterToggle;
        this.filterPanel = filterPanel;
        this.startDateButton = startDateButton;
        this.loadingLayout = loadingLayout;
        this.messageText = messageText;
        this.endDateButton = endDateButton;
        this.kanalSpinner = kanalSpinner;
        this.locationSpinner = locationSpinner;
        this.sortSpinner = sortSpinner;
    }

    /**
     * Returns the same object as the public rootView field, typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
