package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BannerBinding;

/** The feed's banner row: one banner image, which the adapter makes clickable. */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final BannerBinding binding;

    public ConstraintViewHolder(BannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
