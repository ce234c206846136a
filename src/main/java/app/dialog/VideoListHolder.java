package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsLayoutBinding;

/** The feed's video box: a labelled list of videos with its icon. */
public final class VideoListHolder extends RecyclerView.ViewHolder {
    public final AdsLayoutBinding binding;

    public VideoListHolder(AdsLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
