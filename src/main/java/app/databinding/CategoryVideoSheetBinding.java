/*
 * Holds the four views of a video-category sheet as fields that are set once by the constructor.
 * The LinearLayout root is private and reachable only through getRoot, where it is typed as a
 * plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of sheet_category_video (CategoryVideoSheet): the close button, the list and the title.
 * The sheet looks the views up itself.
 */
public final class CategoryVideoSheetBinding implements ViewBinding {
    /**
     * Private, so callers get the root only as a View through getRoot and never as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatImageButton closeButton;
    public final RecyclerView contentView;
    public final TextView title;

    /**
     * Stores each argument as passed; nothing here checks for null.
     */
    public CategoryVideoSheetBinding(LinearLayout rootView, AppCompatImageButton closeButton, RecyclerView contentView,
            TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentView = contentView;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
