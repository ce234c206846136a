package app.adapter3;

import android.view.View;

import app.util3.ItemClickListener;

/**
 * A location row click given by its index alone; as an {@link ItemClickListener} it can be set as
 * an {@link ItemAdapter}'s listener.
 */
public interface ViewListener extends ItemClickListener {
    void onClick(int index);

    @Override
    default void onItemClick(int position, View view) {
        onClick(position);
    }
}
