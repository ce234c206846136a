/*
 * View holder for a sponsor card, exposing the card binding and the ads-layout thumbnail binding.
 * Both are public and left null by the constructor.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsLayoutBinding;
import app.databinding.CardBinding;

public final class SponsorViewHolder extends RecyclerView.ViewHolder {
    public CardBinding binding;
    public AdsLayoutBinding thumbnail;

    public SponsorViewHolder(View itemView) {
        super(itemView);
    }
}
