/*
 * Inflates the settings layout and binds its toolbar include, spinners, switches and text rows.
 * inflate looks up every id from one array and stops at the first missing one with an exception
 * naming it. Only then does it cast each found view to the type the private constructor expects.
 * The first view is not stored directly; it goes through ToolbarBinding.bind, and the result is
 * kept as bindingExtra.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of the settings screen (layout activity_settings): the toolbar include, the three
 * spinners (night mode, widget channel, widget refresh interval), the push and cache switches and
 * the clickable rows.
 */
public final class PreferencesBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The toolbar include, bound on its own, so its children are reached through this nested
     * binding.
     */
    public final ToolbarBinding bindingExtra;
    public final Spinner themeSpinner;
    public final Spinner fontNewsSpinner;
    public final Spinner languageSpinner;
    public final SwitchCompat autoplaySwitch;
    public final SwitchCompat cacheSwitch;
    public final LinearLayout latestNotificationLayout;
    public final TextView summaryCache;
    public final TextView appFeedbackTitle;
    public final TextView footerTitle;
    public final TextView labelCache;
    public final TextView labelNotify;

    private PreferencesBinding(LinearLayout rootView, ToolbarBinding bindingExtra,
            Spinner themeSpinner, Spinner fontNewsSpinner, Spinner languageSpinner,
            SwitchCompat autoplaySwitch, SwitchCompat cacheSwitch,
            LinearLayout latestNotificationLayout, TextView summaryCache,
            TextView appFeedbackTitle, TextView footerTitle, TextView labelCache,
            TextView labelNotify) {
        this.rootView = rootView;
        this.bindingExtra = bindingExtra;
        this.themeSpinner = themeSpinner;
        this.fontNewsSpinner = fontNewsSpinner;
        this.languageSpinner = languageSpinner;
        this.autoplaySwitch = autoplaySwitch;
        this.cacheSwitch = cacheSwitch;
        this.latestNotificationLayout = latestNotificationLayout;
        this.summaryCache = summaryCache;
        this.appFeedbackTitle = appFeedbackTitle;
        this.footerTitle = footerTitle;
        this.labelCache = labelCache;
        this.labelNotify = labelNotify;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller installs getRoot() itself.
        View view = inflater.inflate(R.layout.activity_settings, null, false);
        // The array order is the constructor's argument order. Index 0 goes to
        // ToolbarBinding.bind, 1 to 3 are cast to Spinner, 4 and 5 to SwitchCompat, 6 to
        // LinearLayout, and 7 to 11 to TextView. Adding a view means adding its id here and its
        // cast at the same index below.
        int[] ids = {R.id.settings_toolbar, R.id.themeSpinner, R.id.fontNewsSpinner,
                R.id.languageSpinner, R.id.autoplaySwitch, R.id.cacheSwitch,
                R.id.latestNotificationLayout, R.id.summaryCache, R.id.appFeedbackTitle,
                R.id.footerTitle, R.id.labelCache, R.id.labelNotify};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The null check runs before any cast, so a missing id gives a NullPointerException
            // naming its resource. A view present under another widget type still fails later, at
            // its cast, with a ClassCastException.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new PreferencesBinding((LinearLayout) view, ToolbarBinding.bind(views[0]),
                (Spinner) views[1], (Spinner) views[2], (Spinner) views[3],
                (SwitchCompat) views[4], (SwitchCompat) views[5], (LinearLayout) views[6],
                (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11]);
    }
}
