/*
 * Handles a tap on one row of an option list in a player controls popup. Stores the adapter and
 * row position, applies that row's option only when it differs from the adapter's current index,
 * then closes the popup.
 */
package app.click;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final PlayerControlView.d_2 optionsAdapter;
    public final int position;
    public TrackOptionClickListener(PlayerControlView.d_2 optionsAdapter, int position) {
        this.optionsAdapter = optionsAdapter; this.position = position;
    }
    @Override
    public final void onClick(View view) {
        PlayerControlView.d_2 adapter = this.optionsAdapter;
        int pos = this.position, cur = adapter.c;
        PlayerControlView pcv = adapter.this$0;
        // Re-selecting the current row applies nothing.
        if (pos != cur) {
            PlayerControlView.b(pcv, adapter.b[pos]);
        }
        // The popup closes on every tap, whether or not an option was applied.
        pcv.z.dismiss();
    }
}
