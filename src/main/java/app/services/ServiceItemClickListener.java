/*
 * Handles a tap on one service entry inside a box. In button mode it marks the item as a favorite
 * and calls the holder's callbacks; otherwise it forwards the item to the holder's listener.
 */
package app.services;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.services.ServicesPage;

public final class ServiceItemClickListener implements View.OnClickListener {
    public final ServicesBoxViewHolder holder;
    public final ServicesPage item;
    public final boolean requiresLogin;

    public ServiceItemClickListener(ServicesBoxViewHolder holder, ServicesPage item, boolean requiresLogin) {
        this.holder = holder;
        this.item = item;
        this.requiresLogin = requiresLogin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServicesBoxViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        ServicesPage item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        String boxTitle = viewHolder.boxTitle;
        // Taps in the box titled Favorite are ignored entirely.
        if (Intrinsics.areEqual(boxTitle, "Favorite")) {
            return;
        }
        if (viewHolder.showButton) {
            // In button mode, the Detik Network box and items already marked do nothing, so the
            // toggle below can only change the flag from false to true.
            if (Intrinsics.areEqual(boxTitle, "Detik Network") || ((LayananItem) item).isAddedToFavorite()) {
                return;
            }
            // When requiresLogin is true, the item is left unchanged and onFullLimitFavorite is
            // called instead.
            if (!this.requiresLogin) {
                // The cast throws ClassCastException if the page is not a LayananItem.
                LayananItem layananItem = (LayananItem) item;
                layananItem.setAddedToFavorite(!layananItem.isAddedToFavorite());
                viewHolder.updateFavoriteButton(layananItem.isAddedToFavorite());
                layananItem.setBoxTitle(boxTitle);
                // The box title and position are stored on the item before onAddFavorite receives
                // it.
                layananItem.setBoxPosition(viewHolder.position);
                viewHolder.onAddFavorite.invoke(item);
                return;
            }
            viewHolder.onFullLimitFavorite.invoke();
            return;
        }
        LayananItem layananItem = (LayananItem) item;
        // Read at click time rather than at construction. RecyclerView returns NO_POSITION if the
        // holder is no longer bound.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        viewHolder.listener.onServiceClick(layananItem, viewHolder.boxType, boxTitle, bindingAdapterPosition);
    }
}
