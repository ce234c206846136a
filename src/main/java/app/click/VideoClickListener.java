/*
 * On a tap, reads the card's adapter position and reports an open event under the parent channel's
 * screen name. It then starts the fullscreen video screen for a result, and finally logs a
 * video-recommendation event and a panel-tracking bundle. The fragment comes from the callback in
 * the second slot, while the analytics trackers come from the view holder in the first. The type
 * code is stored, but the switch has only a default branch, so every code behaves the same.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.dialog.ContentViewHolder;
import app.feed.ChannelFeedPresenter;
import app.feed.ChannelFragment;
import app.feed.ChannelSectionCallback;
import util.text.StringTruncator;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

/**
 * Opens a recommended video card full screen and tracks the tap. The four Object slots are cast
 * to fixed types, so a caller must pass exactly those types or the click throws ClassCastException.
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
            default: {
                ContentViewHolder viewHolder = (ContentViewHolder) first;
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is not bound,
                // which the events below would report as position 0.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                ChannelSectionCallback callback = (ChannelSectionCallback) second;
                callback.getClass();
                String tag = ChannelFragment.TAG;
                ChannelFragment fragment = callback.fragment;
                Context context = fragment.getContext();
                NewsFeedVideoItem item = (NewsFeedVideoItem) third;
                // A detached fragment has no context, so the first event and the launch are
                // skipped, but the two events after this block still fire.
                if (context != null) {
                    // Events count from 1, so the first card is reported as position 1.
                    int position = bindingAdapterPosition + 1;
                    ChannelFeedPresenter channelFeedPresenter = fragment.presenter;
                    FragmentActivity activity = fragment.getActivity();
                    String videoTitle = item.title;
                    ChannelItem channelItem = channelFeedPresenter.parentChannelItem;
                    // The first event needs a parent channel; without one it is skipped, but the
                    // launch goes on.
                    if (channelItem != null) {
                        String channelName;
                        // Channel id "2" uses a fixed screen prefix. Any other channel uses its
                        // title, which must be non-null or checkNotNull throws. A channel titled
                        // "Sport" gives "Sport/Rekomendasi_Video".
                        if (Intrinsics.areEqual(channelItem.id, "2")) {
                            channelName = "newsapp_wp";
                        } else {
                            channelName = channelItem.title;
                            Intrinsics.checkNotNull(channelName);
                        }
                        String screenName = channelName.concat("/Rekomendasi_Video");
                        String action = BundleBuilder.appendNumber(position, "Open Click/");
                        channelFeedPresenter.getAnalyticsTracker3().sendEvent(activity, screenName, action, videoTitle);
                    }
                    ChannelFeedPresenter presenter = fragment.presenter;
                    ChannelItem subChannelItem = presenter.channelItem;
                    String str;
                    // The label prefers the sub-channel title, then the parent title, then an
                    // empty string.
                    if (subChannelItem != null) {
                        str = subChannelItem.title;
                        Intrinsics.checkNotNullExpressionValue(str, "title");
                    } else {
                        ChannelItem parentChannelItem = presenter.parentChannelItem;
                        if (parentChannelItem != null) {
                            str = parentChannelItem.title;
                            Intrinsics.checkNotNullExpressionValue(str, "title");
                        } else {
                            str = "";
                        }
                    }
                    String channelId = fragment.presenter.getChannelId();
                    Context fragmentContext = fragment.getContext();
                    Intent intent2 = new Intent(fragmentContext, VideoFullscreenActivity.class);
                    intent2.putExtra("ARG_TITLE_CHANNEL", str);
                    intent2.putExtra("ARG_ID_CHANNEL", channelId);
                    // This extra keeps the zero-based position, unlike the one-based events.
                    intent2.putExtra("ARG_VIDEO_POSITION", bindingAdapterPosition);
                    intent2.putExtra("ARG_VIDEO_ITEM", item);
                    intent2.putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 2);
                    // An existing fullscreen instance
                    // is brought forward instead of another being stacked.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Request code 3 is what the fragment's onActivityResult receives when the
                    // fullscreen screen returns.
                    fragment.startActivityForResult(intent2, 3);
                }
                AnalyticsTracker tracker = viewHolder.analyticsTracker;
                // The position is read again here rather than reused from above.
                Integer numValueOf = viewHolder.getBindingAdapterPosition() + 1;
                String itemTitle = item.title;
                // The fourth slot must be a ChannelItem; its title labels the event.
                String channelTitle = ((ChannelItem) fourth).title;
                tracker.trackArticleEvent(AnalyticsTracker.CLICK_VIDEO_RECOMMENDATION, null, numValueOf, null, itemTitle, channelTitle);
                String eventAction = BundleBuilder.appendNumber(viewHolder.getBindingAdapterPosition() + 1, "klik video rekomendasi ");
                String destinationTitle = item.title;
                Bundle bundle = BundleBuilder.createBundle(viewHolder.analyticsTracker2, "gaEventCategory", "panel_tracking");
                // The action and the destination title pass through StringTruncator.truncate with
                // a limit of 100 before going into the bundle. A null title leaves that key out.
                bundle.putString("gaEventAction", eventAction != null ? StringTruncator.truncate(100, eventAction) : null);
                bundle.putString("gaEventLabel", "box video rekomendasi");
                // Origin page type and channel are fixed values, whatever channel the card sits
                // in.
                bundle.putString("detikPtOriginPageType", "wpterbaru");
                bundle.putString("detikPtOriginPageKanal", "2");
                if (destinationTitle != null) {
                    bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, destinationTitle));
                }
                AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                return;
            }
        }
    }
}
