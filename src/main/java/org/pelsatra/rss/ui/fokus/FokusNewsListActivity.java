/*
 * Shows a news list for one keyword inside a channel. start packs the channel, its parent, the
 * keyword and a source code into the launching Intent. onCreate reads them back, puts the keyword
 * in the toolbar title, passes the same values to a ChannelFragment placed in the feed container,
 * and sends one screen view whose name depends on the source code. The FokusPresenter built in
 * onCreate keeps a reference back to this activity until releaseResources clears it, and onStart
 * and onStop report the activity's visible span to the analytics tracker.
 */
package org.pelsatra.rss.ui.fokus;

import dagger.internal.Preconditions;

import app.feed.ChannelFragment;

import app.databinding.ToolbarBinding;

import app.base.BaseActivity2;

import app.ui.ListItemBinding;

import animation.Holder;

import app.component.AppComponent;

import app.ads.DfpAdLoader;

import app.analytics.AnalyticsTracker3;

import app.analytics.dispatch.BundleBuilder;

import app.view.ViewFinder;

import app.fokus.FokusPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;

public class FokusNewsListActivity extends BaseActivity2 {

    /**
     * The extras written here use the ARG_ constants that onCreate reads back, so a key changed on
     * one side must change on the other. onCreate reads fields of keyword and channel, so both
     * must be non-null; channelParent is read only when sourceFokus is not 1.
     */
    public static void start(
            Context context,
            ChannelItem channel,
            ChannelItem channelParent,
            LipsusKeyword keyword,
            int sourceFokus) {
        final Intent intent = new Intent(context, FokusNewsListActivity.class);
        intent.putExtra(ARG_CHANNEL, channel);
        intent.putExtra(ARG_CHANNEL_PARENT, channelParent);
        intent.putExtra(ARG_KEYWORD, keyword);
        intent.putExtra(ARG_SOURCE_FOKUS, sourceFokus);
        context.startActivity(intent);
    }

    public ListItemBinding binding;
    private static final String
            ARG_CHANNEL        = "ARG_CHANNEL",
            ARG_CHANNEL_PARENT = "ARG_CHANNEL_PARENT",
            ARG_KEYWORD        = "ARG_KEYWORD",
            ARG_SOURCE_FOKUS   = "ARG_SOURCE_FOKUS";

    public ChannelItem channel,
                       channelParent;

    public LipsusKeyword keyword;

    public int sourceFokus;

    public FokusPresenter presenter;

    @Override
    public final void releaseResources() {
        // Clears the presenter's back-reference so it no longer points at this activity once
        // resources are released.
        presenter.view = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_news_detail_live, null, false);
        // id records which lookup failed for the exception at the end of the method: it stays
        // feedLayout if that lookup returns null, and becomes toolbar only when feedLayout was
        // found but the toolbar was not.
        int id = R.id.feedLayout;
        final FrameLayout feedLayout = (FrameLayout) ViewFinder.findRequiredView(R.id.feedLayout, view);
        if (feedLayout != null) {
            final View _toolbar = ViewFinder.findRequiredView(R.id.toolbar, view);
            if (_toolbar != null) {
                final ToolbarBinding _binding = ToolbarBinding.bind(_toolbar);
                this.binding = new ListItemBinding((LinearLayout) view, 3, feedLayout, _binding);
                setContentView((LinearLayout) view);

                // Dependencies come from the AppComponent held by the holder;
                // checkNotNullFromComponent stops here if the component hands back null instead of
                // letting a later call fail.
                final Holder holder = getAdLoader();
                final AppComponent appComponent = (AppComponent) holder.primary;
                final DfpAdLoader pushManager = appComponent.getPushManager();
                Preconditions.checkNotNullFromComponent(pushManager);
                this.adManager = pushManager;
                super.presenter = holder.toPair();

                final AnalyticsTracker3 tracker = appComponent.getAdManager();
                Preconditions.checkNotNullFromComponent(tracker);
                presenter = new FokusPresenter(tracker);
                presenter.view = this;

                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    channel = bundle.getParcelable(ARG_CHANNEL);
                    channelParent = bundle.getParcelable(ARG_CHANNEL_PARENT);
                    keyword = (LipsusKeyword) getIntent().getSerializableExtra(ARG_KEYWORD);
                    // When the source extra is absent, sourceFokus defaults to 1, which selects
                    // the "/Fokus" screen name below.
                    sourceFokus = getIntent().getIntExtra(ARG_SOURCE_FOKUS, 1);
                }

                setSupportActionBar(((ToolbarBinding) binding.third).secondaryToolbar);
                // The action bar's own title is hidden, and the keyword title goes into the
                // binding's titleView as a single line, without forced caps, ending in an ellipsis
                // when too long.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);

                    ((ToolbarBinding) binding.third).titleView.setText(keyword.title);
                    ((ToolbarBinding) binding.third).titleView.setAllCaps(false);
                    ((ToolbarBinding) binding.third).titleView.setMaxLines(1);
                    ((ToolbarBinding) binding.third).titleView.setEllipsize(TextUtils.TruncateAt.END);
                }

                // The fragment gets its own key names, not the ARG_ constants, so these keys must
                // match what ChannelFragment reads.
                Bundle myBundle = new Bundle();

                myBundle.putParcelable("myChannel", channel);
                myBundle.putParcelable("myChannelParent", channelParent);
                myBundle.putSerializable("keyword", keyword);
                myBundle.putInt("ARG_SOURCE_FOCUS", sourceFokus);

                ChannelFragment newFragment = new ChannelFragment();
                newFragment.setArguments(myBundle);

                FragmentManager fm = getSupportFragmentManager();
                final String tag = ChannelFragment.TAG;

                // replace swaps out any fragment already in feedLayout, the transaction stays off
                // the back stack so Back leaves the activity, and commitAllowingStateLoss avoids
                // an exception if state was already saved.
                fm.beginTransaction().replace(R.id.feedLayout, newFragment, tag).disallowAddToBackStack()
                        .commitAllowingStateLoss();

                // Source 1 builds the name from the channel title, or "newsportal_wp" when the
                // channel id is "2", plus the keyword title and "/Fokus". Other sources join the
                // parent, channel and keyword titles with slashes: parent "News", channel "Sports"
                // and keyword "Cup" give "News/Sports/Cup".
                if (sourceFokus == 1) {
                    final String screenName = BundleBuilder.concat(
                            channel.id.equals("2") ? "newsportal_wp" : channel.title, "/", keyword.title, "/Fokus");
                    presenter.tracker.sendScreenView(this, screenName);
                } else {
                    final String screenName = channelParent.title + "/" + channel.title + "/" + keyword.title;
                    presenter.tracker.sendScreenView(this, screenName);
                }
                return;
            }
            id = R.id.toolbar;
        }
        // Reached only when a required view is missing; the message names the resource held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with reportActivityStop2 in onStop, so each visible span is reported once at its
        // start and once at its end.
        AnalyticsTracker3.reportActivityStart2(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsTracker3.reportActivityStop2(this);
    }
}
