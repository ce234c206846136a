package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsLayoutBinding;

/**
 * The feed's footer: a progress bar while loading and, on channel "2", the "for you" button.
 * channelId is the adapter's channel when the footer was made.
 */
public final class LoadingHolder extends RecyclerView.ViewHolder {
    public final AdsLayoutBinding binding;
    public final String channelId;

    public LoadingHolder(AdsLayoutBinding binding, String channelId) {
        super(binding.getRoot());
        this.binding = binding;
        this.channelId = channelId;
    }
}
