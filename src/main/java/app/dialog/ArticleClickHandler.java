package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ItemClickListener;

/**
 * A tap on a feed row reports the row's position to the feed's item listener. The row's holder and
 * the listener come in either order (kind names the row type: 0 headline or article card, 1 news
 * item, 2 default news row, 3 panel banner).
 */
public final class ArticleClickHandler implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ArticleClickHandler(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) (first instanceof RecyclerView.ViewHolder ? first : second);
        ItemClickListener listener = (ItemClickListener) (first instanceof ItemClickListener ? first : second);
        listener.onItemClick(holder.getBindingAdapterPosition(), view);
    }
}
