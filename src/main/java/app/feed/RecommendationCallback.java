/*
 * Sends an article tracking event only once for each recommendation id, remembering the ids
 * already seen in the presenter's keywordList.
 */
package app.feed;

import app.analytics.TrackingEvent;
import app.util3.RssItemListener;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class RecommendationCallback implements RssItemListener {

    public final ChannelFragment fragment;

    public RecommendationCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onItemSelected(TrackingEvent event, RssDaoItem item, Integer position, String tag, String category, String id) {
        // A null id is never tracked, and an id already in keywordList is skipped, so id "7" fires
        // once however often it is reported.
        if (id != null) {
            ChannelFeedPresenter
                    presenter2 = fragment.presenter;

            boolean result = presenter2.keywordList.contains(id);

            if (!result) {
                fragment.presenter.keywordList.add(id);

                presenter2 = fragment.presenter;
                presenter2.analyticsTracker.trackArticleEvent(event, item, position, null, tag, category);
            }
        }
    }
}
