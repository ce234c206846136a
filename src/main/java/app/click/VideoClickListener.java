package app.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.common.collect.ImmutableList;

import app.analytics.AnalyticsTracker;
import app.analytics.EventLogger;
import app.analytics.dispatch.BundleBuilder;
import app.dialog.ContentViewHolder;
import app.feed.ChannelFeedPresenter;
import app.feed.ChannelFragment;
import app.feed.ChannelSectionCallback;
import util.text.StringTruncator;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

/**
 * Runs one of two click behaviours chosen by `type`. Each case casts the four Object slots to
 * fixed types, so a caller must pass exactly those types or the click throws ClassCastException.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public VideoClickListener(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                PlayerControlView.k_2 trackAdapter = (PlayerControlView.k_2) first;
                trackAdapter.getClass();
                n0.z_2 player = (n0.z_2) second;
                // 29: command for setting track selection parameters
                if (player.L(29)) {
                    // The new parameters start from the player's current ones, so only this track
                    // override and the `m(...)` change differ from what is already set.
                    n0.H_2.b_2 parametersBuilder = player.T().a();
                    PlayerControlView.j_2 trackInfo = (PlayerControlView.j_2) fourth;
                    // The override keeps exactly one track: the index carried by the chosen entry.
                    ImmutableList list = ImmutableList.of(Integer.valueOf(trackInfo.b));
                    n0.F_2 trackGroup = (n0.F_2) third;
                    player.o0(parametersBuilder.i(new n0.G_2(trackGroup, list)).m(trackInfo.a.b.c, false).b());
                    // The adapter is updated and the dialog dismissed only after the player has
                    // received the new parameters. When command 29 is unavailable, the dialog
                    // stays open and nothing changes.
                    trackAdapter.e(trackInfo.c);
                    trackAdapter.this$0.z.dismiss();
                }
                return;
            }
            default: {
                ContentViewHolder viewHolder = (ContentViewHolder) first;
                // Adapter positions are 0-based. Tracking below reports them 1-based, so the first
                // card is sent as 1, while the intent extra keeps the raw 0-based value.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                ChannelSectionCallback callback = (ChannelSectionCallback) second;
                callback.getClass();
                String tag = ChannelFragment.TAG;
                ChannelFragment fragment = callback.fragment;
                Context context = fragment.getContext();
                NewsFeedVideoItem item = (NewsFeedVideoItem) third;
                // Without a context, neither the presenter event nor the fullscreen activity
                // happens. The tracking after this block still runs.
                if (context != null) {
                    int position = bindingAdapterPosition + 1;
                    ChannelFeedPresenter channelFeedPresenter = fragment.presenter;
                    androidx.fragment.app.n_2 activity = fragment.getActivity();
                    String videoTitle = item.title;
                    ChannelItem channelItem = channelFeedPresenter.parentChannelItem;
                    if (channelItem != null) {
                        String channelName;
                        // Channel id "2" is reported under a fixed screen name instead of its
                        // title.
                        if (O3.j_2.a(channelItem.id, "2")) {
                            channelName = "newsapp_wp";
                        } else {
                            channelName = channelItem.title;
                            O3.j_2.c(channelName);
                        }
                        // For example, a channel titled "Sport" gives the screen name
                        // "Sport/Rekomendasi_Video".
                        String screenName = channelName.concat("/Rekomendasi_Video");
                        String action = BundleBuilder.appendNumber(position, "Open Click/");
                        channelFeedPresenter.tracker.trackEvent(activity, screenName, action, videoTitle);
                    }
                    int videoType = VideoFullscreenActivity.DEFAULT_VIDEO_TYPE;
                    ChannelFeedPresenter presenter = fragment.presenter;
                    ChannelItem subChannelItem = presenter.subChannelItem;
                    String str;
                    // The sub-channel title wins over the parent title. With neither set, an empty
                    // title is passed.
                    if (subChannelItem != null) {
                        str = subChannelItem.title;
                        O3.j_2.e(str, "title");
                    } else {
                        ChannelItem parentChannelItem = presenter.parentChannelItem;
                        if (parentChannelItem != null) {
                            str = parentChannelItem.title;
                            O3.j_2.e(str, "title");
                        } else {
                            str = "";
                        }
                    }
                    String channelId = fragment.presenter.getChannelId();
                    Context fragmentContext = fragment.getContext();
                    Intent intent2 = new Intent(fragmentContext, VideoFullscreenActivity.class);
                    intent2.putExtra("ARG_TITLE_CHANNEL", str);
                    intent2.putExtra("ARG_ID_CHANNEL", channelId);
                    intent2.putExtra("ARG_VIDEO_POSITION", bindingAdapterPosition);
                    intent2.putExtra("ARG_VIDEO_ITEM", item);
                    intent2.putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 2);
                    // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing fullscreen instance
                    // is brought forward instead of another being stacked.
                    intent2.setFlags(131072);
                    // Request code 3 is what the fragment's result handler sees for this launch.
                    fragment.startActivityForResult(intent2, 3);
                }
                AnalyticsTracker tracker = viewHolder.adSlot;
                Integer numValueOf = viewHolder.getBindingAdapterPosition() + 1;
                String itemTitle = item.title;
                // The fourth slot must hold a ChannelItem here.
                String channelTitle = ((ChannelItem) fourth).title;
                tracker.trackArticleEvent(AnalyticsTracker.CLICK_VIDEO_RECOMMENDATION, null, numValueOf, null, itemTitle, channelTitle);
                String eventAction = BundleBuilder.appendNumber(viewHolder.getBindingAdapterPosition() + 1, "klik video rekomendasi ");
                String destinationTitle = item.title;
                Bundle bundle = BundleBuilder.createBundle(viewHolder.footer, "gaEventCategory", "panel_tracking");
                // A null action is stored as null. A null destination title leaves its key out of
                // the bundle altogether.
                bundle.putString("gaEventAction", eventAction != null ? StringTruncator.truncate(100, eventAction) : null);
                bundle.putString("gaEventLabel", "box video rekomendasi");
                // The origin page fields are constants, whatever channel the card came from.
                bundle.putString("detikPtOriginPageType", "wpterbaru");
                bundle.putString("detikPtOriginPageKanal", "2");
                if (destinationTitle != null) {
                    bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, destinationTitle));
                }
                EventLogger.logEvent(bundle, "panel_tracking");
                return;
            }
        }
    }
}
