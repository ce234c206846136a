/*
 * Holds the chat sheet's views as typed fields for the sheet's code to use. An instance is built
 * only through the public constructor, from views the caller has already found. getRoot returns
 * the sheet's root layout.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The chat sheet of activity_tv_detail: its close button, top bar and the chat web view (overlay).
 */
public final class ChatSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final ConstraintLayout contentLayout;
    public final View topBar;
    public final WebView overlay;

    /**
     * Each argument is stored as given and nothing is checked, so a null passed here stays null in
     * the matching field.
     */
    public ChatSheetBinding(ConstraintLayout rootView, ImageView closeButton, ConstraintLayout contentLayout, View topBar, WebView overlay) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.overlay = overlay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
