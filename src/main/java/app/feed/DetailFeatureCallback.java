/*
 * Handles a tap on a service item by opening its detail screen, then records a panel event and a
 * wp event through the fragment's presenter.
 */
package app.feed;

import app.util3.ServiceItemListener;

import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;

public final class DetailFeatureCallback implements ServiceItemListener {

    public final ChannelFragment fragment;

    public DetailFeatureCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onServiceItemSelected(LayananItem body, String ampStoryUrl, String realPosition, String position, int link) {
        DetikFeatureDetailActivity.Launcher.start(fragment.requireContext(), body, ampStoryUrl, realPosition);

        fragment.presenter.trackPanelEvent("event", "box event", "wpterupdate", position);
        // link is 0-based, so link 0 gives the action "klik artikel 1"; the position string is the
        // label in both events.
        fragment.presenter.trackWpEvent("wp pelsatra", "klik artikel " + (link + 1), "box event", position);
    }
}
