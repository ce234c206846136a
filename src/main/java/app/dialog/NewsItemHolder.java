package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderBinding2;

/** A news row of the home feed; its binding holds the row's views. */
public final class NewsItemHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding2 binding;

    public NewsItemHolder(HeaderBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
