/*
 * Click listener for a regional news box. It shows the holder's progress dialog and then either
 * opens the location picker right away, when the model already holds location names, or asks the
 * holder to load them first. The default branch and case 0 run the same steps, so the type value
 * does not change what happens.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem;

public final class LocationClickListener implements View.OnClickListener {
    public final RegionalBoxViewHolder viewHolder;
    /**
     * The regional box model whose location names decide which path runs.
     */
    public final NewsFeedChannelboxBeritaDaerahitem model;

    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Covers every type other than 0.
            default: {
                RegionalBoxViewHolder viewHolder = this.viewHolder;
                NewsFeedChannelboxBeritaDaerahitem model = this.model;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // The progress dialog is shown in both paths; nothing in this listener hides it.
                viewHolder.getProgressDialog().showDialog(viewHolder.binding.getRoot().getContext());
                List<String> list = model.locationItem;
                // A null list and an empty list are treated alike, and both lead to a load.
                if (list != null && !list.isEmpty()) {
                    viewHolder.showLocationDialog(model);
                } else {
                    // Passes true for the loader's flag, the same value case 0 uses.
                    viewHolder.loadLocations(model, true);
                }
                return;
            }
            // Type 0 shows the dialog directly only when the list exists and is non-empty. A null or
            // empty list triggers a load.
            case 0: {
                RegionalBoxViewHolder viewHolder = this.viewHolder;
                NewsFeedChannelboxBeritaDaerahitem model = this.model;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // Same progress dialog as the default branch, shown before either path.
                viewHolder.getProgressDialog().showDialog(viewHolder.binding.getRoot().getContext());
                List<String> list = model.locationItem;
                if (list != null && !list.isEmpty()) {
                    viewHolder.showLocationDialog(model);
                } else {
                    // Same call and flag as the default branch.
                    viewHolder.loadLocations(model, true);
                }
                return;
            }
        }
    }

    public LocationClickListener(RegionalBoxViewHolder viewHolder, NewsFeedChannelboxBeritaDaerahitem newsFeedChannelboxBeritaDaerahitem, int type) {
        this.viewHolder = viewHolder;
        this.model = newsFeedChannelboxBeritaDaerahitem;
        this.type = type;
    }
}
