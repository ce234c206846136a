package app.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import org.pelsatra.rss.R;

/**
 * Styles the snackbar of a bookmark change: background tint, message colour with the state's icon
 * before it, and, when the article was saved, a "see" action that runs the given task.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static void apply(Snackbar snackbar, Context context, int backgroundColor, int textColor,
                             int actionColor, int iconRes, int iconTint, boolean withAction, Runnable action) {
        View view = snackbar.getView();
        view.setBackgroundTintList(ContextCompat.getColorStateList(context, backgroundColor));
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(ContextCompat.getColor(context, textColor));
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            text.setCompoundDrawablePadding(16);
            text.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, iconTint));
        }
        if (withAction) {
            snackbar.setAction(R.string.label_see_bookmark, v -> action.run());
            snackbar.setActionTextColor(ContextCompat.getColor(context, actionColor));
        }
    }
}
