/*
 * Shows one channel's news list in a RecyclerView with pull-to-refresh, a back-to-top button and
 * an empty-state view; for the "SEARCH" channel it also fills the filter panel with sort, kanal
 * and location spinners and two date pickers. ChannelFeedPresenter holds the data and state. It is
 * built in onCreate and calls back into this fragment through the ChannelView methods while its
 * view field points here. The lifecycle order matters: onCreateView binds the views by hand,
 * onViewCreated wires the adapter, and onResume reloads the feed, loads an interstitial, sends
 * tracking, resumes ad views and may show the rating dialog. onPause and onStop undo the playback
 * and ad work.
 */
package app.feed;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.SearchParameter;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;

import app.ads.DfpAdLoader;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks.DispatchCallback;
import app.channel.ChannelTabsFragment;
import app.click.ActionRunnable;
import app.click.ClickDispatchListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ImageUtils;
import app.click.ViewHelpers;
import app.component.AppComponent;
import app.dao.NewsRepository;
import animation.Holder;
import app.media.PlayerHolder;
import app.rating.RatingDialog;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.AccountRepository;
import app.repository.ArticleRepository;
import app.repository.CategoryRepository;
import app.repository.ItemBinding;
import app.repository.ServiceRepository;
import app.repository.VideoRepository;
import app.rss.dao.PreferenceStore;
import app.tasks.ActionTask;
import app.tasks.UiActionTask;
import app.util3.AppState;
import app.util3.AppUtils;
import app.view.ViewFinder;
import app.databinding.ContentBinding;
import app.databinding.FragmentFeedBinding;

/**
 * Is also the SwipeRefreshLayout listener; onViewCreated registers it, so a pull gesture lands in
 * onRefresh.
 */
public class ChannelFragment extends BaseFragment implements ChannelView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned once in the static block at the end of the class.
     */
    public static final String TAG;
    /**
     * Captured in onCreate; used for toasts, analytics calls and the host class check in onResume,
     * so it must be non-null from onCreate onward.
     */
    public FragmentActivity activity;
    /**
     * Stays null until openChannel runs; onResume and onPause read adapter.items without a check,
     * so openChannel must have run before the fragment resumes.
     */
    public NewsFeedAdapter adapter;
    public AlphaAnimation fadeIn;
    /**
     * Like fadeIn, it is created in onViewCreated; hideBackToTop checks fadeOut for null because
     * it may run before that.
     */
    public AlphaAnimation fadeOut;
    /**
     * Valid only between onCreateView, which sets it once every required view is found, and
     * onDestroyView, which sets it back to null.
     */
    public FragmentFeedBinding binding;
    public LinearLayoutManager layoutManager;
    public ArrayAdapter<CharSequence> sortAdapter;
    public ArrayAdapter<CharSequence> kanalAdapter;
    public ArrayAdapter<CharSequence> locationAdapter;
    /**
     * The same object the presenter passes to showSearchResults, so spinner picks and
     * animateFilterPanel write straight into the presenter's search state. animateFilterPanel
     * dereferences it, so showSearchResults must run first.
     */
    public SearchParameter searchParameter;
    /**
     * Bound to the main looper so queued runnables such as hideBackToTop touch views on the UI
     * thread.
     */
    public Handler handler;
    /**
     * Set in onAttach; getMainActivity casts it when it is a MainActivity.
     */
    public Context context;
    /**
     * The parent fragment, cast in onAttach; stays null when there is no parent or when the cast
     * fails and the exception is caught.
     */
    public ChannelTabsFragment parentCallback;

    public ChannelFeedPresenter presenter;
    /**
     * Full open height of the filter panel in pixels, computed in onCreate as 320dp;
     * animateFilterPanel scales it frame by frame.
     */
    public int maxHeight = 0;
    public BooleanCallback booleanCallback;
    public IntegerCallback integerCallback;
    /**
     * Boxed flag set true only by showLoadingMore; showNoNetwork shows the empty state only while
     * it is true.
     */
    public Boolean showEmpty = false;
    /**
     * Set once a back-to-top smooth scroll has been started.
     */
    public boolean scrollPending = false;
    /**
     * True from onResume until onPause or onStop; showInterstitialAd shows nothing while it is
     * false.
     */
    public boolean resumed;
    /**
     * Registered in onCreate and unregistered in onDestroy. It does nothing when the presenter
     * has no view, or when the channel is not one of those listed below.
     */
    public final BroadcastReceiver breakingNewsReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent data) {
            // The receiver lives as long as the fragment, not its view, so it checks for an
            // attached view before acting.
            ChannelFeedPresenter channelPresenter = presenter;
            if (channelPresenter.isViewAttached() && channelPresenter.view != null) {
                ChannelItem channelItem = channelPresenter.channelItem;
                String channelId = channelItem != null ? channelItem.id : null;
                // Only these channels react to breaking news visibility
                if (!Intrinsics.areEqual(channelId, "2") && !Intrinsics.areEqual(channelId, "SEARCH")
                        && !Intrinsics.areEqual(channelId, "most_comment") && !Intrinsics.areEqual(channelId, "UTAMA")
                        && !Intrinsics.areEqual(channelId, "999") && !Intrinsics.areEqual(channelId, "bookmark")
                        && !Intrinsics.areEqual(channelId, "lifestyle")
                        && !(channelId != null ? channelId : "").contains("414")
                        && !Intrinsics.areEqual(channelId, "berita_daerah")) {
                    return;
                }
                // The two actions it registers for toggle both a stored preference and the
                // fragment's back-to-top permission: "false" stores ALLOW_SHOW_BACK_TO_TOP true
                // and calls setLoading(true), which only allows the button; "true" does the
                // reverse, and setLoading(false) also hides the button at once.
                String action = data.getAction();
                if (action != null) {
                    NewsRepository repository = channelPresenter.newsRepository;
                    if (action.equals("isBreakingNewsShow:false")) {
                        repository.prefs.putBoolean("ALLOW_SHOW_BACK_TO_TOP", true);
                        ChannelView channelView = channelPresenter.view;
                        if (channelView != null) {
                            channelView.setLoading(true);
                        }
                    } else if (action.equals("isBreakingNewsShow:true")) {
                        repository.prefs.putBoolean("ALLOW_SHOW_BACK_TO_TOP", false);
                        ChannelView channelView = channelPresenter.view;
                        if (channelView != null) {
                            channelView.setLoading(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * Direction 0 grows the panel from 0 to maxHeight over 300 ms; any other value shrinks it back
     * to 0. Example with maxHeight 840 px: at interpolated time 0.25 the opening panel is 210 px
     * tall and the closing one 630 px. The arrow icon and searchParameter.isFilter are switched at
     * the start, not when the animation ends.
     */
    public final void animateFilterPanel(int direction) {
        // Stops a running panel animation first so two animations never write the height at once.
        // The panel is made visible before either direction, and a collapsed panel stays visible
        // with height 0.
        binding.content.filterPanel.clearAnimation();
        binding.content.filterPanel.setVisibility(View.VISIBLE);
        if (direction == 0) {
            Animation anim = new Animation() {
                @Override
                public final void applyTransformation(float interpolatedTime, Transformation t) {
                    // The int cast truncates, so the last frame reaches maxHeight only when
                    // interpolatedTime is exactly 1.
                    int targetHeight = (int) (interpolatedTime * maxHeight);
                    binding.content.filterPanel.getLayoutParams().height = targetHeight;
                    binding.content.filterPanel.requestLayout();
                }
            };
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            binding.content.filterPanel.startAnimation(anim);
            binding.content.filterToggle.setImageResource(R.drawable.arrow_up);
            searchParameter.isFilter = true;
        } else {
            Animation anim = new Animation() {
                @Override
                public final void applyTransformation(float interpolatedTime, Transformation t) {
                    // Mirror of the opening formula: maxHeight minus the grown height, reaching 0
                    // at the end.
                    int targetHeight = (int) (maxHeight - (interpolatedTime * maxHeight));
                    binding.content.filterPanel.getLayoutParams().height = targetHeight;
                    binding.content.filterPanel.requestLayout();
                }
            };
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            binding.content.filterPanel.startAnimation(anim);
            binding.content.filterToggle.setImageResource(R.drawable.arrow_down);
            searchParameter.isFilter = false;
        }
    }

    /**
     * Set by onActivityResult for request code 3; the next onResume skips its reload once and
     * clears it again.
     */
    public boolean returnedFromActivity = false;

    /**
     * Does nothing unless fadeOut exists and showBackToTop is true. It starts the fade, marks the
     * button GONE at once, and removes any other queued copies of itself from the handler.
     */
    public final Runnable hideBackToTop = new Runnable() {
        @Override
        public final void run() {
            if (fadeOut != null && showBackToTop) {
                binding.backToTopButton.startAnimation(fadeOut);
                binding.backToTopButton.setVisibility(View.GONE);
                handler.removeCallbacks(hideBackToTop);
            }
        }
    };

    /**
     * When logged in and the host is a MainActivity: isHideAd false gives showPopupDialog(false),
     * isHideAd true with isHideImg false gives showPopupDialog(true), and both true do nothing.
     * When not logged in, it opens the auth page with mode 1. Both flags are unboxed, so null
     * throws NullPointerException, and a host that is not a MainActivity throws
     * ClassCastException.
     */
    public static void accept(ChannelFragment fragment, Boolean isHideAd, Boolean isHideImg) {
        if (fragment.presenter.newsRepository.cache.isLoggedIn()) {
            MainActivity mainActivity = (MainActivity) fragment.activity;
            if (isHideAd) {
                if (!isHideImg) {
                    mainActivity.showPopupDialog(true);
                }
            } else {
                mainActivity.showPopupDialog(false);
            }
        } else {
            LinkDispatcher.openAuthPage(fragment.requireContext(), 1);
        }
    }

    /**
     * Tied to one date button; the button's ID picks whether the start or end date of the
     * presenter's search parameter is written. Buttons with any other ID are ignored.
     */
    public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        public final Button button;

        public DatePickerListener(Button button) {
            this.button = button;
        }

        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            if (button.getId() == R.id.start_date_button) {
                presenter.searchParameter.setStartDate(year, month, day);
                button.setText(presenter.searchParameter.start_date);
            } else if (button.getId() == R.id.end_date_button) {
                presenter.searchParameter.setEndDate(year, month, day);
                button.setText(presenter.searchParameter.end_date);
            }
        }
    }

    /**
     * Toggled only through setLoading; hideBackToTop checks it before hiding the button.
     */
    public boolean showBackToTop = true;

    @Override
    public final MainActivity getMainActivity(){
        if (context instanceof MainActivity){
            return (MainActivity)context;
        }
        else {
            return null;
        }
    }

    @Override
    public final void initViews() {
        presenter.view = this;
    }

    @Override
    public final void releaseViews() {
        presenter.view = null;
    }

    @Override
    public final void hideLoading() {
        binding.content.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoadingMore() {
        showEmpty = true;
    }

    @Override
    public final void showNoNetwork() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0 && showEmpty) {
                ((RelativeLayout) binding.emptyState.getRoot()).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) binding.emptyState.getRoot()).setVisibility(View.GONE);
            }
        } else if (showEmpty) {
            ((RelativeLayout) binding.emptyState.getRoot()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideNoNetwork() {
        // Jumps straight to the first row through the layout manager, with no smooth scroll.
        binding.recyclerView.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public final void showLoadMore() {
        // View.post queues these tasks on the UI thread's message queue instead of running them
        // inside the caller, so they can be requested from any thread. Here and below, the number
        // given to each task class selects its action.
        binding.recyclerView.post(new UiActionTask(this, 9));
    }

    @Override
    public final void showEndOfList() {
        binding.recyclerView.post(new ActionRunnable(this, 6));
    }

    @Override
    public final void refreshFeed() {
        binding.recyclerView.post(new ActionTask(this, 8));
    }

    @Override
    public final void updateCount(int i) {
        // Toast.makeText with an int treats it as a string resource ID, so i must name an existing
        // string resource or the resource lookup throws.
        Toast.makeText(activity, i, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showInterstitialAd(AdManagerInterstitialAd adManagerInterstitialAd) {
        // An ad that finishes loading while the fragment is paused or stopped is dropped, not
        // shown later.
        if (activity != null && resumed)
            adManagerInterstitialAd.show(requireActivity());
    }

    @Override
    public final void dismissDialog() {
        // dismissDialog starts the refresh spinner and clearList below stops it; both check the
        // current state first, so repeat calls are harmless.
        if (!binding.swipeRefresh.isRefreshing())
            binding.swipeRefresh.setRefreshing(true);
    }

    @Override
    public final void clearList() {
        if (binding.swipeRefresh.isRefreshing())
            binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void openChannel(ArrayList<RssDaoItem> list, ChannelItem channelItem, ChannelItem searchChannel, String t,
                                  Fragment fragment, LipsusKeyword lipsusKeyword) {
        adapter = new NewsFeedAdapter();
        adapter.showForYouButton = false;
        adapter.categoryTitle = "";
        adapter.pageIndex = 0;
        // Starts detached with pageIndex 0; setupRecyclerView sets the fragment and page index 3
        // once the adapter is bound.
        adapter.fragment = null;
        adapter.parentFragment = fragment;
        adapter.lipsusKeyword = lipsusKeyword;
        adapter.items = list != null ? list : new ArrayList<>();

        if (t != null) adapter.categoryTitle = t;
        adapter.channel = channelItem;
        adapter.searchChannel = searchChannel;
        // A search channel's id takes precedence over the channel's own id.
        adapter.channelId = (searchChannel != null) ? searchChannel.id : channelItem.id;
        // RecyclerView.Adapter throws IllegalStateException if stable IDs are switched after
        // observers are registered, so this must run before setupRecyclerView attaches the
        // adapter.
        adapter.setHasStableIds(true);
    }

    /**
     * Binds the adapter built by openChannel and gives it its listeners; with no adapter it
     * returns before creating anything. In this file it runs from onViewCreated.
     */
    public final void setupRecyclerView() {
        if (adapter == null) return;
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not resize the list itself, so it can skip a
        // full relayout of its parent.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        adapter.fragment = this;
        adapter.pageIndex = 3;
        // Each slot gets its own small callback object holding this fragment; several classes fill
        // more than one slot, for example ShortsBookmarkCallback is used for three of them as
        // separate instances.
        adapter.clickListener = new PopularPageCallback(this);
        adapter.impressionTracker = new FokusTagCallback(this);
        adapter.recommendationTracker = new SponsorBannerCallback(this);
        adapter.analyticsTracker = new RecommendationCallback(this);
        adapter.tagTracker = new ShortsBookmarkCallback(this);
        adapter.countdownListener = new ChannelFragmentCallback(this);
        adapter.forYouClickListener = new ChannelSectionCallback(this);
        adapter.verticalVideoListener = new ShortsBookmarkCallback(this);
        adapter.eventListener = new DetailFeatureCallback(this);
        adapter.mpcListener = new IndexListCallback(this);
        adapter.newsPartnershipListener = new SponsorBannerCallback(this);
        adapter.alloListener = new RecommendationCallback(this);
        adapter.bannerListener = new ChannelSectionCallback(this);
        adapter.nativeAdListener = new PopularPageCallback(this);
        adapter.bookmarkListener = new ShortsBookmarkCallback(this);
        adapter.layananListener = new FeedCallback(this);
        adapter.fokusListener = new FokusTagCallback(this);
        adapter.videoListener = new ChannelSectionCallback(this);
        adapter.partnershipListener = new FeedItemCallback(this);

        // The scroll listener is added on top of any already registered; none are removed here.
        binding.recyclerView.addOnScrollListener(new ChannelScrollListener(this));
    }

    @Override
    public final void hideTopBar() {
        // Announces a new first row and then scrolls to it so it is in view; both steps check for
        // null because this may run after onDestroyView has cleared the binding.
        if (adapter != null) adapter.notifyItemInserted(0);
        if (binding != null) binding.recyclerView.scrollToPosition(0);
    }

    /**
     * Starts a smooth scroll only while the presenter has a view; any exception from the scroll is
     * swallowed, so the click then does nothing.
     */
    public final void onBackToTopClick() {
        try {
            if (presenter.isViewAttached()) {
                binding.recyclerView.smoothScrollToPosition(0);
                scrollPending = true;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final ChannelTabsFragment getAdapter() {
        return parentCallback;
    }

    @Override
    public final void showMessage(String message) {
        // Writes into the message text inside the nota_panel.
        binding.content.messageText.setText(message);
    }

    @Override
    public final void notifyItemChanged(int index, Object item) {
        if (adapter != null && adapter.items.get(index).ads != null) {
            adapter.updateItem((RssDaoItem) item, index);
        }
    }

    @Override
    public final void openArticle(RssDaoItem newsItem, int pos) {
        if (adapter != null) {
            adapter.updateItem(newsItem, pos);
        }
    }

    @Override
    public final void shareArticle(RssDaoItem newsItem, int pos) {
        if (adapter != null) {
            adapter.updateItem(newsItem, pos);
        }
    }

    @Override
    public final void showSearchResults(final SearchParameter searchParameter, final List<ChannelItem> channels,
                                        final List<CharSequence> kanalTitles) {

        // Keeps the same parameter object, so the spinner listeners below change the presenter's
        // search state directly rather than a copy.
        this.searchParameter = searchParameter;
        final String[] sortItems = getResources().getStringArray(R.array.channel_sort);
        final String[] locationItems = getResources().getStringArray(R.array.channel_location);

        binding.content.startDateButton.setText(searchParameter.start_date);
        binding.content.endDateButton.setText(searchParameter.end_date);

        this.sortAdapter = new ArrayAdapter<>(getContext(), R.layout.item_list, sortItems);
        this.kanalAdapter = new ArrayAdapter<>(getContext(), R.layout.item_list, kanalTitles);
        this.locationAdapter = new ArrayAdapter<>(getContext(), R.layout.item_list, locationItems);

        binding.content.sortSpinner.setAdapter(this.sortAdapter);
        // sort_by and location are stored as positions in their string arrays, not as values, and
        // the listeners write back the picked position.
        binding.content.sortSpinner.setSelection(searchParameter.sort_by);
        binding.content.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelFragment.this.searchParameter.sort_by = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.content.kanalSpinner.setAdapter(this.kanalAdapter);
        // channels and kanalTitles must line up index by index, since position i in the spinner is
        // read as channels.get(i). Example: channels [placeholder, News, Sport] with titles
        // ["All", "News", "Sport"] and kanal equal to Sport's id selects position 2. With no match
        // the spinner keeps its default first position.
        for (int i = 0; i < channels.size(); i++) {
            if (Intrinsics.areEqual(channels.get(i).id, searchParameter.kanal)) {
                binding.content.kanalSpinner.setSelection(i);
                break;
            }
        }
        binding.content.kanalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the picked channel's id, so choosing position 0 stores the placeholder
                // item's id.
                ChannelFragment.this.searchParameter.kanal = channels.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.content.locationSpinner.setAdapter(this.locationAdapter);
        binding.content.locationSpinner.setSelection(searchParameter.location);
        binding.content.locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChannelFragment.this.searchParameter.location = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each dialog opens on the date currently held by the parameter and reports back through a
        // DatePickerListener bound to its own button.
        Calendar calendar1 = searchParameter.getStartDateCal();
        final DatePickerDialog startDialog = new DatePickerDialog(
                getActivity(),
                R.style.DialogTheme,
                new DatePickerListener(binding.content.startDateButton),
                calendar1.get(Calendar.YEAR),
                calendar1.get(Calendar.MONTH),
                calendar1.get(Calendar.DAY_OF_MONTH)
        );

        Calendar calendar2 = searchParameter.getEndDateCal();
        final DatePickerDialog endDialog = new DatePickerDialog(
                getActivity(),
                R.style.DialogTheme,
                new DatePickerListener(binding.content.endDateButton),
                calendar2.get(Calendar.YEAR),
                calendar2.get(Calendar.MONTH),
                calendar2.get(Calendar.DAY_OF_MONTH)
        );

        // The date buttons get click handlers built around their dialogs; the search and apply
        // buttons get handlers built around this fragment.
        binding.content.startDateButton.setOnClickListener(new ClickDispatcher2(startDialog, 9));
        binding.content.endDateButton.setOnClickListener(new ClickDispatcher(endDialog, 6));

        binding.content.searchButton.setOnClickListener(new ClickDispatchListener(this, 8));
        binding.content.applyButton.setOnClickListener(new ClickDispatcher2(this, 10));
    }

    @Override
    public final void onSearchStarted() {
        final RatingDialog cloudinaryDialog = new RatingDialog();
        cloudinaryDialog.setCancelable(false);
        cloudinaryDialog.show(getChildFragmentManager(), cloudinaryDialog.getTag());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_feed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Holder loader = ((BaseActivity) getActivity()).getAdLoader();
        AppComponent component = (AppComponent) loader.primary;
        NewsRepository session = component.getSession();
        ImageUtils.checkComponentNonNull(session);
        AnalyticsTracker3 adManager = component.getAdManager();
        ImageUtils.checkComponentNonNull(adManager);
        AnalyticsTracker analytics = loader.buildFirst();
        DfpAdLoader adLoader = component.getPushManager();
        ImageUtils.checkComponentNonNull(adLoader);
        RemoteConfigLoader config = component.getPreferenceStore();
        ImageUtils.checkComponentNonNull(config);
        ArticleRepository articleRepository = component.getRecommendationRepository();
        CategoryRepository categoryRepository = component.getFileStore();
        AnalyticsTracker2 analytics2 = loader.buildSecond();
        AccountRepository accountRepository = component.getCommentRepository();
        ServiceRepository serviceRepository = component.getContentRepository();
        VideoRepository videoRepository = component.getNewsRepository();
        this.presenter = new ChannelFeedPresenter(session, adManager, analytics, adLoader, config, articleRepository, categoryRepository,
                analytics2, accountRepository, serviceRepository, videoRepository);
        // The view is attached before initFromBundle so the presenter can call back into this
        // fragment while reading its arguments.
        this.presenter.view = this;
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = getActivity();
        this.presenter.initFromBundle(requireContext(), getArguments(), this);
        // Example: on a screen with density 2.625, 320dp becomes 840 px, the height
        // animateFilterPanel opens to.
        this.maxHeight = AppUtils.dpToPx(getResources(), 320);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isBreakingNewsShow:true");
        intentFilter.addAction("isBreakingNewsShow:false");
        // Registered here and unregistered in onDestroy, so broadcasts can arrive while no view
        // exists; the receiver's attachment check covers that case.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(breakingNewsReceiver, intentFilter);
    }

    @Override
    public final void onAttach(Context context) {
        // A parent that is not a ChannelTabsFragment makes the cast throw; the exception is caught
        // and only printed, so attaching still succeeds. A null parent casts without error.
        super.onAttach(context);
        try {
            this.context = context;
            this.parentCallback = (ChannelTabsFragment) getParentFragment();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        int id = R.id.ad_banner_top;
        if ((LinearLayout) ViewFinder.findOptionalView(R.id.ad_banner_top, view) != null) {
            id = R.id.back_to_top_button;
            AppCompatImageView backToTopButton = (AppCompatImageView) ViewFinder.findOptionalView(R.id.back_to_top_button, view);
            if (backToTopButton != null) {
                id = R.id.empty_state;
                View emptyStateView = ViewFinder.findOptionalView(R.id.empty_state, view);
                if (emptyStateView != null) {
                    // txtTitle is required inside the empty state even though the binding keeps
                    // only the layout.
                    if ((DetikTextView) ViewFinder.findOptionalView(R.id.txtTitle, emptyStateView) == null) {
                        String resourceName = emptyStateView.getResources().getResourceName(R.id.txtTitle);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // The empty state must be a RelativeLayout, and later code casts its root back
                    // to that type.
                    RelativeLayout emptyLayout = (RelativeLayout) emptyStateView;
                    ItemBinding emptyState = new ItemBinding(emptyLayout, emptyLayout, 2);
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findOptionalView(R.id.recycler_view, view);
                    if (recyclerView != null) {
                        id = R.id.nota_panel;
                        View notaView = ViewFinder.findOptionalView(R.id.nota_panel, view);
                        if (notaView != null) {
                            int contentId = R.id.artikel_terkait_tag;
                            DetikTextView applyButton = (DetikTextView) ViewFinder.findOptionalView(R.id.artikel_terkait_tag, notaView);
                            if (applyButton != null) {
                                contentId = R.id.artikel_terkait_button;
                                CustomDetikButton searchButton = (CustomDetikButton) ViewFinder.findOptionalView(R.id.artikel_terkait_button, notaView);
                                if (searchButton != null) {
                                    contentId = R.id.filter_toggle;
                                    AppCompatImageView filterToggle = (AppCompatImageView) ViewFinder.findOptionalView(R.id.filter_toggle, notaView);
                                    if (filterToggle != null) {
                                        contentId = R.id.filter_panel;
                                        LinearLayout filterPanel = (LinearLayout) ViewFinder.findOptionalView(R.id.filter_panel, notaView);
                                        if (filterPanel != null) {
                                            contentId = R.id.start_date_button;
                                            CustomDetikButton startDateButton = (CustomDetikButton) ViewFinder.findOptionalView(R.id.start_date_button, notaView);
                                            if (startDateButton != null) {
                                                // loadingLayout is the nota_panel root itself, so it
                                                // is also the root of ContentBinding.
                                                LinearLayout loadingLayout = (LinearLayout) notaView;
                                                contentId = R.id.message_text;
                                                DetikTextView messageText = (DetikTextView) ViewFinder.findOptionalView(R.id.message_text, notaView);
                                                if (messageText != null) {
                                                    contentId = R.id.end_date_button;
                                                    CustomDetikButton endDateButton = (CustomDetikButton) ViewFinder.findOptionalView(R.id.end_date_button, notaView);
                                                    if (endDateButton != null) {
                                                        contentId = R.id.kanal_spinner;
                                                        Spinner kanalSpinner = (Spinner) ViewFinder.findOptionalView(R.id.kanal_spinner, notaView);
                                                        if (kanalSpinner != null) {
                                                            contentId = R.id.location_spinner;
                                                            Spinner locationSpinner = (Spinner) ViewFinder.findOptionalView(R.id.location_spinner, notaView);
                                                            if (locationSpinner != null) {
                                                                contentId = R.id.sort_spinner;
                                                                Spinner sortSpinner = (Spinner) ViewFinder.findOptionalView(R.id.sort_spinner, notaView);
                                                                if (sortSpinner != null) {
                                                                    ContentBinding content = new ContentBinding(loadingLayout, applyButton,
                                                                            searchButton, filterToggle, filterPanel, startDateButton,
                                                                            loadingLayout, messageText, endDateButton,
                                                                            kanalSpinner, locationSpinner, sortSpinner);
                                                                    // The inflated root must be a SwipeRefreshLayout; it
                                                                    // is passed both as root and as the swipe refresh
                                                                    // view.
                                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
                                                                    this.binding = new FragmentFeedBinding(swipeRefresh, backToTopButton, emptyState, recyclerView, content, swipeRefresh);
                                                                    return swipeRefresh;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when nota_panel exists but one of its children is missing;
                            // contentId names that child.
                            String resourceName = notaView.getResources().getResourceName(contentId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
        }
        // Reached when a root-level view, or txtTitle before its own throw, fails; id names the
        // root-level view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout) binding.emptyState.getRoot()).setVisibility(View.GONE);
        binding.swipeRefresh.setOnRefreshListener(this);
        setupRecyclerView();
        ChannelItem channelItem = presenter.channelItem;
        // The second condition groups as (SEARCH and tag set) or lipsusKeyword set, so a lipsus
        // keyword marks the empty state on any channel, while a keyword search only shows the
        // panel.
        if (Intrinsics.areEqual(channelItem != null ? channelItem.id : null, "SEARCH")
                && presenter.searchParameter.keyword != null) {
            ChannelView channelView = presenter.view;
            if (channelView != null) channelView.hideLoading();
        } else if (Intrinsics.areEqual(channelItem != null ? channelItem.id : null, "SEARCH")
                && presenter.searchParameter.tag != null
                || presenter.lipsusKeyword != null) {
            ChannelView channelView = presenter.view;
            if (channelView != null) channelView.showLoadingMore();
        }
        // Rebuilt each time the view is created, so the lists never carry entries from an earlier
        // view. A blank ChannelItem paired with "All" always comes first, then every root channel
        // except id "2" and titles equal to "more" in any case. Example: roots [2 "Home", 10
        // "News", 20 "More"] give channels [blank, News] and titles ["All", "News"].
        if (presenter.channelItem != null && Intrinsics.areEqual(presenter.channelItem.id, "SEARCH")) {
            ArrayList<ChannelItem> bookmarks = presenter.newsRepository.bookmarks.getRootChannels();
            presenter.shouldShowTagTerpopuler = new ArrayList<>();
            presenter.kanalTitles = new ArrayList<>();
            if (presenter.shouldShowTagTerpopuler != null) {
                presenter.shouldShowTagTerpopuler.add(new ChannelItem());
            }
            if (presenter.kanalTitles != null) {
                presenter.kanalTitles.add("All");
            }
            for (ChannelItem rssItem2 : bookmarks) {
                if (!Intrinsics.areEqual(rssItem2.id, "2")) {
                    // Locale.ROOT keeps the comparison independent of the device language; each
                    // root channel's title must be non-null here.
                    String lowerTitle = rssItem2.title.toLowerCase(Locale.ROOT);
                    if (!lowerTitle.equals("more")) {
                        if (presenter.shouldShowTagTerpopuler != null) {
                            presenter.shouldShowTagTerpopuler.add(rssItem2);
                        }
                        if (presenter.kanalTitles != null) {
                            presenter.kanalTitles.add(rssItem2.title);
                        }
                    }
                }
            }
            ChannelView channelView = presenter.view;
            if (channelView != null) {
                channelView.showSearchResults(presenter.searchParameter, presenter.shouldShowTagTerpopuler,
                        presenter.kanalTitles);
            }
        }
        // Both fades last 300 ms; creating fadeOut here is what lets hideBackToTop act.
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);
        binding.backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackToTopClick();
            }
        });
    }

    @Override
    public final void setLoading(boolean state) {
        showBackToTop = state;
        if (!state) {
            binding.backToTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        kotlinx.coroutines.CoroutineScopeKt.cancel(presenter.coroutineScope, null);
        presenter.view = null;
        super.onDestroyView();
        handler.removeCallbacks(hideBackToTop);
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTracker3.reportActivityStart2(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        ChannelFeedPresenter channelPresenter = this.presenter;
        FragmentActivity feedActivity = getActivity();
        // Defaults to the presenter's channel id and becomes "2" for a SEARCH with a non-empty
        // keyword, for most_comment, UTAMA, 999, bookmark and lifestyle, and for ids containing
        // "414" or equal to berita_daerah. Example: "lifestyle" goes to the else branch and gives
        // "2"; "SEARCH" with an empty keyword takes the first branch, does not contain "414", and
        // keeps its own id.
        String interstitialChannelId = channelPresenter.getChannelId();
        ChannelItem channelItem = channelPresenter.channelItem;
        if (channelItem != null) {
            String query;
            if ((!Intrinsics.areEqual(channelPresenter.getChannelId(), "SEARCH") || (query = channelPresenter.searchKeyword) == null || query.length() == 0)
                    && (!Intrinsics.areEqual(channelItem.id, "most_comment") && !Intrinsics.areEqual(channelItem.id, "UTAMA")
                    && !Intrinsics.areEqual(channelItem.id, "999") && !Intrinsics.areEqual(channelItem.id, "bookmark")
                    && !Intrinsics.areEqual(channelItem.id, "lifestyle"))) {
                if ((channelItem.id).contains("414") || Intrinsics.areEqual(channelItem.id, "berita_daerah")) {
                    interstitialChannelId = "2";
                }
            } else {
                interstitialChannelId = "2";
            }
            String currentChannelId = channelPresenter.getChannelId();
            DfpAdLoader adLoader = channelPresenter.dfpAdLoader;
            // SEARCH loads an interstitial only once a non-empty keyword exists; every other
            // channel loads one on each resume. Nothing loads when channelItem is null.
            if (Intrinsics.areEqual(currentChannelId, "SEARCH")) {
                String searchQuery = channelPresenter.searchKeyword;
                if (searchQuery != null && searchQuery.length() != 0) {
                    adLoader.loadInterstitialAd(feedActivity, interstitialChannelId, new DispatchCallback(channelPresenter, 8));
                }
            } else {
                adLoader.loadInterstitialAd(feedActivity, interstitialChannelId, new DispatchCallback(channelPresenter, 8));
            }
        }
        // Exact class comparisons: subclasses of the two excluded activities still send the screen
        // view.
        if (activity.getClass() != BeritaDaerahNewsActivity.class && activity.getClass() != NewsListLandingActivity.class) {
            String screenName = presenter.channelTitle;
            if (screenName != null) {
                presenter.getAnalyticsTracker3().sendScreen(activity, screenName);
            }
        }
        // A return through request code 3 or a set AppState.skipReload skips reloading once, and
        // both flags are cleared for the next resume. isRefreshing prevents starting a second load
        // while one is marked as running.
        if (!returnedFromActivity && !AppState.skipReload) {
            if (!presenter.isRefreshing) {
                presenter.isRefreshing = true;
                ChannelItem current = presenter.channelItem;
                String currentId = current != null ? current.id : null;
                if (Intrinsics.areEqual(currentId, "SEARCH") && presenter.isSearchActive) {
                    presenter.resetPagination();
                    SearchParameter parameter = presenter.searchParameter;
                    parameter.isFilter = true;
                    presenter.applySearch(parameter, presenter.searchKeyword);
                } else if (Intrinsics.areEqual(currentId, "SEARCH")) {
                    presenter.resetPagination();
                    presenter.loadFeed(false);
                } else if (Intrinsics.areEqual(currentId, "2")) {
                    presenter.resetPagination();
                    presenter.buildItemList(1);
                    presenter.loadFeed(false);
                } else if (Intrinsics.areEqual(currentId, "999") || Intrinsics.areEqual(currentId, "UTAMA")) {
                    // These channels only rebuild their local list and load nothing, so the
                    // refreshing flag is cleared right away; the other branches leave it true when
                    // this method ends.
                    presenter.resetPagination();
                    presenter.buildItemList(0);
                    presenter.isRefreshing = false;
                } else {
                    // Other channels rebuild the list only when it is empty, so items survive a
                    // resume, but loadFeed always runs.
                    if (presenter.itemList.size() == 0) {
                        presenter.resetPagination();
                        presenter.buildItemList(1);
                    }
                    presenter.loadFeed(false);
                }
            }
        } else {
            returnedFromActivity = false;
            AppState.skipReload = false;
        }
        String screenName = presenter.channelTitle;
        if (screenName != null) {
            ChannelItem current = presenter.channelItem;
            if (Intrinsics.areEqual(current != null ? current.id : null, "SEARCH")) {
                presenter.getAnalyticsTracker3().sendScreen(activity, screenName);
            }
        }
        ChannelItem searchChannel = presenter.channelItem;
        // Unlike the interstitial check, an empty but non-null keyword still counts here.
        if (Intrinsics.areEqual(searchChannel != null ? searchChannel.id : null, "SEARCH") && presenter.searchKeyword != null) {
            presenter.analyticsTracker2.trackScreenView("pencarian");
        }
        // Type 1 and type 3 map to fixed tracking names; any other value leaves all four strings
        // empty, but the event and panel tracking below are still sent with them. The page view is
        // skipped for SEARCH and while the go_to_search preference is true.
        Number selectedTab = presenter.channelTypeId;
        if (selectedTab != null) {
            int tab = selectedTab.intValue();
            String trackingName;
            String trackingLabel;
            String eventAction;
            String pagePath;
            if (tab != 1) {
                if (tab != 3) {
                    trackingName = "";
                    trackingLabel = "";
                    eventAction = "";
                    pagePath = "";
                } else {
                    trackingName = "wp lifestyle";
                    eventAction = "klik tab lifestyle";
                    pagePath = "newsportal/lifestyle";
                    trackingLabel = trackingName;
                }
            } else {
                trackingName = "wp terupdate";
                eventAction = "klik tab terupdate";
                pagePath = "newsportal/terupdate";
                trackingLabel = trackingName;
            }
            ChannelItem tabChannel = presenter.channelItem;
            if (!Intrinsics.areEqual(tabChannel != null ? tabChannel.id : null, "SEARCH")
                    && !presenter.newsRepository.prefs.prefs.getBoolean("go_to_search", false)) {
                presenter.analyticsTracker2.trackPageView(trackingName, trackingLabel);
            }
            presenter.trackWpEvent("wp newsportal", eventAction, "header", null);
            AccountRepository accountRepository = presenter.accountRepository;
            ViewHelpers.sendPanelTracking(accountRepository, accountRepository.getNgtmdc(), 1, pagePath);
        }
        // Each ad view that exists is resumed here and paused again in onPause.
        if (presenter.premiumBillboardView != null) {
            presenter.premiumBillboardView.resume();
        }
        if (presenter.billboardPromoView != null) {
            presenter.billboardPromoView.resume();
        }
        if (presenter.staticBanner1View != null) {
            presenter.staticBanner1View.resume();
        }
        if (presenter.staticBanner2View != null) {
            presenter.staticBanner2View.resume();
        }
        if (presenter.staticBanner3View != null) {
            presenter.staticBanner3View.resume();
        }
        if (presenter.staticBanner4View != null) {
            presenter.staticBanner4View.resume();
        }
        if (presenter.banner2LeftView != null) {
            presenter.banner2LeftView.resume();
        }
        if (presenter.banner2RightView != null) {
            presenter.banner2RightView.resume();
        }
        // Ask for a rating once the read/comment counts and the waiting days are reached
        NewsRepository repository = presenter.newsRepository;
        // Defaults when unset: 5 reads, 1 comment, 0 days. toDays truncates, so 6.9 days count as
        // 6. Example: rules 5/1/7 with 6 reads, 1 comment and a last time 3 days ago: 3 is below 7
        // and the time is set, so no dialog appears.
        int readRule = repository.prefs.prefs.getInt("RULES_RATING_READ_COUNT", 5);
        PreferenceStore preferences = repository.prefs;
        int commentRule = preferences.prefs.getInt("RULES_RATING_COMMENT_COUNT", 1);
        SharedPreferences sharedPreferences = preferences.prefs;
        int readCount = sharedPreferences.getInt("RATING_READ_COUNT", 0);
        int commentCount = sharedPreferences.getInt("RATING_COMMENT_COUNT", 0);
        int daysRule = sharedPreferences.getInt("RULES_RATING_DAYS_COUNT", 0);
        long lastTime = sharedPreferences.getLong("RATING_TIME_COUNT", 0L);
        long now = Calendar.getInstance().getTimeInMillis();
        if (readCount >= readRule && commentCount >= commentRule) {
            if (TimeUnit.MILLISECONDS.toDays(now - lastTime) >= daysRule) {
                ChannelView channelView = presenter.view;
                if (channelView != null) {
                    channelView.onSearchStarted();
                }
            } else if (lastTime == 0L) {
                ChannelView channelView = presenter.view;
                if (channelView != null) {
                    channelView.onSearchStarted();
                }
            }
        }
        // Only the first row is flagged to play, and the whole list is redrawn so its view sees
        // the flag; onPause clears it.
        List<RssDaoItem> feedList = adapter.items;
        if (feedList.size() > 0) {
            feedList.get(0).isPlay = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStop() {
        super.onStop();
        resumed = false;
        AnalyticsTracker3.reportActivityStop2(activity);
        if (PlayerHolder.player != null) {
            PlayerHolder.release();
        }
        PlayerHolder.player = null;
        PlayerHolder.isPlaying = false;
    }

    @Override
    public final void onPause() {
        resumed = false;
        List<RssDaoItem> feedList = adapter.items;
        if (feedList.size() > 0) {
            feedList.get(0).isPlay = false;
        }

        adapter.notifyDataSetChanged();

        ChannelFeedPresenter channelPresenter = this.presenter;
        if (channelPresenter.premiumBillboardView != null) {
            channelPresenter.premiumBillboardView.pause();
        }

        if (channelPresenter.billboardPromoView != null) {
            channelPresenter.billboardPromoView.pause();
        }

        if (channelPresenter.staticBanner1View != null) {
            channelPresenter.staticBanner1View.pause();
        }

        if (channelPresenter.staticBanner2View != null) {
            channelPresenter.staticBanner2View.pause();
        }

        if (channelPresenter.staticBanner3View != null) {
            channelPresenter.staticBanner3View.pause();
        }

        if (channelPresenter.staticBanner4View != null) {
            channelPresenter.staticBanner4View.pause();
        }

        if (channelPresenter.banner2LeftView != null) {
            channelPresenter.banner2LeftView.pause();
        }

        if (channelPresenter.banner2RightView != null) {
            channelPresenter.banner2RightView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        this.presenter.destroyAds();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(breakingNewsReceiver);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            returnedFromActivity = true;
        }
    }

    static {
        // The log tag is computed once, when the class loads.
        TAG = ImageUtils.getLogTag(ChannelFragment.class);
    }

    @Override
    public final void onRefresh() {
        ChannelFeedPresenter channelPresenter = this.presenter;
        FragmentActivity fragActivity = this.getActivity();
        ChannelItem channelItem = channelPresenter.channelItem;
        if (channelItem != null) {
            String title;
            if (!Intrinsics.areEqual(channelItem.id, "SEARCH") && !Intrinsics.areEqual(channelItem.id, "2")) {
                if (!(channelItem.id).contains("414") && !Intrinsics.areEqual(channelItem.id, "UTAMA")
                        && !Intrinsics.areEqual(channelItem.id, "most_comment") && !Intrinsics.areEqual(channelItem.id, "999")
                        && !Intrinsics.areEqual(channelItem.id, "lifestyle") && !Intrinsics.areEqual(channelItem.id, "berita_daerah")) {
                    ChannelItem subChannel = channelPresenter.parentChannelItem;
                    if (ImageUtils.isNonEmpty(subChannel != null ? subChannel.title : null)) {
                        title = (subChannel == null || subChannel.title == null) ? "" : subChannel.title;
                    } else {
                        title = channelItem.title;
                    }
                } else {
                    title = "newsportal_wp";
                }
            } else {
                title = "newsportal_wp";
            }
            channelPresenter.getAnalyticsTracker3().sendEvent(fragActivity, "Open_Kanal/".concat(title), "Pull to refresh",
                    channelItem.title);
        }
        // Ads are destroyed on every pull, even when the reload below is skipped.
        presenter.destroyAds();
        if (!presenter.isRefreshing) {
            presenter.isRefreshing = true;
            // Only the page counter is reset here, not the fuller pagination reset onResume uses;
            // an active filtered search is applied again, every other case reloads the feed.
            presenter.currentPage = 1;
            ChannelItem current = presenter.channelItem;
            if (Intrinsics.areEqual(current != null ? current.id : null, "SEARCH") && presenter.isSearchActive) {
                SearchParameter parameter = presenter.searchParameter;
                parameter.isFilter = true;
                presenter.applySearch(parameter, presenter.searchKeyword);
            } else {
                presenter.loadFeed(false);
            }
        }
        // These three lists are cleared on every pull, whether or not a reload started; the
        // spinner started by the gesture keeps spinning until clearList is called.
        presenter.articleIdList.clear();
        presenter.keywordList.clear();
        presenter.tagListPrefs.clear();
    }

    public interface IntegerCallback {
        void accept2(Integer totalSize);
    }

    public interface BooleanCallback {
        void onChanged(boolean isVisible);
    }

}
