/*
 * Shows news articles in a swipeable pager and loads each page's content through a presenter.
 * onCreate builds the view binding, wires the presenter from the app component and picks an entry
 * source from the intent. That source decides how three parallel lists are filled (articles, pager
 * fragments and share URLs), which are then handed to ArticlePagerAdapter. Opening a page goes
 * through openArticle, which checks the local RSS table before asking the presenter to load, and
 * the presenter answers through showArticle. currentPosition and pageIndex are shared by the page
 * listener, onPageChanged and showArticle so that loads and share URLs follow the visible page.
 */
package org.pelsatra.rss.ui.news_detail.detail_pager;

import animation.Holder;

import app.ads.DfpAdLoader;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.base.BaseActivity;
import app.click.ClickDispatcher2;
import app.click.ImageUtils;
import app.component.AppComponent;
import app.dao.NewsRepository;
import app.databinding.DetailBinding;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import app.media.NewsDetailFragment;
import app.newsdetail.ArticlePagerAdapter;
import app.newsdetail.ArticleView;
import app.newsdetail.DeferredCommand;
import app.newsdetail.NewsDetailPagerPresenter;
import app.newsdetail.task.ArticleTask;
import app.newsdetail.task.PageUrlTask;
import app.newsdetail.web.WebArticleFragment;
import app.repository.NotificationRepository;
import app.repository.VideoRepository;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.util3.ArticleHelper;
import app.util3.DebouncedClickListener;
import app.util3.ImageDownloader;
import app.view.ViewFinder;
import webview.ChromeClient;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedMiniItem;
import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.widget.StackWidgetProvider;

import retrofit2.Call;

/**
 * Acts as the presenter's ArticleView, and is set as the listener of every WebArticleFragment it
 * creates. The presenter calls back into showArticle, setShareUrl and reload with loaded results.
 */
public class NewsDetailPagerActivity extends BaseActivity implements ArticleView,
        WebArticleFragment.WebArticleListener {

    /**
     * Built in onCreate, after which its view points back at this activity until releaseResources
     * clears it. Every detail, video or tracking request from this screen goes through it.
     */
    public NewsDetailPagerPresenter presenter8;
    /**
     * Assigned once in the static initializer below.
     */
    public static final String TAG;
    /**
     * Supplies the channel id that openArticle uses for cache lookups and loads. Page opens are
     * skipped while it has no non-empty id.
     */
    public ChannelItem channel;
    public ChannelItem parentChannel;
    /**
     * Share URL for each page, index-aligned with items and fragments. showArticle reads the entry
     * at currentPosition, so it must have an entry for every page.
     */
    public ArrayList<String> urls;
    /**
     * Pager pages in page order, one per entry in items. This is either a WebArticleFragment,
     * which loads its content later, or a NewsDetailFragment built up front for openx articles.
     */
    public ArrayList fragments;
    /**
     * Articles backing the pages; entry i belongs to fragments[i] and urls[i]. It stays null when
     * the chosen source supplies nothing, and then the pager is never attached.
     */
    public ArrayList<RssDaoItem> items;
    /**
     * Intent extras, kept only when the intent has any; the list-based switch branches read their
     * parcelable lists from here.
     */
    public Bundle arguments;
    /**
     * Entry source that chooses the switch branch in onCreate and the back behaviour. It is 0 when
     * there are no extras and defaults to 1 otherwise, and can be overridden to 4, 5 or 12 by the
     * intent checks in onCreate.
     */
    public int source;
    /**
     * Last settled page, starting at -1. onPageChanged compares a new position against it to tell
     * a backward swipe from a forward one, so it is updated only after that comparison.
     */
    public int currentPosition = -1;
    /**
     * Most recently selected page, written by the page listener and by onPageChanged. showArticle
     * copies it into currentPosition when it is not negative.
     */
    public int pageIndex = -1;
    public boolean isFirstOpen;
    /**
     * A non-empty value turns a single-URL article from source 7 or 13 into a video page.
     */
    public String deepLinkVideoId = "";
    public boolean containsComment;
    public ImageDownloader navigator;
    /**
     * Passed to every openx NewsDetailFragment; while its customView is non-null, back presses are
     * blocked.
     */
    public ChromeClient detailHelper;
    /**
     * Created empty in onCreate so that the toast.cancel() in onPageSelected always has an object
     * to call; setShareUrl replaces it with the toast it shows.
     */
    public Toast toast;
    /**
     * Holds fragments, items and urls together and answers getFragment and getArticle by page
     * position.
     */
    public ArticlePagerAdapter pagerAdapter;
    /**
     * Built from the six views looked up in onCreate. The pager is stored as contentView and the
     * comment button as extra.
     */
    public DetailBinding binding;

    static {
        ImageUtils.getLogTag(NewsDetailPagerActivity.class);
        TAG = "";
    }

    /**
     * Drops the presenter's reference to this activity. After this, the presenter's view field no
     * longer reaches the screen.
     */
    @Override
    public void releaseResources() {
        presenter8.view = null;
    }

    /**
     * Handles a page change. When the new page is not an openx NewsDetailFragment and the channel
     * has an id, it opens the article in either direction and sends a slide event. It then toggles
     * the image view, hides the comment button for article type 7 and counts an ad read. Example:
     * with currentPosition 3, position 2 takes the backward branch and position 4 takes the
     * forward branch. Position 3 loads nothing, but the image toggle, the type check and the ad
     * count still run.
     */
    public void onPageChanged(int position) {
        this.pageIndex = position;

        final Fragment fragment = pagerAdapter.getFragment(position);

        // Two NewsDetailFragment types appear in this class. The imported one, used for openx
        // pages, is skipped here because it is built with its article already in hand. The one
        // named by its full package is loaded like a web page.
        if (!(fragment instanceof NewsDetailFragment) && channel != null && ImageUtils.isNonEmpty(channel.id)) {
            // Backward swipe. The position >= 0 guard keeps getArticle within the list.
            if (currentPosition > position && position >= 0) {
                if (pagerAdapter.getFragment(position) instanceof WebArticleFragment) {
                    openArticle(pagerAdapter.getArticle(position), channel.id);
                }
                if (pagerAdapter.getFragment(position) instanceof app.adapter2.NewsDetailFragment) {
                    openArticle(pagerAdapter.getArticle(position), channel.id);
                }

                // The event label is the article URL of the page that was swiped to.
                presenter8.trackingManager.sendEvent(this, "Detail Artikel", "Slide Page/Prev Article", pagerAdapter.getArticle(position).URL);
            } else if (currentPosition < position && position <= items.size() - 1) {
                if (pagerAdapter.getFragment(position) instanceof WebArticleFragment) {
                    openArticle(pagerAdapter.getArticle(position), channel.id);
                }
                if (pagerAdapter.getFragment(position) instanceof app.adapter2.NewsDetailFragment) {
                    openArticle(pagerAdapter.getArticle(position), channel.id);
                }

                presenter8.trackingManager.sendEvent(this, "Detail Artikel", "Silde Page/Next Article", pagerAdapter.getArticle(position).URL);
            }
        }
        // The image view is shown only for pages of the fully qualified NewsDetailFragment type
        // and is hidden for every other page.
        if (pagerAdapter.getFragment(position) instanceof app.adapter2.NewsDetailFragment) {
            binding.image.setVisibility(View.VISIBLE);
        } else {
            binding.image.setVisibility(View.GONE);
        }

        // Type 7 articles lose the comment button; nothing in this class makes it visible again.
        if (ArticleHelper.getArticleType(pagerAdapter.getArticle(position)) == 7) {
            hideFab();
        }
        // Must stay after the direction checks above, which read the previous value.
        currentPosition = position;
        ((DfpAdLoader) presenter8.sessionManager).incrementReadAd();
    }

    /**
     * Hides the comment button and also makes it unclickable, so it can no longer fire the
     * debounced click handler.
     */
    public void hideFab() {
        ((FloatingActionButton) binding.extra).setVisibility(View.GONE);
        ((FloatingActionButton) binding.extra).setClickable(false);
    }

    /**
     * Opens one article. It looks for a cached row in the local RSS table matching the channel,
     * the news_id and id "1". A cached, non-live article is shown straight from that row. A
     * live-update row, or no row at all, leads to a network load, and uncached video pages are
     * sent to the video detail path instead. A null item does nothing, and an empty news_id skips
     * the lookup entirely.
     */
    public void openArticle(RssDaoItem item, String channelId) {
        if (item != null) {
            RssDaoItem dbItem = null;
            if (!TextUtils.isEmpty(item.news_id)) {
                // cached copy of the article in the local RSS table
                RssStore rssStore = presenter8.newsDetailLoader.newsStore;
                String newsId = item.news_id;
                if (newsId != null && channelId != null) {
                    Cursor cursor;
                    try {
                        // The limit argument "1" returns at most one row, so only the first match
                        // is ever read.
                        cursor = rssStore.database.query("RSS", RssStore.columns, "channel=? AND news_id=? AND id=?",
                                new String[]{channelId, newsId, "1"}, null, null, null, "1");
                        // An empty cursor leaves dbItem null, which sends the article down the
                        // network path.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            dbItem = RssStore.readFullItem(cursor);
                        }
                    } catch (Exception e) {
                        cursor = null;
                        dbItem = null;
                    }
                    // The cursor is closed only if it was obtained, and a failure while closing
                    // does not stop the open.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            // closing failures are ignored
                        }
                    }
                }
            }

            // A cached live-update article is fetched again because its content changes; any other
            // cached article is shown with fromNetwork false.
            if (dbItem != null) {
                if (dbItem.liveupdate) {
                    presenter8.loadNewsDetail(item, channelId, source);
                } else {
                    presenter8.showArticle(dbItem, false);
                }
            } else {
                // Only uncached items reach this check. A video page with no news_id is passed an
                // empty id rather than null.
                if (item.app_page_type != null && item.app_page_type.equals("video_page")) {
                    presenter8.launchVideoDetail(item.news_id != null ? item.news_id : "", item, channelId, source);
                } else {
                    presenter8.loadNewsDetail(item, channelId, source);
                }
            }
        }
    }

    /**
     * Presenter callback with a loaded article. It first syncs currentPosition to the selected
     * page so the share URL matches the page on screen. It then posts one of three tasks to the
     * pager's message queue, which run on the UI thread after the current work finishes. The
     * choice: a PageUrlTask when the item has a pageUrl and is not a live report, an ArticleTask
     * for type 5, and a DeferredCommand otherwise.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void showArticle(RssDaoItem item, boolean fromNetwork, int articleType) {
        // pageIndex is -1 only before any page has been selected or set from the extras; in that
        // case the existing currentPosition is used.
        if (pageIndex >= 0) {
            currentPosition = pageIndex;
        }
        // Throws if urls is null or has no entry at currentPosition, so this callback needs the
        // lists built in onCreate.
        String shareUrl = urls.get(currentPosition);
        // Example: an item with a pageUrl but livereport set skips this branch and falls through
        // to the type check.
        if (item != null && !TextUtils.isEmpty(item.pageUrl) && !item.livereport) {
            binding.contentView.post(new PageUrlTask(
                    this, shareUrl, 1,
                    item));
        } else {
            // A null item cannot take the first branch, so it reaches one of these two tasks.
            if (articleType != 5) {
                binding.contentView.post(new DeferredCommand(this, item,
                        articleType, shareUrl, fromNetwork));
            } else {
                binding.contentView.post(new ArticleTask(
                        this, 1, item, shareUrl));
            }
        }
    }

    /**
     * Only hides the binding's footer view; nothing is loaded again here.
     */
    @Override
    public void reload() {
        ((View) binding.footer).setVisibility(View.GONE);
    }

    /**
     * The live report's refresh: the article is fetched again from the network, never from the
     * cached row openArticle would show.
     */
    public void reload(RssDaoItem item, String channelId) {
        presenter8.loadNewsDetail(item, channelId, source);
    }

    /**
     * Sources 4 and 6 finish directly when the "isActive" preference is true; otherwise they start
     * MainActivity first. Source 12 always starts MainActivity. These branches do not return, so
     * the fullscreen check below runs for them too.
     */
    @Override
    public void onBackPressed() {
        if (this.source == 4 || this.source == 6) {
            // The preference lives in the presenter loader's PreferenceStore and defaults to
            // false, so MainActivity is started when it was never written.
            if (presenter8.newsDetailLoader.prefs.prefs.getBoolean("isActive", false)) {
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        if (source == 12) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // While the web client holds a fullscreen custom view, back shows a toast instead of
        // leaving the screen.
        if ((detailHelper != null) && (detailHelper.customView != null)) {
            Toast.makeText(this, R.string.text_fullscreen_back_blocked, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Inflates the layout and looks up six required views in a fixed order; any missing view falls
     * through to the exception at the end. It then wires the presenter and its dependencies,
     * builds the Room database, and reads the extras with fallbacks for channel and source. The
     * switch fills the pager lists for the chosen source, and the pager is attached and its first
     * page opened. Page and click listeners are registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Running page number given to each new fragment. Only one switch branch runs, so
        // numbering always starts at 0.
        int index = 0;
        super.onCreate(savedInstanceState);
        // A placeholder toast that nothing shows; onPageSelected can cancel it before setShareUrl
        // has run.
        toast = new Toast(this);

        // Inflated without a parent; setContentView attaches it below.
        View rootView = getLayoutInflater().inflate(R.layout.detail_activity, null, false);
        // Holds the id of the view currently being looked up, so the exception at the end names
        // exactly the missing one. For example, a layout without R.id.fab ends with i equal to
        // R.id.fab.
        int i = R.id.header;
        LinearLayout header = (LinearLayout) ViewFinder.findView(R.id.header, rootView);
        if (header != null) {
            i = R.id.auth;
            LinearLayout image = (LinearLayout) ViewFinder.findView(R.id.auth, rootView);
            if (image != null) {
                i = R.id.contentView;
                LinearLayout footer = (LinearLayout) ViewFinder.findView(R.id.contentView, rootView);
                if (footer != null) {
                    i = R.id.pager;
                    ViewPager contentView = (ViewPager) ViewFinder.findView(R.id.pager, rootView);
                    if (contentView != null) {
                        i = R.id.fab;
                        FloatingActionButton extra = (FloatingActionButton) ViewFinder.findView(R.id.fab, rootView);
                        if (extra != null) {
                            i = R.id.progress;
                            ProgressBar footerProgress = (ProgressBar) ViewFinder.findView(R.id.progress, rootView);
                            if (footerProgress != null) {
                                // The root is cast without a check, so the layout's root must be a
                                // CoordinatorLayout.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                this.binding = new DetailBinding(coordinatorLayout, header, image, footer, contentView, extra, footerProgress);

                                setContentView(rootView);
                                // The holder's primary value is the app component that provides
                                // every dependency below.
                                final Holder holder = getAdLoader();
                                final AppComponent component = (AppComponent) holder.primary;
                                DfpAdLoader pushManager = component.getPushManager();
                                ImageUtils.checkNotNull(pushManager);
                                // The base class's adManager field takes the component's push
                                // manager, after a null check.
                                this.adManager = pushManager;
                                this.presenter = holder.toPair();

                                // Four of these dependencies pass through checkNotNull
                                // (repository, adManager, adLoader and preferenceStore);
                                // permissionHelper, trackingHelper, bookmarks and newsDetailLoader
                                // are passed on unchecked.
                                app.databinding.DataHolder permissionHelper = component.getPermissionHelper();
                                NewsRepository repository = component.getSession();
                                ImageUtils.checkNotNull(repository);
                                AnalyticsTracker3 adManager = component.getAdManager();
                                ImageUtils.checkNotNull(adManager);
                                DfpAdLoader adLoader = component.getPushManager();
                                ImageUtils.checkNotNull(adLoader);
                                PreferenceStore preferenceStore = component.getUserPrefs();
                                ImageUtils.checkNotNull(preferenceStore);
                                AnalyticsTracker2 trackingHelper = holder.buildSecond();
                                NotificationRepository bookmarks = component.getBookmarkRepository();
                                VideoRepository newsDetailLoader = component.getNewsRepository();

                                this.presenter8 = new NewsDetailPagerPresenter(permissionHelper, repository, adManager, adLoader,
                                        preferenceStore, trackingHelper, bookmarks, newsDetailLoader);

                                // Set right after construction so presenter callbacks can reach
                                // this view; releaseResources undoes it.
                                this.presenter8.view = this;

                                // A new Room builder for "content_database" is created on every
                                // onCreate and its result stored on the presenter. The six
                                // migrations form a chain from version 1 through 7, which lets
                                // Room upgrade an older file step by step. A version step outside
                                // that chain makes Room fail when it opens the database.
                                RoomDatabase.Builder<ContentDatabase> databaseBuilder = Room.databaseBuilder(this,
                                        ContentDatabase.class, "content_database");
                                databaseBuilder.addMigrations(ContentDatabase.Companion.getMIGRATION_1_2(),
                                        ContentDatabase.Companion.getMIGRATION_2_3(), ContentDatabase.Companion.getMIGRATION_3_4(),
                                        ContentDatabase.Companion.getMIGRATION_4_5(), ContentDatabase.Companion.getMIGRATION_5_6(),
                                        ContentDatabase.Companion.getMIGRATION_6_7());
                                this.presenter8.contentDatabase = databaseBuilder.build();

                                FragmentManager fm = getSupportFragmentManager();
                                // The adapter uses the support fragment manager so its pages
                                // survive through the activity's fragment state.
                                this.pagerAdapter = new ArticlePagerAdapter(fm);

                                navigator = new ImageDownloader(this);
                                detailHelper = new ChromeClient(this);

                                // Without extras, currentPosition and pageIndex stay -1 and source
                                // stays 0. Source 5 later resets currentPosition to 0; other
                                // sources leave it at -1, and the pager is never attached.
                                if (getIntent().getExtras() != null) {
                                    this.arguments = getIntent().getExtras();
                                    channel = this.arguments
                                            .getParcelable("ARG_CHANNEL");
                                    parentChannel = this.arguments.getParcelable("ARG_PARENT_CHANNEL");
                                    // currentPosition and pageIndex start on the same selected
                                    // page, with 0 as the default.
                                    currentPosition = this.arguments.getInt(
                                            "ARG_SELECTED_POSITION", 0);
                                    pageIndex = this.arguments
                                            .getInt("ARG_SELECTED_POSITION",
                                                    0);
                                    // Defaults to 1 when the key is missing, which leads to the
                                    // default switch branch.
                                    source = this.arguments.getInt(
                                            "ARG_SOURCE_ARTICLE",
                                            1);
                                    isFirstOpen = this.arguments.getBoolean(
                                            "ARG_IS_FIRST_OPEN", false);
                                    deepLinkVideoId = this.arguments
                                            .getString("ARG_DEEP_LINK_VIDEO_ID", "");
                                    containsComment = this.arguments.getBoolean("ARG_IS_CONTAINS_COMMENT", false);
                                }

                                // Channel fallback order: the channel passed in, then channel "2",
                                // then the default channel. The widget case below may replace it
                                // again.
                                if (channel == null) {
                                    channel = this.presenter8.newsDetailLoader.bookmarks.getChannelById("2");
                                }

                                if (channel == null) {
                                    channel = this.presenter8.newsDetailLoader.bookmarks.createHomeChannel();
                                }
                                // Any non-empty push notification id forces the push source,
                                // whatever ARG_SOURCE_ARTICLE said.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("ARG_PUSH_NOTIF_ID"))) {
                                    source = 4;
                                }

                                // Intent data forces source 5 unless the source is the widget.
                                // Because the push check runs first, an intent with both a push id
                                // and data ends as 5.
                                if (getIntent().getData() != null && source != 6) {
                                    source = 5;
                                }
                                // Checked last, so a dynamic link URL wins over both earlier
                                // overrides. For example, an intent with a push id and a dynamic
                                // link ends as 12.
                                if (!TextUtils.isEmpty(getIntent()
                                        .getStringExtra("ARG_DYNAMICS_LINKS_URL"))) {
                                    source = 12;
                                }

                                // Every branch adds to items, fragments and urls in step, so index
                                // i means the same page in all three, and then passes them to
                                // addItems. List sources create a list only when it is null;
                                // single-URL sources replace all three lists.
                                switch (source) {
                                    case 2:
                                        // Intent from OTHER STORY
                                        if (this.arguments != null && this.arguments
                                                .getParcelableArrayList(
                                                        "ARG_OTHER_LIST")
                                                != null) {
                                            // Each other-story entry becomes a page. The item gets
                                            // id "0" and the entry's title and link, and the page
                                            // is a WebArticleFragment numbered by index with this
                                            // activity as its listener.
                                            ArrayList<OtherStoryItem> others = this.arguments
                                                    .getParcelableArrayList(
                                                            "ARG_OTHER_LIST");

                                            if (others != null) {
                                                if (items == null) {
                                                    items = new ArrayList<>();
                                                }
                                                if (fragments == null) {
                                                    fragments = new ArrayList<>();
                                                }
                                                if (urls == null) {
                                                    urls = new ArrayList<>();
                                                }

                                                for (OtherStoryItem otherStoryItem : others) {
                                                    RssDaoItem item = new RssDaoItem();
                                                    item.id = "0";
                                                    item.title = otherStoryItem.title;
                                                    item.URL = otherStoryItem.link;
                                                    items.add(item);
                                                    WebArticleFragment fragment =
                                                            WebArticleFragment.newInstance(index);

                                                    fragment.listener = this;
                                                    fragments.add(fragment);
                                                    urls.add(item.URL);
                                                    ++index;
                                                }
                                                pagerAdapter.addItems(fragments, items, urls);
                                            }
                                        }
                                        break;
                                    case 3:
                                        // Intent from RELATED STORY
                                        if (this.arguments != null && this.arguments
                                                .getParcelableArrayList(
                                                        "ARG_RELATED_LIST")
                                                != null) {
                                            // Same page building as the other-story branch, with
                                            // title and link taken from each related item.
                                            ArrayList<RelatedNewsItem> relates =
                                                    this.arguments.getParcelableArrayList(
                                                            "ARG_RELATED_LIST");

                                            if (relates != null) {
                                                if (items == null) {
                                                    items = new ArrayList<>();
                                                }
                                                if (fragments == null) {
                                                    fragments = new ArrayList<>();
                                                }
                                                if (urls == null) {
                                                    urls = new ArrayList<>();
                                                }

                                                for (RelatedNewsItem relatedNewsItem : relates) {
                                                    RssDaoItem item = new RssDaoItem();
                                                    item.id = "0";
                                                    item.title = relatedNewsItem.title;
                                                    item.URL = relatedNewsItem.link;
                                                    items.add(item);
                                                    WebArticleFragment fragment =
                                                            WebArticleFragment.newInstance(index);

                                                    fragment.listener = this;
                                                    fragments.add(fragment);
                                                    urls.add(item.URL);
                                                    ++index;
                                                }
                                                pagerAdapter.addItems(fragments, items, urls);
                                            }
                                        }
                                        break;
                                    // Removes the tapped notification when its id was sent,
                                    // reports the open, and builds a single page for the pushed
                                    // URL. Openx notifications get a prebuilt NewsDetailFragment;
                                    // all others get a web page.
                                    case 4:
                                        // Intent from PUSH NOTIF
                                        if (getIntent() != null) {
                                            String detailUrl = getIntent().getStringExtra(
                                                    "ARG_PUSH_NOTIF_URL");
                                            String ticket = getIntent().getStringExtra(
                                                    "ARG_PUSH_NOTIF_ID");
                                            String notifType = getIntent().getStringExtra("ARG_PUSH_NOTIF_TYPE");
                                            String notifName = getIntent().getStringExtra("ARG_PUSH_NOTIF_CONTENT");
                                            // -1 is the default for a missing extra; in that case
                                            // no notification is cancelled.
                                            int notificationId =
                                                    getIntent().getIntExtra("ARG_PUSH_NOTIF_NEWS_ID",
                                                            -1);

                                            presenter8.trackingManager.sendEvent(this,
                                                    "Push Notification", "Open Click",
                                                    detailUrl);

                                            NotificationManager notificationManager =
                                                    (NotificationManager) getSystemService(
                                                            Context.NOTIFICATION_SERVICE);
                                            if (notificationId != -1 && notificationManager != null) {
                                                notificationManager.cancel(notificationId);
                                            }

                                            // Open tracking and notification deletion run only
                                            // when a notification id is present; they use the app
                                            // name and the detail URL.
                                            if (ticket != null) {
                                                NewsDetailPagerPresenter presenter2 = this.presenter8;
                                                String appName = getString(R.string.app_name);
                                                ((app.databinding.DataHolder) presenter8.accountRepository).getFcmRegistrationId();
                                                presenter2.launchOpenPushTracking(ticket, appName);
                                                presenter2.launchDeleteNotification(detailUrl);
                                            }

                                            // An empty pushed URL leaves the lists null, so the
                                            // pager is not attached and the screen shows no page.
                                            if (!TextUtils.isEmpty(detailUrl)) {
                                                items = new ArrayList<>();
                                                fragments = new ArrayList<>();
                                                urls = new ArrayList<>();
                                                RssDaoItem item = new RssDaoItem();
                                                item.id = "0";
                                                item.URL = detailUrl;
                                                urls.add(detailUrl);

                                                // An openx page is built with its item already
                                                // given, so the first-page open after the switch
                                                // skips openArticle for it.
                                                if (!TextUtils.isEmpty(notifType) && notifType
                                                        .equals("openx")) {
                                                    item.news_type = "openx";
                                                    fragments.add(
                                                            NewsDetailFragment.newInstance(
                                                                    channel, item, 0,
                                                                    source, detailUrl,
                                                                    detailHelper));
                                                } else {
                                                    WebArticleFragment fragment =
                                                            WebArticleFragment.newInstance(0);
                                                    fragment.listener = this;
                                                    fragments.add(fragment);
                                                }

                                                items.add(item);
                                                pagerAdapter.addItems(fragments, items, urls);
                                                // A missing notification content falls back to an
                                                // empty page title in the analytics bundle.
                                                String pageTitle = notifName != null ? notifName
                                                        : "";
                                                Bundle trackingBundle = new Bundle();
                                                trackingBundle.putString("gaEventCategory", "panel_tracking");
                                                trackingBundle.putString("gaEventAction", "tap push notification");
                                                trackingBundle.putString("gaEventLabel", "push notification");
                                                trackingBundle.putString("detikPtDestinationPageTitle", pageTitle);
                                                // Logged under the same "panel_tracking" name as the
                                                // bundle's category, and only when a page was built.
                                                AnalyticsTracker2.logEvent(trackingBundle, "panel_tracking");
                                                ((DfpAdLoader) presenter8.sessionManager).incrementReadAd();
                                            }
                                        }
                                        break;
                                    case 5:
                                        if (getIntent() != null && getIntent().getData() != null) {
                                            // The full data URI, as a string, is used as the
                                            // article URL.
                                            String detailUrl = getIntent().getData().toString();

                                            this.items = new ArrayList<>();

                                            RssDaoItem item = new RssDaoItem();
                                            item.id = "0";
                                            item.URL = detailUrl;

                                            this.items.add(item);
                                            // The link's article gets a loading page like the other ways in; a
                                            // link from outside carries no extras, so it opens on that page.
                                            this.fragments = new ArrayList<>();
                                            this.urls = new ArrayList<>();
                                            WebArticleFragment fragment = WebArticleFragment.newInstance(0);
                                            fragment.listener = this;
                                            fragments.add(fragment);
                                            urls.add(detailUrl);
                                            pagerAdapter.addItems(fragments, items, urls);
                                            currentPosition = 0;
                                        }
                                        break;
                                    // The channel comes from the widget's stored id, read from the
                                    // "WIDGET_ID" preference with "2" as the default. It replaces
                                    // the current channel only when that id is found.
                                    case 6:
                                        // Intent from WIDGET
                                        PreferenceStore prefs = this.presenter8.newsDetailLoader.prefs;
                                        boolean refreshing = StackWidgetProvider.isRefreshing;
                                        String channelId = prefs.prefs.getString("WIDGET_ID", "2");
                                        ChannelItem widgetChannel = presenter8.newsDetailLoader.bookmarks.getChannelById(channelId);
                                        if (widgetChannel != null) {
                                            channel = widgetChannel;
                                        }
                                        if (getIntent() != null) {
                                            // This needs the url_list extra; when it is missing,
                                            // the for-each loop below throws NullPointerException.
                                            ArrayList<String> listUrl =
                                                    getIntent().getStringArrayListExtra(
                                                            "url_list");
                                            items = new ArrayList<>();
                                            fragments = new ArrayList<>();
                                            urls = new ArrayList<>();

                                            for (String url : listUrl) {
                                                RssDaoItem item = new RssDaoItem();
                                                item.id = "0";
                                                item.URL = url;
                                                items.add(item);
                                                WebArticleFragment fragment =
                                                        WebArticleFragment.newInstance(index);

                                                fragment.listener = this;
                                                fragments.add(fragment);
                                                urls.add(url);

                                                ++index;
                                            }

                                            pagerAdapter.addItems(fragments, items, urls);
                                        }
                                        break;
                                    // A single URL from the ARG_SINGLE_URL_ARTICLE extra becomes
                                    // one web page. An empty or missing URL leaves the lists null
                                    // and the pager unattached.
                                    case 7:
                                    case 13:
                                        String detailUrl = getIntent()
                                                .getStringExtra("ARG_SINGLE_URL_ARTICLE");
                                        if (!TextUtils.isEmpty(detailUrl)) {
                                            items = new ArrayList<>();
                                            fragments = new ArrayList<>();
                                            urls = new ArrayList<>();
                                            RssDaoItem item = new RssDaoItem();
                                            item.id = "0";
                                            item.URL = detailUrl;

                                            // Marking the item as a video page with the deep-link
                                            // id sends openArticle, when no cached row matches, to
                                            // launchVideoDetail instead of a news load.
                                            if (!deepLinkVideoId.isEmpty()) {
                                                item.app_page_type = "video_page";
                                                item.news_id = deepLinkVideoId;
                                            }

                                            items.add(item);
                                            WebArticleFragment fragment =
                                                    WebArticleFragment.newInstance(0);
                                            fragment.listener = this;
                                            fragments.add(fragment);
                                            urls.add(detailUrl);
                                            pagerAdapter.addItems(fragments, items, urls);
                                        }

                                        break;
                                    case 11:
                                        // Intent from PARTNERSHIP list
                                        if (this.arguments != null && this.arguments
                                                .getParcelableArrayList(
                                                        "ARG_PARTNERSHIP_LIST")
                                                != null) {
                                            // Same page building as the other-story branch, using
                                            // each partnership item's title and URL.
                                            ArrayList<NewsFeedMiniItem> miniNews =
                                                    this.arguments.getParcelableArrayList(
                                                            "ARG_PARTNERSHIP_LIST");

                                            if (miniNews != null) {
                                                if (this.items == null) {
                                                    this.items = new ArrayList<>();
                                                }
                                                if (this.fragments == null) {
                                                    this.fragments = new ArrayList<>();
                                                }
                                                if (urls == null) {
                                                    urls = new ArrayList<>();
                                                }

                                                for (NewsFeedMiniItem miniNew : miniNews) {
                                                    RssDaoItem item = new RssDaoItem();
                                                    item.id = "0";
                                                    item.title = miniNew.title;
                                                    item.URL = miniNew.URL;
                                                    items.add(item);
                                                    WebArticleFragment fragment =
                                                            WebArticleFragment.newInstance(index);
                                                    fragment.listener = this;
                                                    fragments.add(fragment);
                                                    urls.add(item.URL);
                                                    ++index;
                                                }
                                                pagerAdapter.addItems(fragments, items, urls);
                                            }
                                        }
                                        break;
                                    // The dynamic link URL becomes one web page; the ad read is
                                    // counted only when that page is built.
                                    case 12:
                                        if (getIntent() != null) {
                                            String url =
                                                    getIntent().getStringExtra("ARG_DYNAMICS_LINKS_URL");
                                            if (!TextUtils.isEmpty(url)) {
                                                items = new ArrayList<>();
                                                fragments = new ArrayList<>();
                                                urls = new ArrayList<>();
                                                RssDaoItem item = new RssDaoItem();
                                                item.id = "0";
                                                item.URL = url;
                                                urls.add(url);

                                                WebArticleFragment fragment =
                                                        WebArticleFragment.newInstance(0);
                                                fragment.listener = this;
                                                fragments.add(fragment);
                                                items.add(item);
                                                pagerAdapter.addItems(fragments, items, urls);
                                                ((DfpAdLoader) presenter8.sessionManager).incrementReadAd();
                                            }
                                        }
                                        break;
                                    // Covers source 1, source 0 and any value not listed above.
                                    // The bundle's article list itself becomes items, and each
                                    // entry gets a prebuilt NewsDetailFragment when it is openx or
                                    // a web page otherwise.
                                    default:
                                        if (this.arguments != null && this.arguments
                                                .getParcelableArrayList("ARG_ARTICLE_LIST") != null) {
                                            ArrayList<RssDaoItem> daoItems =
                                                    this.arguments.getParcelableArrayList(
                                                            "ARG_ARTICLE_LIST");
                                            // Assigned before the null check, so a null list here
                                            // leaves items null and the pager unattached.
                                            this.items = daoItems;

                                            if (daoItems != null) {
                                                this.fragments = new ArrayList<>();
                                                this.urls = new ArrayList<>();

                                                for (RssDaoItem daoItem : daoItems) {
                                                    if (ArticleHelper.isOpenX(daoItem)) {
                                                        this.fragments.add(NewsDetailFragment
                                                                .newInstance(channel, daoItem,
                                                                        index, source, daoItem.URL,
                                                                        detailHelper));
                                                    } else {
                                                        WebArticleFragment fragment =
                                                                WebArticleFragment.newInstance(index);
                                                        fragment.listener = this;
                                                        this.fragments.add(fragment);
                                                    }

                                                    this.urls.add(daoItem.URL);

                                                    ++index;
                                                }

                                                pagerAdapter.addItems(this.fragments, this.items,
                                                        this.urls);
                                            }
                                        }
                                        break;
                                }

                                // The pager is attached only when there is at least one article
                                // and one page and a selected position of 0 or more. For example,
                                // an intent with no extras outside source 5 keeps currentPosition
                                // at -1 and shows nothing.
                                if (items != null) {
                                    if (items.size() > 0 && pagerAdapter.fragments.size() > 0 &&
                                            currentPosition >= 0) {
                                        ((ViewPager) binding.contentView).setAdapter(pagerAdapter);
                                        ((ViewPager) binding.contentView).setCurrentItem(currentPosition);
                                        final Fragment fragment =
                                                pagerAdapter.getFragment(currentPosition);

                                        // The page listener is added after setCurrentItem, so it
                                        // gets no callback for the first page; that page is opened
                                        // here. Prebuilt openx pages are skipped because they
                                        // already hold their article.
                                        if (!(fragment instanceof NewsDetailFragment)) {
                                            RssDaoItem item =
                                                    pagerAdapter.getArticle(currentPosition);
                                            // A channel without a non-empty id blocks the first
                                            // load, the same rule onPageChanged applies.
                                            if (item != null && (channel != null && ImageUtils.isNonEmpty(channel.id))) {
                                                openArticle(item, channel.id);
                                            }
                                        }
                                    }
                                }

                                ((ViewPager) binding.contentView).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                    // Every selection cancels the share-URL toast and records
                                    // pageIndex. Only openx pages also hide the comment button,
                                    // settle currentPosition and count an ad read here. For other
                                    // pages, currentPosition is settled later by showArticle or
                                    // onPageChanged.
                                    @Override
                                    public void onPageSelected(int position) {
                                        toast.cancel();
                                        pageIndex = position;

                                        if (ArticleHelper.isOpenX(pagerAdapter.getArticle(position))) {
                                            hideFab();
                                            currentPosition = position;
                                            ((DfpAdLoader) presenter8.sessionManager).incrementReadAd();
                                        }

                                    }

                                    // When a drag starts on a page that is neither the first nor
                                    // the last, any in-flight detail request is cancelled. For
                                    // example, with 5 items a drag from page 2 cancels it, while
                                    // drags from page 0 or page 4 do not.
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                            if (pageIndex > 0 && pageIndex < items.size() - 1) {
                                                NewsRepository loader = presenter8.newsDetailLoader;
                                                Call<NewsDetailResponse> newsDetailCall = loader.detailCall;
                                                if (newsDetailCall != null) {
                                                    // The loader's flag is raised before cancel(), so it
                                                    // is already true when Retrofit reports the
                                                    // cancelled call.
                                                    loader.cancelled = true;
                                                    newsDetailCall.cancel();
                                                }
                                            }
                                        }
                                    }
                                });

                                ((ViewPager) binding.contentView).setOffscreenPageLimit(1);

                                ((FloatingActionButton) binding.extra).setSupportImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
                                ((FloatingActionButton) binding.extra).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        try {
                                            int position = ((ViewPager) binding.contentView).getCurrentItem();
                                            RssDaoItem item = pagerAdapter.getArticle(position);

                                            // Only articles with a non-empty description open
                                            // comments. A null description throws inside the try,
                                            // is swallowed, and the screen simply does not open.
                                            if (item != null && !item.description.isEmpty()) {
                                                NewsDetailPagerPresenter presenter2 = NewsDetailPagerActivity.this.presenter8;
                                                String articleUrl = item.URL;
                                                presenter2.trackingManager.sendEvent(NewsDetailPagerActivity.this,
                                                        "Komentar", "Tap FAB", articleUrl);
                                                Intent intent = new Intent(NewsDetailPagerActivity.this,
                                                        CommentLiveActivity.class);
                                                // The whole article is passed as a parcelable extra
                                                // under ARG_ARTICLE_ITEM.
                                                intent.putExtra("ARG_ARTICLE_ITEM", item);
                                                startActivity(intent);

                                                presenter8.trackCommentClick(item);
                                            }
                                        } catch (Exception e) {
                                            // the comment screen is simply not opened
                                        }
                                    }
                                });
                                // The image view's clicks go to ClickDispatcher2, built with this
                                // activity and the value 8.
                                this.binding.image.setOnClickListener(new ClickDispatcher2(this, 8));
                                // Reached only when all six views were found; it skips the
                                // exception below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the view id stored last in i, which is the first view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Presenter jobs are cancelled before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        presenter8.cancelJobs();
        super.onDestroy();
    }

    /**
     * Shows the share URL as a long toast and keeps it in the field, so the next page selection
     * cancels it.
     */
    @Override
    public void setShareUrl(String shareUrl) {
        toast = Toast.makeText(this, shareUrl, Toast.LENGTH_LONG);
        toast.show();
    }
}
