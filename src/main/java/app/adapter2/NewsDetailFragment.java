/*
 * Shows one news article inside the pager activity and handles its toolbar actions, bookmarking,
 * sharing, analytics and interstitial ads. onCreate gets its collaborators from the host
 * activity's AppComponent and reads the article, channels, share URL and source type from the
 * arguments. onCreateView binds the layout by hand, and onViewCreated sets up the toolbar, the
 * content RecyclerView (font size and CSS) and the dialog listing key-event pages. onResume checks
 * the bookmark state against stored rows, sends screen analytics and requests an interstitial ad.
 * viewModel and presenter hold a `view` back-reference to this fragment, set in onCreate and
 * initViews and cleared in onDestroyView and releaseViews.
 */
package app.adapter2;

import app.click.ActionRunnable;
import app.click.ClickDispatcher2;
import app.click.ImageUtils;

import app.dao.NewsRepository;

import app.databinding.CommentLayoutBinding;
import app.databinding.ToolbarBinding;
import app.databinding.DataHolder;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.analytics.FirebaseScreenDetailParam;
import app.analytics.dispatch.BundleBuilder;
import app.ads.DfpAdLoader;
import androidx.appcompat.app.ActionBar;
import app.article.ArticleTracker;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.MvpView;
import app.component.AppComponent;
import app.decoration.DividerDecoration;
import app.repository.AccountRepository;
import app.rss.dao.RssStore;
import app.snackbar.SnackbarHelper;
import app.util3.AppUtils;
import app.util3.ArticleHelper;
import app.util3.LinkStore;
import app.view.ViewFinder;
import webview.ChromeClient;
import animation.Holder;
import download.WebViewDownloadListenerModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public class NewsDetailFragment extends BaseFragment implements MvpView, InterstitialAdListener {
    /**
     * Adapter for the page-list dialog. onCreate gives it an empty list so it has a valid item
     * count before any dialog opens; each dialog opening replaces the list with that article's
     * key-event pages.
     */
    public InnerPageAdapter innerPageAdapter;
    /**
     * A new Dialog is built on every tap of the ad head view and replaces this reference; the
     * close button's ClickDispatcher2 gets the fragment, not the dialog.
     */
    public Dialog pageListDialog;
    /**
     * Recreated with each dialog, so scrolling to scrollPosition always acts on the list that is
     * on screen.
     */
    public LinearLayoutManager dialogLayoutManager;
    /**
     * Holds the DfpAdLoader as its controller, which onResume uses to load the interstitial. Its
     * `view` field points back at this fragment only while the view exists.
     */
    public InterstitialAdHolder presenter;
    /**
     * Bundles the news repository, preferences, account data and the analytics trackers. Later
     * code reaches these through its fields (settings, analytics, bookmarks, pageTracker, helper,
     * navigation) rather than through separate fields on the fragment.
     */
    public ArticleTracker viewModel;
    /**
     * Set in onAttach from the attach context. onResume uses it for the live indicator image,
     * header, footer and FAB.
     */
    public NewsDetailPagerActivity attachedActivity;
    /**
     * Set in onCreate from getActivity(), so it is the same host as attachedActivity.
     * onRequestPermissionsResult reads its detailHelper and navigator from this reference.
     */
    public NewsDetailPagerActivity hostActivity;
    /**
     * Parcelable passed under ARG_ARTICLE_ITEM. Most lifecycle methods dereference it, and several
     * do so without a null check.
     */
    public RssDaoItem article;
    /**
     * Used as the shared link text and also as the key for bookmark lookup (onResume) and bookmark
     * deletion, so it must match the URL stored with a saved bookmark.
     */
    public String shareUrl;
    public ChannelItem channel;
    public ChannelItem parentChannel;
    /**
     * Parent channel id when that is non-empty, else the channel id, else an empty string. It is
     * passed to every panel-tap event and to the adapter as sourceTag.
     */
    public String channelId;
    public CommentLayoutBinding binding;
    public WebViewDownloadListenerModel permissionHelper;
    public ArticlePageAdapter contentAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * When non-zero, the page-list dialog scrolls to this index on opening; 0 leaves the list at
     * its top.
     */
    public int scrollPosition = 0;
    /**
     * Read from ARG_SOURCE_ARTICLE. In onResume, 8 skips article registration and 4 selects the
     * push-notification form of the live-report screen name.
     */
    public int sourceType;
    /**
     * Decides the bookmark icon in onPrepareOptionsMenu and the branch taken by the bookmark
     * action. onResume recomputes it from storage, and a successful save or delete flips it.
     */
    public boolean bookmarked = false;
    /**
     * Makes the read counter in onStart increase once per fragment instance, even though onStart
     * runs every time the fragment becomes visible again.
     */
    public boolean ratingCounted = false;
    /**
     * Article type from ArticleHelper.getArticleType. It goes to every trackPanelTap call, the
     * screen-detail analytics, and the adapter's highlightColor.
     */
    public int pageCode;
    public Handler mainHandler;

    /**
     * Shows the ad only while the fragment is attached. requireActivity() throws when there is no
     * activity, so the getActivity() check must come first.
     */
    @Override
    public final void onInterstitialAdLoaded(AdManagerInterstitialAd interstitialAd) {
        if (getActivity() != null) {
            interstitialAd.show(requireActivity());
        }
    }

    /**
     * Builds a short snackbar on the coordinator layout from the binding, so it may only be called
     * while the view exists. isBookmarked chooses between the two background drawables and is also
     * passed on to SnackbarHelper together with an ActionRunnable bound to this fragment.
     */
    public final void showSnackbar(String msg, boolean isBookmarked) {
        Snackbar snackbar = Snackbar.make(binding.coordinatorLayout, msg, Snackbar.LENGTH_SHORT);
        SnackbarHelper.apply(snackbar,
                requireContext(),
                R.color.snackbar_background,
                R.color.dtkGreen_Light,
                R.color.dtkGreen_Dark,
                isBookmarked ? R.drawable.bg_snackbar_bookmark : R.drawable.bg_snackbar_unbookmark,
                R.color.dtkGreen_Light,
                isBookmarked, new ActionRunnable(this, 2));
        snackbar.show();
    }

    @Override
    public final int getLayoutResId() {
        // Same layout that onCreateView inflates directly; both must stay in step.
        return R.layout.comment_layout;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be hosted by NewsDetailPagerActivity: this cast throws
        // ClassCastException for any other context.
        NewsDetailPagerActivity main = (NewsDetailPagerActivity) context;
        try {
            this.attachedActivity = main;
        } catch (ClassCastException e) {
            throw new ClassCastException(main.toString() + " must implement NewsDetailInterface");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity. Its ad loader holder's primary object is cast to
        // AppComponent, which supplies every repository and tracker wired below. The holder's
        // buildFirst and buildSecond supply the other two trackers.
        Holder adLoaderHolder = ((BaseActivity) getActivity()).getAdLoader();
        AppComponent component = (AppComponent) adLoaderHolder.primary;
        DfpAdLoader adLoader = component.getPushManager();
        // Each dependency taken from the component goes through ImageUtils.checkComponentNonNull
        // before use. getPushManager and getPreferenceStore are called again and checked at
        // 158–159 even though neither result is kept.
        ImageUtils.checkComponentNonNull(adLoader);
        InterstitialAdHolder adHolder = new InterstitialAdHolder(7, '\0');
        // The controller set here is what onResume reads back with getController() to load the
        // interstitial; if it were left unset, no ad request would be made.
        adHolder.setController(adLoader);
        this.presenter = adHolder;
        NewsRepository newsRepository = component.getSession();
        ImageUtils.checkComponentNonNull(newsRepository);
        AnalyticsTracker3 analyticsTracker3 = component.getAdManager();
        ImageUtils.checkComponentNonNull(analyticsTracker3);
        ImageUtils.checkComponentNonNull(component.getPushManager());
        ImageUtils.checkComponentNonNull(component.getPreferenceStore());
        DataHolder dataHolder = component.getPermissionHelper();
        AnalyticsTracker analyticsTracker = adLoaderHolder.buildFirst();
        AccountRepository accountRepository = component.getCommentRepository();
        AnalyticsTracker2 analyticsTracker2 = adLoaderHolder.buildSecond();
        // The six collaborators are passed positionally to ArticleTracker, so their order must
        // match its constructor.
        this.viewModel = new ArticleTracker(newsRepository, analyticsTracker3, dataHolder, analyticsTracker,
                accountRepository, analyticsTracker2);
        // Both adapters are created here rather than in onCreateView, so they and their state
        // (font size, CSS, items) outlive view recreation, while the RecyclerViews are rebuilt.
        this.contentAdapter = new ArticlePageAdapter();
        this.innerPageAdapter = new InnerPageAdapter();
        this.innerPageAdapter.items = new ArrayList<>();
        // Back-references used for callbacks into this fragment. onDestroyView clears them and
        // initViews sets them again.
        this.viewModel.view = this;
        this.presenter.view = this;
        Bundle arguments = getArguments();
        // With no arguments, every article field stays null and channelId is never assigned;
        // getArticleType then receives null.
        if (arguments != null) {
            this.article = arguments.getParcelable("ARG_ARTICLE_ITEM");
            this.parentChannel = arguments.getParcelable("ARG_ARTICLE_CHANNEL_PARENT");
            this.channel = arguments.getParcelable("ARG_ARTICLE_CHANNEL");
            this.shareUrl = arguments.getString("ARG_SHARE_URL");
            this.sourceType = arguments.getInt("ARG_SOURCE_ARTICLE");
            // Worked example for channelId: kanalParentId "12" and kanalId "34" give "12";
            // kanalParentId null or "" with kanalId "34" gives "34"; both null gives "". The
            // article itself is assumed non-null whenever arguments exist.
            RssDaoItem rssDaoItem = this.article;
            String parentId = rssDaoItem.kanalParentId;
            String subId = "";
            String resolvedParentId = parentId == null ? subId : parentId;
            String kanalId = rssDaoItem.kanalId;
            if (kanalId != null) {
                subId = kanalId;
            }
            if (!resolvedParentId.isEmpty()) {
                this.channelId = resolvedParentId;
            } else {
                this.channelId = subId;
            }
        }
        // Computed once per fragment. The menu, onResume and onViewCreated all read the stored
        // value instead of recomputing it.
        this.pageCode = ArticleHelper.getArticleType(this.article);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Without this, the activity would not call onPrepareOptionsMenu or onOptionsItemSelected
        // for this fragment, and the bookmark, share and font items would not appear.
        setHasOptionsMenu(true);
        this.hostActivity = (NewsDetailPagerActivity) getActivity();
    }

    /**
     * Binds the layout by hand with nested lookups. Before each lookup viewId is set to the id
     * being searched, so when a lookup returns null the final exception names that id. Example:
     * ad_head found but btn_back_fragment missing leaves viewId at btn_back_fragment, control
     * drops out of the nesting, and the message names btn_back_fragment.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.comment_layout, container, false);
        int viewId = R.id.ad_head;
        LinearLayout adHead = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_head, root);
        if (adHead != null) {
            viewId = R.id.btn_back_fragment;
            AppCompatImageView btnBackFragment = (AppCompatImageView) ViewFinder.findChildViewById(R.id.btn_back_fragment, root);
            if (btnBackFragment != null) {
                viewId = R.id.commentOutputView;
                NestedScrollView commentOutputView = (NestedScrollView) ViewFinder.findChildViewById(R.id.commentOutputView, root);
                if (commentOutputView != null) {
                    // The inflated root must be a CoordinatorLayout. It is passed to the binding
                    // twice, as root and as coordinatorLayout, and the second is the snackbar
                    // anchor.
                    CoordinatorLayout layoutView = (CoordinatorLayout) root;
                    viewId = R.id.content_recycler_view;
                    RecyclerView contentRecyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.content_recycler_view, root);
                    if (contentRecyclerView != null) {
                        viewId = R.id.detail_page_title_view;
                        DetikTextView detailPageTitleView = (DetikTextView) ViewFinder.findChildViewById(R.id.detail_page_title_view, root);
                        if (detailPageTitleView != null) {
                            viewId = R.id.detail_page_updated_date_text_view;
                            DetikTextView detailPageUpdatedDateTextView = (DetikTextView) ViewFinder.findChildViewById(R.id.detail_page_updated_date_text_view, root);
                            if (detailPageUpdatedDateTextView != null) {
                                viewId = R.id.inner_app_bar;
                                // The title is searched inside the inner app bar, not the root, so
                                // a missing title is reported from inside the nesting with its own
                                // id variable and innerAppBar's resources.
                                View innerAppBar = ViewFinder.findChildViewById(R.id.inner_app_bar, root);
                                if (innerAppBar != null) {
                                    int vId = R.id.secondary_title_view;
                                    DetikTextView secondaryTitleView = (DetikTextView) ViewFinder.findChildViewById(R.id.secondary_title_view, innerAppBar);
                                    if (secondaryTitleView != null) {
                                        // The inner app bar view itself must be a Toolbar. It is
                                        // passed twice to ToolbarBinding, and onViewCreated uses
                                        // it as the support action bar.
                                        Toolbar toolbar = (Toolbar) innerAppBar;
                                        this.binding = new CommentLayoutBinding(layoutView, adHead, btnBackFragment, commentOutputView, layoutView, contentRecyclerView, detailPageTitleView, detailPageUpdatedDateTextView, new ToolbarBinding(toolbar, secondaryTitleView, toolbar, 0));
                                        return layoutView;
                                    } else {
                                        throw new NullPointerException(
                                                "Missing required view with ID: ".concat(innerAppBar.getResources().getResourceName(vId)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup before the inner title fails, carrying whichever id viewId held
        // at that point.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        // The back-references are cleared before super so that no callback from the trackers
        // reaches views being destroyed. binding is nulled after super and stays null until the
        // next onCreateView, so showSnackbar and other binding users must not run in that gap.
        this.viewModel.view = null;
        this.presenter.view = null;
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Checks the item id in a fixed order. Every branch, handled or not, ends in the call to super
     * at the end, so the return value is always super's result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home navigates back through the activity first, then records the tap with the tracker's
        // backAction and the current pageCode and channelId.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            ArticleTracker articleTracker = this.viewModel;
            articleTracker.trackPanelTap(this.pageCode, articleTracker.backAction, this.channelId);
        } else {
            // The font-size parent item only records the tap; the actual size choices arrive as
            // the separate item ids handled below.
            if (id == R.id.action_font_size) {
                ArticleTracker fontTracker = this.viewModel;
                fontTracker.trackPanelTap(this.pageCode, fontTracker.textSizeAction, this.channelId);
            } else {
                // Font sizes are stored as 0 small, 1 medium, 2 large, 3 extra large under the
                // "font_size" preference (putInt takes value then key). The same number goes to
                // the adapter, and notifyDataSetChanged rebinds every row so the new size shows at
                // once. Example: medium stores 1 and sets fontSize 1.
                if (id == R.id.text_size_small) {
                    this.viewModel.settings.prefs.putInt(0, "font_size");
                    FragmentActivity activity = getActivity();
                    this.viewModel.analytics.sendEvent(activity, "Detail Artikel", "Change Font", "small");
                    this.contentAdapter.fontSize = 0;
                    this.contentAdapter.notifyDataSetChanged();
                } else {
                    if (id == R.id.action_font_size_medium) {
                        this.viewModel.settings.prefs.putInt(1, "font_size");
                        FragmentActivity activity = getActivity();
                        this.viewModel.analytics.sendEvent(activity, "Detail Artikel", "Change Font", "medium");
                        this.contentAdapter.fontSize = 1;
                        this.contentAdapter.notifyDataSetChanged();
                    } else {
                        if (id == R.id.action_font_size_large) {
                            this.viewModel.settings.prefs.putInt(2, "font_size");
                            FragmentActivity activity = getActivity();
                            this.viewModel.analytics.sendEvent(activity, "Detail Artikel", "Change Font", "large");
                            this.contentAdapter.fontSize = 2;
                            this.contentAdapter.notifyDataSetChanged();
                        } else {
                            // Extra large sets the adapter field before sending the event. The
                            // order does not matter, because the rows are refreshed only by the
                            // notify call that follows.
                            if (id == R.id.action_font_size_xlarge) {
                                this.viewModel.settings.prefs.putInt(3, "font_size");
                                this.contentAdapter.fontSize = 3;
                                FragmentActivity activity = getActivity();
                                this.viewModel.analytics.sendEvent(activity, "Detail Artikel", "Change Font", "extra large");
                                this.contentAdapter.notifyDataSetChanged();
                            } else if (id == R.id.action_bookmark) {
                                if (!this.bookmarked) {
                                    if (this.viewModel.settings.newsStore.saveBookmark(this.article) == 0) {
                                        ArticleTracker bookmarkTracker = this.viewModel;
                                        bookmarkTracker.trackPanelTap(this.pageCode, bookmarkTracker.bookmarkAction, this.channelId);
                                        this.viewModel.trackBookmark(getActivity(), "Detail Artikel/Add Bookmark", this.article);
                                        String channelName = "";
                                        if (TextUtils.isEmpty(this.article.kanalParent)) {
                                            channelName = this.article.kanal;
                                        } else {
                                            channelName = this.article.kanalParent;
                                        }
                                        showSnackbar(getString(R.string.text_bookmark_saved), true);
                                        item.setIcon(R.drawable.ic_action_favorite_selected);
                                        this.bookmarked = true;
                                    }
                                } else {
                                    // Removal is keyed by shareUrl rather than the article object,
                                    // matching how onResume detects bookmarks. Only a true result
                                    // from deleteBookmark updates tracking, snackbar, icon and
                                    // flag.
                                    String url = this.shareUrl;
                                    if (this.viewModel.settings.newsStore.deleteBookmark(url)) {
                                        this.viewModel.trackBookmark(getActivity(), "Detail Artikel/Remove Bookmark", this.article);
                                        showSnackbar(getString(R.string.text_bookmark_deleted), false);
                                        item.setIcon(R.drawable.ic_action_favorite_normal);
                                        this.bookmarked = false;
                                    }
                                }
                            } else if (id == R.id.action_share) {
                                Context context = getContext();
                                RssDaoItem sharedArticle = this.article;
                                String title = sharedArticle.title;
                                String url = this.shareUrl;
                                String resume = sharedArticle.resume;
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT", title);
                                intent.putExtra("android.intent.extra.TEXT", url.concat("\n\n").concat(resume));
                                context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_share_prompt)));
                                // The channel name sent with the share event is the parent channel
                                // when that is non-empty, otherwise the article's own channel.
                                String channelName = "";
                                if (TextUtils.isEmpty(this.article.kanalParent)) {
                                    channelName = this.article.kanal;
                                } else {
                                    channelName = this.article.kanalParent;
                                }
                                this.viewModel.bookmarks.trackArticleEvent(AnalyticsTracker.CLICK_SHARE_BUTTON, this.article, null, null, null, channelName);
                                FragmentActivity activity = getActivity();
                                // Besides the article event, a separate share event carries the
                                // raw shareUrl, and then the panel tap is recorded with
                                // shareAction.
                                this.viewModel.analytics.sendEvent(activity, "Share", this.shareUrl, null);
                                ArticleTracker shareTracker = this.viewModel;
                                shareTracker.trackPanelTap(this.pageCode, shareTracker.shareAction, this.channelId);
                            }
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Clears and re-inflates the menu on every call, so the bookmark icon depends only on the
        // bookmarked flag. invalidateOptionsMenu in onResume and onViewCreated triggers this after
        // the flag may have changed.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_deep, menu);
        // menu_deep must contain action_bookmark; findItem returns null otherwise and setIcon
        // would fail.
        MenuItem item = menu.findItem(R.id.action_bookmark);
        if (this.bookmarked) {
            item.setIcon(R.drawable.ic_action_favorite_selected);
        } else {
            item.setIcon(R.drawable.ic_action_favorite_normal);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults must be at least as long as
        // permissions. With an empty permissions array, both counts are 0 and no toast is shown.
        int grantedCount = 0;
        // Worked example: two permissions with results granted and denied give grantedCount 1,
        // which is less than 2, so the toast is shown.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            }
        }
        // The toast appears for any request code whenever at least one permission was refused.
        if (grantedCount < permissions.length) {
            Toast.makeText(getActivity(), getString(R.string.error_storage_permission), Toast.LENGTH_LONG).show();
        }
        // Request code 6 is passed to the host's ChromeClient together with permissionHelper and
        // the host's navigator, and returns without calling super. Without a ChromeClient, or for
        // any other code, the result goes to super.
        if (requestCode == 6) {
            NewsDetailPagerActivity newsDetailPagerActivity = this.hostActivity;
            ChromeClient chromeClient = newsDetailPagerActivity.detailHelper;
            if (chromeClient != null) {
                chromeClient.handlePermissionGranted(this.permissionHelper, newsDetailPagerActivity.navigator);
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        // Runs on every return to the fragment, so a bookmark added or removed elsewhere is picked
        // up here before the menu is redrawn.
        super.onResume();
        ArticleTracker articleTracker = this.viewModel;
        String url = this.shareUrl;
        ArrayList bookmarkList = new ArrayList<>();
        NewsRepository newsRepository = articleTracker.settings;
        // Reads every column of every row in the RSS table whose channel is 'bookmark', through
        // the repository's raw database rather than a higher-level call.
        Cursor query = newsRepository.newsStore.database.query("RSS", (String[])null, "channel='bookmark'", (String[])null, (String)null, (String)null, (String)null);
        // Walks the cursor from the last row to the first, so bookmarkList holds rows in reverse
        // cursor order. For the URL match below the order does not matter. The final
        // moveToPrevious moves before the first row and only ends the walk.
        if (query.moveToLast()) {
            int count = query.getCount();
            for (int index = 0; index < count; index++) {
                bookmarkList.add(RssStore.readItemSummary(query));
                query.moveToPrevious();
            }
        }
        // The cursor is closed before matching, because each row has already been turned into an
        // RssDaoItem.
        query.close();
        // The article counts as bookmarked when a stored bookmark has the same URL
        boolean isBookmarked = false;
        if (bookmarkList.size() > 0) {
            Iterator it = bookmarkList.iterator();
            while (it.hasNext()) {
                RssDaoItem rssDaoItem = (RssDaoItem) it.next();
                // A null shareUrl can never match, so the article is then always treated as not
                // bookmarked. The loop stops at the first match.
                if (url != null && url.equals(rssDaoItem.URL)) {
                    isBookmarked = true;
                    break;
                }
            }
        }
        this.bookmarked = isBookmarked;
        if (getActivity() != null) {
            // Makes the activity call onPrepareOptionsMenu again so the icon reflects the
            // recomputed flag.
            getActivity().invalidateOptionsMenu();
        }
        if (this.article != null) {
            // Any non-zero rating counts as adult content and chooses the first of the two labels
            // sent with the screen parameters.
            boolean isAdult = this.article.rating != 0;
            ArticleTracker screenTracker = this.viewModel;
            String channel = this.channelId;
            RssDaoItem current = this.article;
            String newsId = current.news_id;
            int code = this.pageCode;
            String createdOriginal = current.created_original;
            String publishOriginal = current.publish_original;
            String keyword = current.keyword;
            String adultLabel = isAdult ? "dewasa" : "tidak";
            String reporter = current.reporter;
            String title = current.title;
            String kanalParent = current.kanalParent;
            String sourceTag = NewsDetailPagerActivity.TAG;
            int source = this.sourceType;
            AnalyticsTracker2 analyticsTracker2 = screenTracker.pageTracker;
            // Source 8 skips AnalyticsTracker2.registerArticle; the screen event below is still
            // sent for every source.
            if (source != 8) {
                AnalyticsTracker2.registerArticle(current);
            }
            // The screen parameters combine the article's fields with pageCode converted through
            // articleTypeLabel and two fixed strings, "1" and "detail", in the order the
            // constructor expects.
            FirebaseScreenDetailParam firebaseScreenDetailParam = new FirebaseScreenDetailParam(channel, newsId, AnalyticsTracker2.articleTypeLabel(code), createdOriginal, publishOriginal, keyword, "1", adultLabel, reporter, title, kanalParent, "detail");
            analyticsTracker2.trackArticleScreen(firebaseScreenDetailParam);
            LinkStore.addItem(newsId);
            InterstitialAdHolder interstitialAdHolder = this.presenter;
            FragmentActivity activity = getActivity();
            String parentId = this.article.kanalParentId;
            // An interstitial is requested on every resume, keyed by the article's parent channel
            // id, through a ListenerAdapter wrapping the presenter. Without a controller the
            // request is skipped.
            ListenerAdapter listenerAdapter = new ListenerAdapter(interstitialAdHolder, 0);
            DfpAdLoader interstitialLoader = interstitialAdHolder.getController();
            if (interstitialLoader != null) {
                interstitialLoader.loadInterstitialAd(activity, parentId, listenerAdapter);
            }
            // Live-report screens are sent only for an article whose id is "1" and that has both
            // channel names. Example: parent "News", channel "Sports", news_id "55", title "T"
            // gives "News/Sports/55/T/Live Report". Source 4 inserts "/Push Notification" before
            // "/Live Report" and passes the FCM registration id; other sources pass null. The id
            // field must be non-null because equals is called on it.
            if (this.sourceType == 4) {
                ArticleTracker liveTracker = this.viewModel;
                FragmentActivity liveActivity = getActivity();
                RssDaoItem liveArticle = this.article;
                if (liveArticle != null && liveArticle.id.equals("1") && !TextUtils.isEmpty(liveArticle.kanalParent)
                        && !TextUtils.isEmpty(liveArticle.kanal)) {
                    String screenName = liveArticle.kanalParent + "/" + liveArticle.kanal + "/" + liveArticle.news_id + "/" + liveArticle.title + "/Push Notification/Live Report";
                    liveTracker.analytics.sendScreenView(liveActivity, screenName);
                    AnalyticsHelper.trackScreenView(screenName, liveArticle.title, liveArticle.createdDate, liveArticle.pubTimestamp, liveArticle.URL, liveArticle.news_id, ArticleHelper.getChannelId(liveArticle), liveTracker.navigation.getFcmRegistrationId(),
                            null, 0, 0, liveTracker.settings.cache.userId, liveArticle.account_code, liveArticle.tag);
                }
            } else {
                ArticleTracker liveTracker = this.viewModel;
                FragmentActivity liveActivity = getActivity();
                RssDaoItem liveArticle = this.article;
                if (liveArticle != null && liveArticle.id.equals("1") && !TextUtils.isEmpty(liveArticle.kanalParent)
                        && !TextUtils.isEmpty(liveArticle.kanal)) {
                    String screenName = liveArticle.kanalParent + "/" + liveArticle.kanal + "/" + liveArticle.news_id + "/" + liveArticle.title + "/Live Report";
                    liveTracker.analytics.sendScreenView(liveActivity, screenName);
                    AnalyticsHelper.trackScreenView(screenName, liveArticle.title, liveArticle.createdDate, liveArticle.pubTimestamp, liveArticle.URL, liveArticle.news_id, ArticleHelper.getChannelId(liveArticle), null,
                            null, 0, 0, liveTracker.settings.cache.userId, liveArticle.account_code, liveArticle.tag);
                }
            }
            // The host's live indicator image is shown for live-update articles but never hidden
            // here. The host's header and footer are hidden on every resume.
            if (this.article.liveupdate) {
                this.attachedActivity.binding.image.setVisibility(View.VISIBLE);
            }
            NewsDetailPagerActivity pagerActivity = this.attachedActivity;
            ((View) pagerActivity.binding.header).setVisibility(View.GONE);
            ((View) pagerActivity.binding.footer).setVisibility(View.GONE);
            // Articles with comments turned off hide the host's floating action button.
            if (!this.article.comment) {
                this.attachedActivity.hideFab();
            }
            ArticleTracker detailTracker = this.viewModel;
            int detailPageCode = this.pageCode;
            RssDaoItem detailArticle = this.article;
            String parentName = detailArticle.kanalParent;
            // The parent channel name is lowercased, or an empty string is used when it is null,
            // and passed to BundleBuilder.concat with "/detail" to form the screen path for the
            // detail event. The event also carries the account's user id and login status.
            String screenPath = BundleBuilder.concat(parentName != null ? parentName.toLowerCase() : "", "/detail");
            AccountRepository account = detailTracker.helper;
            AnalyticsEvents.INSTANCE.trackScreen(screenPath, AnalyticsEvents.INSTANCE.buildDetailParams(detailPageCode, account.getUserId(), account.getLoginStatus(), detailArticle));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Counts one read per fragment instance. Example: a stored RATING_READ_COUNT of 4 becomes
        // 5; with no stored value the default 0 gives 1. Later onStart calls do nothing once
        // ratingCounted is true.
        if (this.article != null && !this.ratingCounted) {
            NewsRepository newsRepository = this.viewModel.settings;
            int readCount = newsRepository.prefs.preferences.getInt("RATING_READ_COUNT", 0) + 1;
            newsRepository.prefs.putInt(readCount, "RATING_READ_COUNT");
            this.ratingCounted = true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.binding.innerAppBar.secondaryToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden and the fixed deep-article title goes into the
            // toolbar's own text view. Home-as-up is enabled with the down-arrow icon, and its
            // taps arrive as android.R.id.home in onOptionsItemSelected.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_down);
            this.binding.innerAppBar.titleView.setText(getContext().getString(R.string.title_deep_article));
        }
        // Dereferences the article without a check, so the fragment must have been created with
        // ARG_ARTICLE_ITEM.
        this.binding.detailPageTitleView.setText(this.article.title);
        // The adapter receives the article, the parent channel as channel, the channel as
        // subChannel, channelId as sourceTag and pageCode as highlightColor before it is attached
        // to the RecyclerView.
        this.contentAdapter.article = this.article;
        this.contentAdapter.channel = this.parentChannel;
        this.contentAdapter.subChannel = this.channel;
        this.contentAdapter.sourceTag = this.channelId;
        this.contentAdapter.highlightColor = this.pageCode;
        ArticleTracker articleTracker = this.viewModel;
        Context context = getContext();
        // Dark mode chooses the "css_night" preference and light mode the "css" preference. A
        // stored stylesheet always wins; the built-in text below is used only when that key is
        // missing. The night default differs mainly in lighter text, link and border colours.
        boolean nightMode = AppUtils.isDarkMode(context.getResources());
        NewsRepository newsRepository = articleTracker.settings;
        ArticlePageAdapter articlePageAdapter = this.contentAdapter;
        if (nightMode) {
            articlePageAdapter.styleCss = newsRepository.prefs.preferences.getString("css_night",
                    "" +
                    "body {\r\n" +
                    "\tcolor: #fff;\r\n" +
                    "}\r\n" +
                    "a {\r\n" +
                    "\tcolor: #84C8FD;\r\n" +
                    "\ttext-decoration: none;\r\n" +
                    "font-weight:bold;\r\n" +
                    "}\r\n" +
                    "#twitter-widget-0 { width:100%; }\r\n" +
                    "\r\n" +
                    "/*s:image handler*/\r\n" +
                    ".pic_artikel_sisip { \r\n" +
                    "\tmargin-top:0;\r\n" +
                    "\tmargin-bottom:20px; \r\n" +
                    "}\r\n" +
                    ".pic_artikel_sisip .pic {\r\n" +
                    "\tmargin:0px;\r\n" +
                    "\tpadding:0px;\r\n" +
                    "\tline-height:130%;\r\n" +
                    "\ttext-align:left;\r\n" +
                    "\tdisplay:table-cell; \r\n" +
                    "\twidth:100%;  \r\n" +
                    "\tfont-size:12px;\r\n" +
                    "\tcolor:#666; \r\n" +
                    "}\r\n" +
                    ".pic_artikel_sisip .pic img {\r\n" +
                    "\twidth:100%;\r\n" +
                    "\tdisplay:block; \r\n" +
                    "\tmargin-bottom:5px;\r\n" +
                    "}\r\n" +
                    "/*e:image handler*/\r\n" +
                    "\r\n" +
                    "/* s:blockquote */ \r\n" +
                    "table.quotesisip {\r\n" +
                    "\tmargin: 0;\r\n" +
                    "\tborder: 0;\r\n" +
                    "\tfont-size: 100%;\r\n" +
                    "\tfont: inherit;\r\n" +
                    "\tvertical-align: baseline;\r\n" +
                    "\tborder-collapse: collapse;\r\n" +
                    "\tborder-spacing: 0; \r\n" +
                    "\tpadding: 15px;\r\n" +
                    "\twidth: 100% !important;\r\n" +
                    "\theight: auto !important;\r\n" +
                    "\tfloat: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".quotesisip blockquote { \r\n" +
                    "\tdisplay:block;\r\n" +
                    "\tfont-weight: bold;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\tmargin: 0;\r\n" +
                    "\tpadding: 15px 20px;\r\n" +
                    "\tline-height: 1.1;\r\n" +
                    "\tposition: relative;\r\n" +
                    "\tcolor: #fff;\r\n" +
                    "\tborder-top: 3px solid #fff;\r\n" +
                    "\tborder-bottom: 1px solid #fff;\r\n" +
                    "} \r\n" +
                    ".quotesisip blockquote cite {\r\n" +
                    "\tcolor: #999999;\r\n" +
                    "\tfont-size: 14px;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tfont-weight: normal;\r\n" +
                    "\tfont-style: normal;\r\n" +
                    "\tmargin-top: 10px;\r\n" +
                    "} \r\n" +
                    ".quotesisip blockquote cite:before {\r\n" +
                    "\tcontent: \"\\2014 \\2009\";\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".quotesisip blockquote.kanans {\r\n" +
                    "\t  \r\n" +
                    "} \r\n" +
                    "/* e:blockquote */\r\n" +
                    "\r\n" +
                    ".mostpopulardetikcom {\r\n" +
                    "\tdisplay: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "img {\r\n" +
                    "\twidth:100%;\r\n" +
                    "height:auto;\r\n" +
                    "} \r\n" +
                    "iframe{\r\n" +
                    "\twidth:100%;\r\n" +
                    "} \r\n" +
                    "\r\n" +
                    "/* --- e:detail --- */\r\n" +
                    "\r\n" +
                    "p { line-height:130% !important;}\r\n" +
                    "\r\n" +
                    ".topiksisip {\r\n" +
                    "\twidth: 100%;\r\n" +
                    "\tpadding: 15px;\r\n" +
                    "\tborder-top: 3px solid #fff;\r\n" +
                    "\tborder-bottom: 1px solid #fff;\r\n" +
                    "}\r\n" +
                    ".topik2 {\r\n" +
                    "\twidth:100%; \r\n" +
                    "}\r\n" +
                    ".topik2 .title { \r\n" +
                    "\tfont-weight: bold;\r\n" +
                    "}\r\n" +
                    ".topik2 ul {\r\n" +
                    "\tpadding:10px 10px 10px 0;\r\n" +
                    "\tmargin:0px 0px 0 18px;\r\n" +
                    "\tcolor:#7A7A7A;\r\n" +
                    "\tlist-style:disc outside;\r\n" +
                    "}\r\n" +
                    ".topik2 ul li {\r\n" +
                    "\tpadding:0 0 5px 0; \r\n" +
                    "\tmargin:0px;\r\n" +
                    "}\r\n" +
                    ".topik2 ul li a {\r\n" +
                    "\tcolor:#84C8FD;\r\n" +
                    "\tfont-weight:normal;\r\n" +
                    "\ttext-decoration: none;\r\n" +
                    "}\r\n" +
                    ".topik2 ul li h5 {\r\n" +
                    "\tfont-size:14px; margin: 0; padding: 0;\r\n" +
                    "}\r\n" +
                    ".link_sisip,\r\n" +
                    ".lihatjg,\r\n" +
                    ".linksisip {\r\n" +
                    "\tcolor: #fff;\r\n" +
                    "\tfont-weight: bold;\r\n" +
                    "}\r\n" +
                    ".link_sisip a,\r\n" +
                    ".lihatjg a span,\r\n" +
                    ".linksisip a {\r\n" +
                    "\tcolor: #84C8FD !important;\r\n" +
                    "\ttext-decoration: none;\r\n" +
                    "\tmargin-top: 5px;\r\n" +
                    "}\r\n" +
                    ".linksisipfoto {\r\n" +
                    "}\r\n" +
                    ".linksisipfoto a {\r\n" +
                    "\ttext-decoration: none;\r\n" +
                    "}\r\n" +
                    ".linksisipfoto h3 {\r\n" +
                    "\tfont-size: 12px;\r\n" +
                    "\tcolor: #CACACA;\r\n" +
                    "\tmargin: 0;\r\n" +
                    "\tpadding: 5px 10px;\r\n" +
                    "\tfont-weight: normal;\r\n" +
                    "\t\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".video_20_detik {\r\n" +
                    "        display: block;\r\n" +
                    "        width: 100%;\r\n" +
                    "        position: relative;\r\n" +
                    "    }\r\n" +
                    "    .video_20_detik img {\r\n" +
                    "        width: 100%;\r\n" +
                    "    }\r\n" +
                    "    .video_20_detik:after {\r\n" +
                    "        content: \"\";\r\n" +
                    "        position: absolute;\r\n" +
                    "        top: calc(50% - 5px);\r\n" +
                    "        left: calc(50% - 0px);\r\n" +
                    "        z-index: 3;\r\n" +
                    "        display: block;\r\n" +
                    "        border-top: 10px solid transparent;\r\n" +
                    "        border-bottom: 10px solid transparent;\r\n" +
                    "        border-left: 15px solid rgba(255,255,255,1);\r\n" +
                    "        opacity: 0.9;\r\n" +
                    "    }\r\n" +
                    "    .video_20_detik:before {\r\n" +
                    "        content: \"\";\r\n" +
                    "        position: absolute;\r\n" +
                    "        top: calc(50% - 24px);\r\n" +
                    "        left: calc(50% - 24px);\r\n" +
                    "        z-index: 2;\r\n" +
                    "        display: block;\r\n" +
                    "        width: 48px;\r\n" +
                    "        height: 48px;\r\n" +
                    "        border-radius: 100px;\r\n" +
                    "        border: 5px solid #fff;\r\n" +
                    "        opacity: 0.9;\r\n" +
                    "\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    ".Opta tr {\r\n" +
                    "color: #000 !important;\r\n" +
                    "}\r\n" +
                    "p:nth-of-type(1) {\r\n" +
                    "    display: inline;\r\n" +
                    "}\r\n" +
                    "/* --- update CSS iframe video --- */\r\n" +
                    "#video_play, .dugout-video{\r\n" +
                    "    margin: 15px 0;\r\n" +
                    "}\r\n" +
                    "/* --- update CSS counterviews --- */\r\n" +
                    ".ratiobox { position: relative; display: block; height: 0; overflow: hidden; padding-bottom: 100%; -webkit-transition: all 0.4s ease-in-out 0s; -moz-transition: all 0.4s ease-in-out 0s; -ms-transition: all 0.4s ease-in-out 0s; -o-transition: all 0.4s ease-in-out 0s; transition: all 0.4s ease-in-out 0s; }\r\n" +
                    "\r\n" +
                    ".ratiobox iframe { position: absolute; width: 100%; height: 100%; }\r\n" +
                    "\r\n" +
                    ".ratiobox--16-9 { padding-bottom: calc(56.25% + 15px) }\r\n" +
                    "\r\n" +
                    ".ratiobox.pdb-counter { padding-bottom: calc(56.25% + 45px) !important; }\r\n" +
                    "\r\n" +
                    ".sisip_video_ds{\r\n" +
                    "margin-bottom:15px;\r\n" +
                    "}\r\n" +
                    ".sisip_video_ds::after {\r\n" +
                    "  content: \"\";\r\n" +
                    "  clear: both;\r\n" +
                    "  display: table;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "/* --- update CSS tabel-resep --- */\r\n" +
                    ".table-resep {\r\n" +
                    "\twidth: 100%;\r\n" +
                    "\tborder-spacing: 0;\r\n" +
                    "\tposition: relative;\r\n" +
                    "\tborder-top: 2px solid #444;\r\n" +
                    "\tborder-bottom: 2px solid #444;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep td {\r\n" +
                    "\tfont-weight: bold;\r\n" +
                    "\tpadding: 10px 0;\r\n" +
                    "\tborder-bottom: 1px solid #CDCDCD;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep td:first-child {\r\n" +
                    "\tfont-weight: normal;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "@media screen and (max-width: 320px) {\r\n" +
                    "\t.table-resep td:first-child {\r\n" +
                    "\t\twidth: 133px;\r\n" +
                    "\t}\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep td:nth-child(3) {\r\n" +
                    "\ttext-align: right;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep tr:last-child td {\r\n" +
                    "\tborder-bottom: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep .total_time,.table-resep .recipe_yield {\r\n" +
                    "\twidth: 155px;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep.table-resep__howto td:first-child {\r\n" +
                    "\tfont-weight: bold;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__detail {\r\n" +
                    "\tborder-top: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                    "\twidth: 200px;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "@media screen and (max-width: 320px) {\r\n" +
                    "\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                    "\t\twidth: 133px;\r\n" +
                    "\t}\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "@media screen and (min-width: 750px) {\r\n" +
                    "\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                    "\t\twidth: 550px;\r\n" +
                    "\t}\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n" +
                    "\tcontent: ' ';\r\n" +
                    "\tright: 0;\r\n" +
                    "\twidth: 65px;\r\n" +
                    "\theight: 35px;\r\n" +
                    "\tposition: absolute;\r\n" +
                    "\tborder-bottom: 1px solid #CDCDCD;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "@media screen and (max-width: 320px) {\r\n" +
                    "\t.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n" +
                    "\t\twidth: 43px;\r\n" +
                    "\t\theight: 31px;\r\n" +
                    "\t}\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto {\r\n" +
                    "\tborder-top: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto td {\r\n" +
                    "\tborder-bottom: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .ingredients {\r\n" +
                    "\tpadding-top: 0;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .ingredients ul {\r\n" +
                    "\tmargin: 0;\r\n" +
                    "\tpadding-left: 0;\r\n" +
                    "\tfont-weight: normal;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .ingredients ul li {\r\n" +
                    "\tlist-style: none;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .ingredients ul li:before {\r\n" +
                    "\tcontent: \"\\2713\";\r\n" +
                    "\tpadding-right: 5px;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .ingredients:after {\r\n" +
                    "\theight: 10px;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .instructions {\r\n" +
                    "\tpadding-top: 0;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .instructions ol {\r\n" +
                    "\tmargin: 0;\r\n" +
                    "\tfont-weight: normal;\r\n" +
                    "\tpadding-left: 27px;\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    ".table-resep__howto .instructions ol li {\r\n" +
                    "\tpadding: 5px;\r\n" +
                    "}\r\n" +
                    "/* --- update CSS tabel-oto-inet --- */\r\n" +
                    ".tableSpec {\r\n" +
                    "    max-width: 100%;\r\n" +
                    "    width: 100%;\r\n" +
                    "    color: #727374;\r\n" +
                    "    font-size: 13px;\r\n" +
                    "    overflow: hidden;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr td {\r\n" +
                    "    border: 1px solid #f1f2f3;\r\n" +
                    "    padding: 7px 10px;\r\n" +
                    "    color:#fff;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr td:first-child {\r\n" +
                    "    background: #f7f8f9;\r\n" +
                    "    font-weight: bold;\r\n" +
                    "    width: 40%;\r\n" +
                    "    color:#585858;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr td:nth-child(2) {\r\n" +
                    "    display: none;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr td.title {\r\n" +
                    "    font-size: 16px;\r\n" +
                    "    line-height: 1.5;\r\n" +
                    "    background: none;\r\n" +
                    "    font-weight: normal;\r\n" +
                    "    color: #fff;\r\n" +
                    "    border:none;\r\n" +
                    "    padding:5px 10px 5px 0;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr:hover td {\r\n" +
                    "    background: #ffffe6;\r\n" +
                    "    color: #585858;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr:hover td.title {\r\n" +
                    "    background: none;\r\n" +
                    "}\r\n" +
                    ".tableSpec tr:hover td.title--alt {\r\n" +
                    "    background: #f7f8f9;\r\n" +
                    "}\r\n" +
                    ".tableSpec__caption {\r\n" +
                    "    font-weight: bold;\r\n" +
                    "    font-size: 16px;\r\n" +
                    "    line-height: 24px;\r\n" +
                    "    margin-bottom: 10px;\r\n" +
                    "    background: none;\r\n" +
                    "    color: #222;\r\n" +
                    "}\r\n" +
                    ".tableSpec__caption tr td {\r\n" +
                    "    border: 0;\r\n" +
                    "    padding: 0;\r\n" +
                    "}\r\n" +
                    ".tableSpec__caption tr td:first-child {\r\n" +
                    "    background: none;\r\n" +
                    "}\r\n" +
                    ".tableSpec__caption tr:hover td {\r\n" +
                    "    background: none;\r\n" +
                    "}\r\n" +
                    ""
            );
        } else {
            // Light-mode counterpart with dark text and blue links. It also lacks the night
            // sheet's rule for .Opta table rows.
            articlePageAdapter.styleCss = newsRepository.prefs.preferences.getString("css",
                "" +
                "body {\r\n" +
                "}\r\n" +
                "a {\r\n" +
                "\tcolor: #21409a;\r\n" +
                "\ttext-decoration: none;\r\n" +
                "font-weight:bold;\r\n" +
                "}\r\n" +
                "#twitter-widget-0 { width:100%; }\r\n" +
                "\r\n" +
                "/*s:image handler*/\r\n" +
                ".pic_artikel_sisip { \r\n" +
                "\tmargin-top:0;\r\n" +
                "\tmargin-bottom:20px; \r\n" +
                "}\r\n" +
                ".pic_artikel_sisip .pic {\r\n" +
                "\tmargin:0px;\r\n" +
                "\tpadding:0px;\r\n" +
                "\tline-height:130%;\r\n" +
                "\ttext-align:left;\r\n" +
                "\tdisplay:table-cell; \r\n" +
                "\twidth:100%;  \r\n" +
                "\tfont-size:12px;\r\n" +
                "\tcolor:#666; \r\n" +
                "}\r\n" +
                ".pic_artikel_sisip .pic img {\r\n" +
                "\twidth:100%;\r\n" +
                "\tdisplay:block; \r\n" +
                "\tmargin-bottom:5px;\r\n" +
                "}\r\n" +
                "/*e:image handler*/\r\n" +
                "\r\n" +
                "/* s:blockquote */ \r\n" +
                "table.quotesisip {\r\n" +
                "\tmargin: 0;\r\n" +
                "\tborder: 0;\r\n" +
                "\tfont-size: 100%;\r\n" +
                "\tfont: inherit;\r\n" +
                "\tvertical-align: baseline;\r\n" +
                "\tborder-collapse: collapse;\r\n" +
                "\tborder-spacing: 0; \r\n" +
                "\tpadding: 15px;\r\n" +
                "\twidth: 100% !important;\r\n" +
                "\theight: auto !important;\r\n" +
                "\tfloat: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".quotesisip blockquote { \r\n" +
                "\tdisplay:block;\r\n" +
                "\tfont-weight: bold;\r\n" +
                "\twidth: auto;\r\n" +
                "\tmargin: 0;\r\n" +
                "\tpadding: 15px 20px;\r\n" +
                "\tline-height: 1.1;\r\n" +
                "\tposition: relative;\r\n" +
                "\tcolor: #585858;\r\n" +
                "\tborder-top: 3px solid #000;\r\n" +
                "\tborder-bottom: 1px solid #000;\r\n" +
                "} \r\n" +
                ".quotesisip blockquote cite {\r\n" +
                "\tcolor: #999999;\r\n" +
                "\tfont-size: 14px;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tfont-weight: normal;\r\n" +
                "\tfont-style: normal;\r\n" +
                "\tmargin-top: 10px;\r\n" +
                "} \r\n" +
                ".quotesisip blockquote cite:before {\r\n" +
                "\tcontent: \"\\2014 \\2009\";\r\n" +
                "}\r\n" +
                "\r\n" +
                ".quotesisip blockquote.kanans {\r\n" +
                "\t  \r\n" +
                "} \r\n" +
                "/* e:blockquote */\r\n" +
                "\r\n" +
                ".mostpopulardetikcom {\r\n" +
                "\tdisplay: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                "img {\r\n" +
                "\twidth:100%;\r\n" +
                "height:auto;\r\n" +
                "} \r\n" +
                "iframe{\r\n" +
                "\twidth:100%;\r\n" +
                "} \r\n" +
                "\r\n" +
                "/* --- e:detail --- */\r\n" +
                "\r\n" +
                "p { line-height:130% !important;}\r\n" +
                "\r\n" +
                ".topiksisip {\r\n" +
                "\twidth: 100%;\r\n" +
                "\tpadding: 15px;\r\n" +
                "\tborder-top: 3px solid #000;\r\n" +
                "\tborder-bottom: 1px solid #000;\r\n" +
                "}\r\n" +
                ".topik2 {\r\n" +
                "\twidth:100%; \r\n" +
                "}\r\n" +
                ".topik2 .title { \r\n" +
                "\tfont-weight: bold;\r\n" +
                "}\r\n" +
                ".topik2 ul {\r\n" +
                "\tpadding:10px 10px 10px 0;\r\n" +
                "\tmargin:0px 0px 0 18px;\r\n" +
                "\tcolor:#7A7A7A;\r\n" +
                "\tlist-style:disc outside;\r\n" +
                "}\r\n" +
                ".topik2 ul li {\r\n" +
                "\tpadding:0 0 5px 0; \r\n" +
                "\tmargin:0px;\r\n" +
                "}\r\n" +
                ".topik2 ul li a {\r\n" +
                "\tcolor:#0B6097;\r\n" +
                "\tfont-weight:normal;\r\n" +
                "\ttext-decoration: none;\r\n" +
                "}\r\n" +
                ".topik2 ul li h5 {\r\n" +
                "\tfont-size:14px; margin: 0; padding: 0;\r\n" +
                "}\r\n" +
                ".link_sisip,\r\n" +
                ".lihatjg,\r\n" +
                ".linksisip {\r\n" +
                "\tcolor: #636B81;\r\n" +
                "\tfont-weight: bold;\r\n" +
                "}\r\n" +
                ".link_sisip a,\r\n" +
                ".lihatjg a span,\r\n" +
                ".linksisip a {\r\n" +
                "\tcolor: #21409a !important;\r\n" +
                "\ttext-decoration: none;\r\n" +
                "\tmargin-top: 5px;\r\n" +
                "}\r\n" +
                ".linksisipfoto {\r\n" +
                "}\r\n" +
                ".linksisipfoto a {\r\n" +
                "\ttext-decoration: none;\r\n" +
                "}\r\n" +
                ".linksisipfoto h3 {\r\n" +
                "\tfont-size: 12px;\r\n" +
                "\tcolor: #7D7D7D;\r\n" +
                "\tmargin: 0;\r\n" +
                "\tpadding: 5px 10px;\r\n" +
                "\tfont-weight: normal;\r\n" +
                "\t\r\n" +
                "}\r\n" +
                "\r\n" +
                ".video_20_detik {\r\n" +
                "        display: block;\r\n" +
                "        width: 100%;\r\n" +
                "        position: relative;\r\n" +
                "    }\r\n" +
                "    .video_20_detik img {\r\n" +
                "        width: 100%;\r\n" +
                "    }\r\n" +
                "    .video_20_detik:after {\r\n" +
                "        content: \"\";\r\n" +
                "        position: absolute;\r\n" +
                "        top: calc(50% - 5px);\r\n" +
                "        left: calc(50% - 0px);\r\n" +
                "        z-index: 3;\r\n" +
                "        display: block;\r\n" +
                "        border-top: 10px solid transparent;\r\n" +
                "        border-bottom: 10px solid transparent;\r\n" +
                "        border-left: 15px solid rgba(255,255,255,1);\r\n" +
                "        opacity: 0.9;\r\n" +
                "    }\r\n" +
                "    .video_20_detik:before {\r\n" +
                "        content: \"\";\r\n" +
                "        position: absolute;\r\n" +
                "        top: calc(50% - 24px);\r\n" +
                "        left: calc(50% - 24px);\r\n" +
                "        z-index: 2;\r\n" +
                "        display: block;\r\n" +
                "        width: 48px;\r\n" +
                "        height: 48px;\r\n" +
                "        border-radius: 100px;\r\n" +
                "        border: 5px solid #fff;\r\n" +
                "        opacity: 0.9;\r\n" +
                "    }\r\n" +
                "p:nth-of-type(1) {\r\n" +
                "    display: inline;\r\n" +
                "}\r\n" +
                "/* --- update CSS iframe video --- */\r\n" +
                "#video_play, .dugout-video{\r\n" +
                "    margin: 15px 0;\r\n" +
                "}\r\n" +
                "/* --- update CSS counterviews --- */\r\n" +
                ".ratiobox { position: relative; display: block; height: 0; overflow: hidden; padding-bottom: 100%; -webkit-transition: all 0.4s ease-in-out 0s; -moz-transition: all 0.4s ease-in-out 0s; -ms-transition: all 0.4s ease-in-out 0s; -o-transition: all 0.4s ease-in-out 0s; transition: all 0.4s ease-in-out 0s; }\r\n" +
                "\r\n" +
                ".ratiobox iframe { position: absolute; width: 100%; height: 100%; }\r\n" +
                "\r\n" +
                ".ratiobox--16-9 { padding-bottom: calc(56.25% + 15px) }\r\n" +
                "\r\n" +
                ".ratiobox.pdb-counter { padding-bottom: calc(56.25% + 45px) !important; }\r\n" +
                "\r\n" +
                ".sisip_video_ds{\r\n" +
                "margin-bottom:15px;\r\n" +
                "}\r\n" +
                ".sisip_video_ds::after {\r\n" +
                "  content: \"\";\r\n" +
                "  clear: both;\r\n" +
                "  display: table;\r\n" +
                "}\r\n" +
                "\r\n" +
                "/* --- update CSS tabel-resep --- */\r\n" +
                ".table-resep {\r\n" +
                "\twidth: 100%;\r\n" +
                "\tborder-spacing: 0;\r\n" +
                "\tposition: relative;\r\n" +
                "\tborder-top: 2px solid #444;\r\n" +
                "\tborder-bottom: 2px solid #444;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep td {\r\n" +
                "\tfont-weight: bold;\r\n" +
                "\tpadding: 10px 0;\r\n" +
                "\tborder-bottom: 1px solid #CDCDCD;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep td:first-child {\r\n" +
                "\tfont-weight: normal;\r\n" +
                "}\r\n" +
                "\r\n" +
                "@media screen and (max-width: 320px) {\r\n" +
                "\t.table-resep td:first-child {\r\n" +
                "\t\twidth: 133px;\r\n" +
                "\t}\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep td:nth-child(3) {\r\n" +
                "\ttext-align: right;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep tr:last-child td {\r\n" +
                "\tborder-bottom: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep .total_time,.table-resep .recipe_yield {\r\n" +
                "\twidth: 155px;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep.table-resep__howto td:first-child {\r\n" +
                "\tfont-weight: bold;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__detail {\r\n" +
                "\tborder-top: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                "\twidth: 200px;\r\n" +
                "}\r\n" +
                "\r\n" +
                "@media screen and (max-width: 320px) {\r\n" +
                "\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                "\t\twidth: 133px;\r\n" +
                "\t}\r\n" +
                "}\r\n" +
                "\r\n" +
                "@media screen and (min-width: 750px) {\r\n" +
                "\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n" +
                "\t\twidth: 550px;\r\n" +
                "\t}\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n" +
                "\tcontent: ' ';\r\n" +
                "\tright: 0;\r\n" +
                "\twidth: 65px;\r\n" +
                "\theight: 35px;\r\n" +
                "\tposition: absolute;\r\n" +
                "\tborder-bottom: 1px solid #CDCDCD;\r\n" +
                "}\r\n" +
                "\r\n" +
                "@media screen and (max-width: 320px) {\r\n" +
                "\t.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n" +
                "\t\twidth: 43px;\r\n" +
                "\t\theight: 31px;\r\n" +
                "\t}\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto {\r\n" +
                "\tborder-top: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto td {\r\n" +
                "\tborder-bottom: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .ingredients {\r\n" +
                "\tpadding-top: 0;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .ingredients ul {\r\n" +
                "\tmargin: 0;\r\n" +
                "\tpadding-left: 0;\r\n" +
                "\tfont-weight: normal;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .ingredients ul li {\r\n" +
                "\tlist-style: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .ingredients ul li:before {\r\n" +
                "\tcontent: \"\\2713\";\r\n" +
                "\tpadding-right: 5px;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .ingredients:after {\r\n" +
                "\theight: 10px;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .instructions {\r\n" +
                "\tpadding-top: 0;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .instructions ol {\r\n" +
                "\tmargin: 0;\r\n" +
                "\tfont-weight: normal;\r\n" +
                "\tpadding-left: 27px;\r\n" +
                "}\r\n" +
                "\r\n" +
                ".table-resep__howto .instructions ol li {\r\n" +
                "\tpadding: 5px;\r\n" +
                "}\r\n" +
                "\r\n" +
                "/* --- update CSS tabel-inet-oto --- */\r\n" +
                "\r\n" +
                ".tableSpec {\r\n" +
                "    max-width: 100%;\r\n" +
                "    width: 100%;\r\n" +
                "    color: #727374;\r\n" +
                "    font-size: 13px;\r\n" +
                "    overflow: hidden;\r\n" +
                "}\r\n" +
                ".tableSpec tr td {\r\n" +
                "    border: 1px solid #f1f2f3;\r\n" +
                "    padding: 7px 10px;\r\n" +
                "}\r\n" +
                ".tableSpec tr td:first-child {\r\n" +
                "    background: #f7f8f9;\r\n" +
                "    font-weight: bold;\r\n" +
                "    width: 40%;\r\n" +
                "}\r\n" +
                ".tableSpec tr td:nth-child(2) {\r\n" +
                "    display: none;\r\n" +
                "}\r\n" +
                ".tableSpec tr td.title {\r\n" +
                "    padding: 5px 10px;\r\n" +
                "    font-size: 16px;\r\n" +
                "    line-height: 1.5;\r\n" +
                "    background: none;\r\n" +
                "    font-weight: normal;\r\n" +
                "    color: #000;\r\n" +
                "}\r\n" +
                ".tableSpec tr:hover td {\r\n" +
                "    background: #ffffe6;\r\n" +
                "}\r\n" +
                ".tableSpec tr:hover td.title {\r\n" +
                "    background: none;\r\n" +
                "}\r\n" +
                ".tableSpec tr:hover td.title--alt {\r\n" +
                "    background: #f7f8f9;\r\n" +
                "}\r\n" +
                ".tableSpec__caption {\r\n" +
                "    font-weight: bold;\r\n" +
                "    font-size: 16px;\r\n" +
                "    line-height: 24px;\r\n" +
                "    margin-bottom: 10px;\r\n" +
                "    background: none;\r\n" +
                "    color: #222;\r\n" +
                "}\r\n" +
                ".tableSpec__caption tr td {\r\n" +
                "    border: 0;\r\n" +
                "    padding: 0;\r\n" +
                "}\r\n" +
                ".tableSpec__caption tr td:first-child {\r\n" +
                "    background: none;\r\n" +
                "}\r\n" +
                ".tableSpec__caption tr:hover td {\r\n" +
                "    background: none;\r\n" +
                "}\r\n" +
                "\r\n" +
                "");
        }
        // Callback bound to this fragment for events raised by article rows.
        this.contentAdapter.listener = new ArticlePageAdapter.ArticlePageCallback(this);
        this.binding.contentRecyclerView.setHasFixedSize(true);
        // false keeps items in normal order.
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.binding.contentRecyclerView.setLayoutManager(this.layoutManager);
        this.binding.contentRecyclerView.setAdapter(this.contentAdapter);
        // The back-button view's drawable must be an AnimationDrawable. Live-update articles start
        // the animation and show it with the updated-date line; other articles stop it and hide
        // both views.
        AnimationDrawable liveDrawable = (AnimationDrawable) this.binding.btnBackFragment.getDrawable();
        if (this.article.liveupdate) {
            liveDrawable.start();
            this.binding.btnBackFragment.setVisibility(View.VISIBLE);
            this.binding.detailPageUpdatedDateTextView.setVisibility(View.VISIBLE);
        } else {
            liveDrawable.stop();
            this.binding.btnBackFragment.setVisibility(View.GONE);
            this.binding.detailPageUpdatedDateTextView.setVisibility(View.GONE);
        }
        // Redraws the menu now that the view exists, so the bookmark icon and items match the
        // current state.
        getActivity().invalidateOptionsMenu();
        // Tapping the ad head view opens a full-screen dialog listing the article's key-event
        // pages, or shows a toast when there are none.
        this.binding.adHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewsDetailFragment fragment = NewsDetailFragment.this;
                // Only pages flagged as key events are listed in the page dialog
                ArrayList<InnerPageItem> innerPagerItems = new ArrayList<>();
                // pageItem must be non-null. Pages keep their original order in the filtered list.
                int size = fragment.article.pageItem.size();
                for (int i = 0; i < size; i++) {
                    InnerPageItem innerPageItem = fragment.article.pageItem.get(i);
                    if (innerPageItem.mKeyEvent) {
                        innerPagerItems.add(innerPageItem);
                    }
                }
                // No key-event pages: a short toast replaces the dialog and nothing else changes.
                if (innerPagerItems.size() <= 0) {
                    Toast.makeText(fragment.getActivity(), fragment.getContext().getString(R.string.text_no_key_event), Toast.LENGTH_SHORT).show();
                    return;
                }
                Context context = fragment.getContext();
                fragment.pageListDialog = new Dialog(context);
                // Window features must be requested before
                // setContentView, so these two calls cannot be swapped.
                fragment.pageListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.pageListDialog.setContentView(R.layout.dialog_pager_detail);
                if (fragment.pageListDialog.getWindow() != null) {
                    Window window = fragment.pageListDialog.getWindow();
                    Resources res = fragment.getResources();
                    window.setBackgroundDrawable(new ColorDrawable(res.getColor(R.color.sharelink_bottom)));
                    // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions
                    // on top of the coloured background.
                    fragment.pageListDialog.getWindow().setLayout(-1, -1);
                }
                ((FrameLayout) fragment.pageListDialog.findViewById(R.id.btnClose)).setOnClickListener(new ClickDispatcher2(fragment, 2));
                // Replacing the adapter's list on each opening drops pages from any earlier
                // opening. The adapter and its listener are shared across dialogs, but each dialog
                // gets a new layout manager.
                fragment.innerPageAdapter.items = innerPagerItems;
                fragment.dialogLayoutManager = new LinearLayoutManager(fragment.getContext());
                RecyclerView innerPageRecyclerView = (RecyclerView) fragment.pageListDialog.findViewById(R.id.content_page_recycler_view);
                innerPageRecyclerView.setAdapter(fragment.innerPageAdapter);
                innerPageRecyclerView.setLayoutManager(fragment.dialogLayoutManager);
                Context ctx = fragment.getContext();
                DividerDecoration decoration = new DividerDecoration();
                decoration.height = ctx.getResources().getDimensionPixelSize(R.dimen.divider_height);
                // Each dialog inflates a new RecyclerView, so exactly one divider decoration is
                // attached per list and decorations do not pile up across openings.
                innerPageRecyclerView.addItemDecoration(decoration);
                int position = fragment.scrollPosition;
                if (position != 0) {
                    fragment.dialogLayoutManager.scrollToPosition(position);
                }
                // The listener gets the filtered list, so a click position indexes key-event
                // pages, not the full pageItem list.
                fragment.innerPageAdapter.listener = new InnerPageClickListener(fragment, innerPagerItems, 0);
                // The dialog is shown only after adapter, layout manager, decoration and listener
                // are all in place.
                fragment.pageListDialog.show();
            }
        });
    }

    @Override
    public final void initViews() {
        // Sets the same back-references as onCreate, so presenter callbacks can reach this
        // fragment again after releaseViews.
        this.viewModel.view = this;
        this.presenter.view = this;
    }

    @Override
    public final void releaseViews() {
        // Clears the same back-references as onDestroyView but leaves binding as it is.
        this.viewModel.view = null;
        this.presenter.view = null;
    }
}
