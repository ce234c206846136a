/*
 * One click listener that serves five different rows. The type picks the handler, and owner, data
 * and extra are cast in each branch to what that branch expects. Callers must pass objects
 * matching the type, or the click throws ClassCastException. Type 0 handles an event service, 1 a
 * Fokus keyword tag, 2 a large recommendation, 3 a channel box banner, and any other value a
 * popular item.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.dispatch.BundleBuilder;
import app.feed.ChannelFeedPresenter;
import app.feed.ChannelFragment;
import app.feed.FeedItemCallback;
import app.feed.FokusListAdapter;
import app.feed.FokusTagCallback;
import kotlin.jvm.internal.Intrinsics;
import app.holder.ToggleController;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxitem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.explore.EventService;
import org.pelsatra.rss.data.model.item.for_you.RecommendationBig;
import org.pelsatra.rss.data.model.item.popular.Popular;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Untyped slots whose meaning depends on type; see each branch for the casts.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;
    // selects which click handler runs
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Runs for any type other than 0–3, i.e. a popular-item tap.
            default: {
                ToggleController controller = (ToggleController) this.owner;
                Popular popular = (Popular) this.data;
                RssDaoItem rssDaoItem = (RssDaoItem) this.extra;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(popular, "$item");
                int position = popular.getPosition();
                // A missing item or title is reported as an empty string rather than null.
                String title = rssDaoItem == null ? null : rssDaoItem.title;
                if (title == null) {
                    title = "";
                }
                controller.getListener().onItemClick(position, title);
                break;
            }
            // Logs the channel box open, logs a sponsor banner event, then opens the box's URL.
            case 3: {
                FeedItemCallback callback = (FeedItemCallback) this.owner;
                NewsFeedChannelboxitem newsFeedChannelboxitem = (NewsFeedChannelboxitem) this.data;
                String channelBoxTitle = (String) this.extra;
                int typeId = newsFeedChannelboxitem.type_id;
                String url = newsFeedChannelboxitem.url;
                boolean isMultipleChannel = newsFeedChannelboxitem.isMultipleChannelBox;
                ChannelFragment channelFragment = callback.fragment;
                ChannelFeedPresenter presenter = channelFragment.presenter;
                FragmentActivity detikActivity = channelFragment.getActivity();

                // Calling getClass on the presenter throws NullPointerException early if the
                // fragment has no presenter.
                presenter.getClass();
                Intrinsics.checkNotNullParameter(channelBoxTitle, "channelBoxTitle");
                ChannelItem channelItem = presenter.channelItem;
                if (channelItem != null) {
                    // Channel id "2" is reported under the fixed label "pelsatra_wp", and every
                    // other channel under its title. A null title fails the check that follows.
                    String channelGA = Intrinsics.areEqual(channelItem.id, "2") ? "pelsatra_wp" : channelItem.title;
                    Intrinsics.checkNotNull(channelGA);
                    // Example: a partnership box in channel "Sport" gives
                    // "Channel_Box_Partnership/Sport", and the action becomes "Open Landing Page/"
                    // followed by the box title.
                    String category = (isMultipleChannel ? "Channel_Box_Partnership" : "Channel_Box_Keyword") + "/" + channelGA;
                    presenter.getAnalyticsTracker3().sendEvent(detikActivity, category, "Open Landing Page/".concat(channelBoxTitle), url);
                }
                // Sent even when the presenter has no channel item, unlike the event above.
                presenter.trackSponsorBoxEvent("banner sponsor", channelBoxTitle);

                try {
                    // All three typeId branches make the same call with the same arguments, so
                    // typeId does not change the outcome.
                    if (typeId == 0) {
                        LinkDispatcher.openExternalUrl(url, channelFragment.getActivity(), channelFragment);
                    } else if (typeId != 1) {
                        LinkDispatcher.openExternalUrl(url, channelFragment.getActivity(), channelFragment);
                    } else {
                        LinkDispatcher.openExternalUrl(url, channelFragment.getActivity(), channelFragment);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;
            }
            case 2: {
                RecommendationBigHolder viewHolder = (RecommendationBigHolder) this.owner;
                RecommendationBig recommendationBig = (RecommendationBig) this.data;
                RssDaoItem rssDaoItem = (RssDaoItem) this.extra;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(recommendationBig, "$item");
                // The item, its title and the recommendation must be non-null; kanalParent may be
                // null.
                Intrinsics.checkNotNullParameter(rssDaoItem, "$it");
                int position = recommendationBig.getPosition();
                String title = rssDaoItem.title;
                Intrinsics.checkNotNullExpressionValue(title, "title");
                String kanalParent = rssDaoItem.kanalParent;
                viewHolder.listener.onArticleClicked(position, title, kanalParent, rssDaoItem);
                break;
            }
            case 1: {
                NewsViewHolder newsViewHolder = (NewsViewHolder) this.owner;
                FokusListAdapter.FokusClickListener fokusClickListener = (FokusListAdapter.FokusClickListener) this.data;
                LipsusKeyword lipsusKeyword = (LipsusKeyword) this.extra;
                // Position at click time; it is -1 if the holder is no longer bound.
                int adapterPosition = newsViewHolder.getAdapterPosition();
                // The callback passed as data must be a FokusTagCallback at runtime.
                FokusTagCallback fokusTagCallback = (FokusTagCallback) (Object) fokusClickListener;
                ChannelFragment channelFragment = fokusTagCallback.fragment;
                ChannelFeedPresenter presenter = channelFragment.presenter;
                FragmentActivity activity = channelFragment.getActivity();

                String title = lipsusKeyword.title;
                ChannelItem channelItem = presenter.channelItem;
                if (channelItem != null) {
                    String channelGA = Intrinsics.areEqual(channelItem.id, "2") ? "pelsatra_wp" : channelItem.title;
                    Intrinsics.checkNotNull(channelGA);

                    String category = channelGA.concat("/Fokus");
                    // Position is made one-based, so the first row (0) is reported as 1.
                    String action = BundleBuilder.withPrefix(adapterPosition + 1, "Open Click/");

                    presenter.getAnalyticsTracker3().sendEvent(activity, category, action, title);
                }

                // The Fokus list opens whether or not analytics were sent, using the presenter's
                // current channel and parent channel.
                FokusNewsListActivity.start(presenter.context, presenter.channelItem, presenter.parentChannelItem, lipsusKeyword, 1);

                break;
            }
            case 0: {
                ListIndexViewHolder2 listIndexViewHolder2 = (ListIndexViewHolder2) this.owner;
                LayananItem layananItem = (LayananItem) this.data;
                EventService eventService = (EventService) this.extra;
                Intrinsics.checkNotNullParameter(listIndexViewHolder2, "this$0");
                // Only the holder and event are checked; layananItem may be null and is passed on
                // as is.
                Intrinsics.checkNotNullParameter(eventService, "$item");
                String type = eventService.getType();
                String title = eventService.getTitle();
                int position = eventService.getPosition();
                listIndexViewHolder2.getListener().onEventClick(layananItem, type, title, position);
                break;
            }
        }
    }

    public MultiClickListener(Object owner, int type, Object data, Object extra) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.type = type;
    }

}
