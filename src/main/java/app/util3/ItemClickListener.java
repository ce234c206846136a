/*
 * Callback receiving a clicked item's position along with its view.
 */
package app.util3;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
}
