package app.tvdetail.click;

import android.view.View;

import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

/**
 * Handles a click with no visible effect and keeps no state.
 */
public final class TvNoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the activity's static field; the value itself is not used
        int i = TvDetailActivity.UNSET;
    }
}
