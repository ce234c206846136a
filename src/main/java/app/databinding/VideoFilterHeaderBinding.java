package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of video_filter_header, the video tab's header row: the live TV button, the tab chips
 * and the TV login QR button. VideoListAdapter looks the views up itself.
 */
public final class VideoFilterHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final AppCompatImageButton liveTvButton;
    public final RecyclerView recyclerView;
    public final AppCompatImageButton scanQrButton;

    public VideoFilterHeaderBinding(LinearLayout rootView, View divider, AppCompatImageButton liveTvButton,
            RecyclerView recyclerView, AppCompatImageButton scanQrButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.liveTvButton = liveTvButton;
        this.recyclerView = recyclerView;
        this.scanQrButton = scanQrButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
