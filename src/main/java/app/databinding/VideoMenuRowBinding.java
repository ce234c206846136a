package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of video_menu_row, the video tab's title row: the row itself (payload, whose bottom
 * margin the adapter sets) and its category button (target).
 */
public final class VideoMenuRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton target;
    public final LinearLayout payload;

    public VideoMenuRowBinding(LinearLayout rootView, AppCompatButton target, LinearLayout payload) {
        this.rootView = rootView;
        this.target = target;
        this.payload = payload;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
