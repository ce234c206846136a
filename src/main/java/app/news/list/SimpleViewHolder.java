/*
 * Row holder that only wraps its item view; its binding field starts null and is assigned
 * elsewhere.
 */
package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderBinding2;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public HeaderBinding2 content;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
