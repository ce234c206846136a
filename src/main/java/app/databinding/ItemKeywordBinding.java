package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/** Binding of item_keyword: one row of a channel's keyword list, its number and its title. */
public final class ItemKeywordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textNumber;
    public final TextView textTitle;

    private ItemKeywordBinding(LinearLayout rootView, TextView textNumber, TextView textTitle) {
        this.rootView = rootView;
        this.textNumber = textNumber;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyword, parent, attachToParent);
        int id = R.id.text_number;
        TextView number = ViewBindings.findChildViewById(root, id);
        if (number != null) {
            id = R.id.text_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                return new ItemKeywordBinding((LinearLayout) root, number, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
