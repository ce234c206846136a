/*
 * Holds the views of the interactive sheet as typed fields, set once by the public constructor
 * from views the caller supplies. An empty view and a content layout sit side by side, so the
 * caller decides which one is visible. Nothing is looked up or validated here, and getRoot returns
 * the sheet's root.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * The interaktif sheet of activity_tv_detail: the kuis/poling/survey chips, the polling and survey buttons, the empty view and the web view showing the chosen item.
 */
public final class InteraktiviSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout emptyView;
    public final ImageView headerView;
    public final Button btnPolling;
    public final Button btnSurvey;
    public final Chip chipKuis;
    public final Chip chipPoling;
    public final Chip chipSurvey;
    public final ChipGroup chipGroup;
    /**
     * Both emptyView and contentLayout are ConstraintLayouts, so the compiler cannot catch the two
     * being swapped at the call site.
     */
    public final ConstraintLayout contentLayout;
    public final View handle;
    public final WebView webView;

    /**
     * The twelve arguments are positional and follow the field order. Several share a type: three
     * Chips, two Buttons and three ConstraintLayouts including the root. Passing two of the same
     * type in the wrong order compiles and only shows as the wrong view reacting at run time.
     */
    public InteraktiviSheetBinding(ConstraintLayout rootView, ConstraintLayout emptyView, ImageView headerView, Button btnPolling, Button btnSurvey, Chip chipKuis, Chip chipPoling, Chip chipSurvey, ChipGroup chipGroup, ConstraintLayout contentLayout, View handle, WebView webView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.headerView = headerView;
        this.btnPolling = btnPolling;
        this.btnSurvey = btnSurvey;
        this.chipKuis = chipKuis;
        this.chipPoling = chipPoling;
        this.chipSurvey = chipSurvey;
        this.chipGroup = chipGroup;
        this.contentLayout = contentLayout;
        this.handle = handle;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
