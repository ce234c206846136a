/*
 * Routes explore-list clicks from the channel fragment to the index list screen. Event and shorts
 * clicks open it with different type codes and data lists, while popular clicks and reloads do
 * nothing.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

import explore.ExploreAdapter;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.DataEvent;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;

public final class IndexListCallback implements ExploreAdapter.ExploreListener {

    public final ChannelFragment fragment;

    public IndexListCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onEventClicked(int position, String title, ArrayList<DataEvent> item) {
        // Events go in the last list argument and an empty list fills the other slot;
        // onShortsClicked swaps the two.
        IndexListActivity.IntentLauncher.start(fragment.requireContext(), "9995", title, new ArrayList(), item);
    }

    @Override
    public void onPopularClicked(int position, String title, List<RssDaoItem> item, String body) {

    }

    @Override
    public void onReload() {
    }

    @Override
    public void onShortsClicked(ArrayList item, String clickAnalyticPosition, String mpc) {
        IndexListActivity.IntentLauncher.start(fragment.requireContext(), "9996", mpc, item, new ArrayList());
        fragment.presenter.trackPanelEvent("lihat selengkapnya", "box promo", "wpterupdate", "indeks promo");
    }
}
