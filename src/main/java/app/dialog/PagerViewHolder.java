/*
 * View holder for a screen row with a public binding and int position. Neither is set by the
 * constructor.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScreenBinding;

public final class PagerViewHolder extends RecyclerView.ViewHolder {
    public ScreenBinding adBinding;
    public int position;

    public PagerViewHolder(View itemView) {
        super(itemView);
    }
}
