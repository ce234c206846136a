/*
 * View holder for a card row. itemData is left null by the constructor and must be assigned before
 * use.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public CardBinding itemData;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
