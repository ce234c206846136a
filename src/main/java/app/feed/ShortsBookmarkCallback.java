/*
 * Handles shorts, article tracking and bookmark actions for the channel fragment. Shorts callbacks
 * add a fragment to the activity's container and put it on the back stack, so Back removes it
 * again. Article events are tracked once per tag through the presenter's tagListPrefs. Adding or
 * removing a bookmark sends an analytics event when a channel is set, updates the bookmark store,
 * refreshes the count on the view when the store reports success, and sets the flag on the adapter
 * row.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.TrackingEvent;
import app.ui.panel.IndexShortFragment;
import app.shorts.ShortsFragment;
import app.base.MvpView;
import app.analytics.dispatch.BundleBuilder;
import app.util3.RssItemListener;
import app.util3.ShortsListener;
import util.text.StringHelper;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.video.Shorts;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.util.CustomButton;

public final class ShortsBookmarkCallback implements ShortsListener, RssItemListener {

    public final ChannelFragment fragment;

    public ShortsBookmarkCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onShortsLoaded(ArrayList results) {
        // The results travel under the data_shorts_featured key, and the fragment is added over
        // the current content rather than replacing it.
        IndexShortFragment indexFragment = new IndexShortFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data_shorts_featured", results);
        indexFragment.setArguments(args);
        // requireActivity throws if the fragment is not attached, so this callback must run while
        // the fragment is on screen.
        FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(2131362176, indexFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onShortsPage(String equipe, List shorts, int position, boolean isBerita) {
        // The raw list is wrapped in a Shorts parcel so it fits in a single argument, and position
        // picks the starting short.
        Shorts data = new Shorts(shorts);

        ShortsFragment shortsFragment = new ShortsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_list_shorts", data);
        args.putInt("arg_position_shorts", position);
        // These flags are fixed for this entry point: source and from-home are true,
        // from-index-shorts is false.
        args.putBoolean("arg_source_shorts", true);
        args.putBoolean("arg_is_from_home", true);
        args.putBoolean("arg_is_from_index_shorts", false);
        shortsFragment.setArguments(args);
        FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(2131362176, shortsFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // The view may be detached, so both the view and its MainActivity are checked before the
        // breaking news button is touched.
        ChannelView channelView = (ChannelView) (MvpView) fragment.presenter.view;
        if (channelView != null) {
            MainActivity mainActivity = channelView.getMainActivity();
            if (mainActivity != null) {
                // While shorts show, the breaking news button is hidden.
                mainActivity.isBreakingNewsHidden = true;
                ((CustomButton) mainActivity.binding.breakingNewsButton).setVisibility(View.GONE);
                mainActivity.mainPresenter.hideBeltaLix(mainActivity.getSupportFragmentManager(), (FrameLayout) mainActivity.binding.breakingNewsContainer, false);
            }
        }

        // This flag is written even when no view or activity was found above.
        fragment.presenter.newsRepository.prefs.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", true);
        // Flash mini taps are labelled with the 1-based position; other shorts use the fixed label
        // "shorts" in the box "box shorts".
        if (isBerita) {
            fragment.presenter.trackPanelEvent(BundleBuilder.withIndex(position + 1, "flash mini "), "box flash mini", "wpterupdate", equipe);
        } else {
            fragment.presenter.trackPanelEvent("Shorts".toLowerCase(), "box " + "Shorts".toLowerCase(), "wpterupdate", equipe);
        }

        // Sent for both kinds of short: position 0 gives the action "klik artikel video 1".
        fragment.presenter.trackWpEvent("wp pelsatra", "klik artikel video " + (position + 1), "box shorts", equipe);
    }

    @Override
    public void onShortsError(int adapterPosition, String code, String type) {
    }

    @Override
    public void onItemSelected(TrackingEvent event, RssDaoItem item, Integer position, String tag, String category, String id) {
        // Deduplicates on tag rather than id: the first event for a tag is tracked and the tag is
        // remembered, and later events with the same tag are skipped.
        ChannelFeedPresenter presenter = fragment.presenter;
        if (!presenter.tagListPrefs.contains(tag)) {
            fragment.presenter.tagListPrefs.add(tag);
            ChannelFeedPresenter presenter2 = fragment.presenter;
            presenter2.analyticsTracker.trackArticleEvent(event, item, position, null, tag, category);
        }
    }

    /**
     * The label uses a "pelsatra_wp/" prefix for channels SEARCH, 2, ids containing 414,
     * most_comment, 999, lifestyle and berita_daerah. Other channels use parentname, or title when
     * parentname is null. For example title "News", news_id "7" and item title "A" give
     * "News/7/A". Analytics are sent only when channelItem is set, but the bookmark is stored
     * either way.
     */
    public void addBookmark(RssDaoItem item, int position) {
        ChannelFeedPresenter presenter = fragment.presenter;
        FragmentActivity activity = fragment.getActivity();
        ChannelItem channelItem = presenter.channelItem;
        String label;
        if (channelItem != null) {
            if (Objects.equals(channelItem.id, "SEARCH")
                    || Objects.equals(channelItem.id, "2")) {
                label = BundleBuilder.joinParts("pelsatra_wp/", item.news_id, "/", item.title);
            } else {
                String channelId = channelItem.id;
                if (StringHelper.contains(channelId, "414")) {
                    label = BundleBuilder.joinParts("pelsatra_wp/", item.news_id, "/", item.title);
                } else {
                    ChannelItem currentChannel = presenter.channelItem;
                    if (Objects.equals(currentChannel != null ? currentChannel.id : null, "most_comment")
                            || Objects.equals(channelItem.id, "999")
                            || Objects.equals(channelItem.id, "lifestyle")
                            || Objects.equals(channelItem.id, "berita_daerah")) {
                        label = BundleBuilder.joinParts("pelsatra_wp/", item.news_id, "/", item.title);
                    } else {
                        String parentName = channelItem.parentname;
                        if (parentName == null) {
                            parentName = channelItem.title;
                        }

                        label = parentName + "/" + item.news_id + "/" + item.title;
                    }
                }
            }

            presenter.getAnalyticsTracker3().sendEvent(activity, "Bookmark", "News Feed/Add Bookmark", label);
        }
        ChannelFeedPresenter presenter2 = fragment.presenter;
        // A saveBookmark result of 0 is the only case that refreshes the count on the view; any
        // other result leaves it unchanged.
        if (presenter2.newsRepository.newsStore.saveBookmark(item) == 0) {
            ChannelView view = (ChannelView) (MvpView) presenter2.view;
            if (view != null) {
                view.updateCount(2131820682);
            }
        }
        // The flag is set on the adapter row at position, which is looked up separately from item;
        // -1 or any position at or past items.size() is skipped without error.
        List<RssDaoItem> items = fragment.adapter.items;
        if (items.size() > position && position >= 0) {
            RssDaoItem rssDaoItem2 = items.get(position);
            rssDaoItem2.isBookmarked = true;
        }
    }

    /**
     * Uses the same channel-based label rules and the same analytics guard as addBookmark, then
     * deletes by the item's URL and clears the row flag. For example, channel "lifestyle" with
     * news_id "9" and title "B" gives a label joined from "pelsatra_wp/", "9", "/" and "B".
     */
    public void removeBookmark(RssDaoItem item, int position) {
        ChannelFeedPresenter presenter = fragment.presenter;
        FragmentActivity activity = fragment.getActivity();
        ChannelItem channelItem = presenter.channelItem;
        String label;
        if (channelItem != null) {
            if (Objects.equals(channelItem.id, "SEARCH")
                    || Objects.equals(channelItem.id, "2")) {
                label = BundleBuilder.joinParts("pelsatra_wp/", item.news_id, "/", item.title);
            } else {
                String channelId = channelItem.id;
                // This single combined check gives the same labels as the nested checks in
                // addBookmark.
                if (StringHelper.contains(channelId, "414")
                        || Objects.equals(channelItem.id, "most_comment")
                        || Objects.equals(channelItem.id, "999")
                        || Objects.equals(channelItem.id, "lifestyle")
                        || Objects.equals(channelItem.id, "berita_daerah")) {
                    label = BundleBuilder.joinParts("pelsatra_wp/", item.news_id, "/", item.title);
                } else {
                    String parentName = channelItem.parentname;
                    if (parentName == null) {
                        parentName = channelItem.title;
                    }

                    label = parentName + "/" + item.news_id + "/" + item.title;
                }
            }

            presenter.getAnalyticsTracker3().sendEvent(activity, "Bookmark", "News Feed/Remove Bookmark", label);
        }
        ChannelFeedPresenter presenter2 = fragment.presenter;
        // The bookmark is deleted by URL, not by id, and the count on the view refreshes only when
        // the store reports a deletion.
        boolean removed = presenter2.newsRepository.newsStore.deleteBookmark(item.URL);
        if (removed) {
            ChannelView view = (ChannelView) (MvpView) presenter2.view;
            if (view != null) {
                view.updateCount(2131820681);
            }
        }
        // The same bounds guard as in addBookmark, here clearing the flag.
        List<RssDaoItem> items = fragment.adapter.items;
        if (items.size() > position && position >= 0) {
            RssDaoItem rssDaoItem2 = items.get(position);
            rssDaoItem2.isBookmarked = false;
        }
    }
}
