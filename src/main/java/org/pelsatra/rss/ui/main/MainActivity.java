/*
 * Runs the app's main screen. onCreate builds a BreakingNewsPresenter from the dependency
 * component, checks that each required child view exists and binds them into a PlayerBinding.
 * Later code swaps fragments in container 2131362176 as the bottom navigation, the back key, deep
 * links and search results require. The activity is the presenter's MainView, so the presenter
 * calls back into it for dialogs, the update prompt, the toolbar header and the floating
 * breaking-news fragment, and it reads shared preferences through the presenter's settings and
 * prefs repositories. Fields such as isSearchActive, openedChannel, isPendingRefresh and
 * isBreakingNewsHidden carry state between these callbacks and the lifecycle hooks. onCreate must
 * set binding, loadingHelper and the presenter's references before anything else runs, because
 * methods such as showEmptyState, onBackPressed and updateProfileHeader use them without null
 * checks.
 */
package org.pelsatra.rss.ui.main;

import tasks.ActivityRunnable;

import app.click.ActionRunnable;
import app.click.ClickDispatcher;
import app.click.ImageUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;

import app.analytics.dispatch.BundleBuilder;

import app.dao.NewsRepository;
import app.dao.SocketState;
import app.dao.SuccessCheckCallback;

import app.adapter2.DispatchClickListener;
import app.adapter2.ListenerAdapter;

import app.rss.dao.ChannelDao;
import app.rss.dao.PreferenceStore;

import app.news.list.ListClickListener;

import app.detail.holder.ItemClickListener;

import layouts.ActivityCommentLiveBinding;

import app.article.adapter.SwitchCallback;

import media.AudioManagerLookupTask;

import cache.CacheCleaner;

import animation.Holder;

import app.net.ApiFactory;

import permission.OpenSettingsListener;

import app.repository.AccountRepository;
import app.repository.AdRepository;
import app.repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.VideoRepository;

import app.feed.ChannelFragment;

import popup.PopupBinding;

import app.databinding.PlayerBinding;
import app.databinding.SwipeListBinding;


import navigation.IntentHelper;

import app.component.AppComponent;

import app.ui.panel.IndexShortFragment;

import app.di.ActivityHolder;

import app.channel.ChannelTabsFragment;

import app.remoteconfig.RemoteConfigLoader;

import app.dialog.DialogDismissListener;

import util.text.StringTruncator;

import splash.SplashLoader;

import app.base.BaseActivity;
import app.base.MvpView;

import app.services.ui.ServicesFragment;

import app.beltalix.FloatingBreakingNewsFragment;

import comment.CommentSheetFragment;

import ui.video.VideoFragment;

import okhttp3.OkHttpClient;

import app.dialog2.AlertDialogHolder;

import app.shorts.ShortsFragment;
import app.shorts.ShortsFragment2;

import app.ui.dialog.OptionsSheet;
import app.ui.dialog.TitleSheet;

import update.CloseAppListener;

import app.view.ViewFinder;

import discussion.ArticleDiscussionFragment;

import explore.ExploreFragment;

import helpers.StringBuilderHelper;

import app.feedlist.MultiCallbackDispatcher;

import app.breakingnews.presenter.BottomNavLayoutListener;
import app.breakingnews.presenter.BreakingNewsPresenter;
import app.breakingnews.presenter.CommentResultListener;
import app.breakingnews.presenter.CustomButtonVisibilityListener;
import app.breakingnews.presenter.DeepLinkHandler;
import app.breakingnews.presenter.LogoClickListener;
import app.breakingnews.presenter.MainMenuClickListener;
import app.breakingnews.presenter.MainView;
import app.breakingnews.presenter.NightModeListener;
import app.breakingnews.presenter.OpenUrlDialogListener;
import app.breakingnews.presenter.ScanTvClickListener;
import app.breakingnews.presenter.ServicesResponseConsumer;
import app.breakingnews.presenter.VideoResponseConsumer;

import app.mili.web.MiliWebFragment;

import app.util3.AppUtils;
import app.util3.DataHolder;
import app.util3.DialogFactory;
import app.util3.FutureContinuation;
import app.util3.LinkClassifier;
import app.util3.LinkStore;
import util.UiUtils;

import app.ads.DfpAdLoader;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.video.Shorts;
import org.pelsatra.rss.data.model.pojo.ModelFloatingQR;
import org.pelsatra.rss.data.model.pojo.ModelFloatingURL;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.pelsatra.rss.data.model.pojo.UpdaterResponse;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;
import org.pelsatra.rss.util.CustomButton;

public class MainActivity extends BaseActivity implements MainView, NavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, SplashLoader.SplashCallback, ShortsFragment.ShortsContainerListener, ExploreFragment.ExploreFragmentListener, ShortsFragment2.OnShortsListener, OptionsSheet.Callback2, TitleSheet.Callback2, VideoFragment.VideoFragmentListener, ArticleDiscussionFragment.DiscussionHostListener, IndexShortFragment.IndexShortFragmentListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Hour of day, 0 to 23, read once in onCreate. showNewsFeed offers the night-mode dialog only
     * when it is 19 or later or 7 or earlier. The value is not read again while the activity
     * lives.
     */
    public int hourOfDay;
    /**
     * Set by showNewsFeed when it builds the dialog. onStop dismisses it and clears the field, but
     * only if it is still showing at that moment.
     */
    public Dialog nightModeDialog;
    /**
     * Runnable that onStart posts to mainHandler with a one-second delay. onStop removes it, so it
     * does not run once the screen has stopped.
     */
    public ActionRunnable delayedRunnable;
    /**
     * Holds the one progress dialog that showEmptyState creates and onVideoLoaded dismisses. It is
     * created in onCreate, and both methods read it without a null check.
     */
    public AlertDialogHolder loadingHelper;
    /**
     * Views bound in onCreate. Each use casts its members to a concrete widget type such as
     * BottomNavigationView or CustomButton.
     */
    public PlayerBinding binding;
    /**
     * Loader made by the latest showUpdate call. The four splash downloads report to it, and it
     * reports back to this activity through SplashCallback.
     */
    public SplashLoader splashLoader;
    /**
     * Time of the last back press that showed the exit toast. handleBackNavigation finishes the
     * activity when the next press comes within 2000 ms of it.
     */
    public long lastBackPressTime;
    /**
     * Created in onCreate and given this activity as both its view and its mainActivity. Most UI
     * decisions and tracking calls go through it.
     */
    public BreakingNewsPresenter mainPresenter;
    public AppCompatImageView toolbarLogo;
    /**
     * Channel whose content is shown. onCreate sets it to the stored channel with id "2", and a
     * search result replaces it with a synthetic SEARCH channel.
     */
    public ChannelItem currentChannel;
    /**
     * Parent of the current channel. It is null for the default channel and for search.
     * setupPromoHeader reads its promo images, icon, title and tracker URL.
     */
    public ChannelItem parentChannel;
    /**
     * Read by onBackPressed for the tracking category, by closeSearch for the toolbar icon and by
     * onResume to decide on the promo header. The back handling for item 2131362866 sets it back
     * to null.
     */
    public ChannelItem openedChannel;
    /**
     * Set to 2131362863 in onCreate, before the channel tabs are first shown.
     */
    public int selectedMenuId;
    /**
     * The sheets are created once with the activity and reused. loginBottomSheet and
     * commentBottomSheet are shown only after an isAdded check, so a second request while one is
     * up is ignored.
     */
    public final OptionsSheet infoBottomSheet = new OptionsSheet();
    public final TitleSheet loginBottomSheet = new TitleSheet();
    public final CommentSheetFragment commentBottomSheet = new CommentSheetFragment();
    public int pendingRequest = 0;
    public boolean isReady = false;
    /**
     * Both search flags are set when a search result opens the SEARCH fragment, and closeSearch
     * clears them. onBackPressed tests isSearchActive before any other back handling.
     */
    public boolean isSearchActive = false;
    public boolean isSearchVisible = false;
    /**
     * When true, the back handling for item 2131362866 clears it and selects that same item again.
     */
    public boolean shouldReturnToHome = false;
    public String nightModeValue = "Non-Aktif";
    /**
     * Activity-side flag, separate from the presenter's field of the same name. showShorts sets
     * it, while onSystemBarsChanged and a home deep link clear it.
     */
    public boolean isBreakingNewsHidden = false;
    public int pendingCount = 0;
    /**
     * Bound to the main looper, so delayedRunnable runs on the UI thread whichever thread posts
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Visibility the floating button returns to when search closes or when back leaves a channel
     * tabs fragment. It starts as GONE.
     */
    public int defaultButtonVisibility = View.GONE;
    /**
     * Set by onConfirmed just before the login page opens. onResume opens the QR scanner once the
     * user is logged in, and then clears it.
     */
    public boolean isPendingRefresh = false;
    /**
     * Last value of shouldShowRequestPermissionRationale for the camera. It starts true, so the
     * first denial never jumps straight to the settings dialog.
     */
    public boolean shouldShowCameraRationale = true;
    /**
     * The fragments are kept as fields so the same instances are reused. showHomeFragment puts
     * homeFragment into the container, and onDestroy destroys the WebView that webViewHolder
     * holds.
     */
    public final ServicesFragment homeFragment = new ServicesFragment();
    public final ExploreFragment exploreFragment = new ExploreFragment();
    public final VideoFragment videoFragment = new VideoFragment();
    public final MiliWebFragment webViewHolder = new MiliWebFragment();

    // Broadcast receiver for neutral notification
    public final BroadcastReceiver neutralNotifReceiver = new BroadcastReceiver() {
        // Registered in onCreate for the local broadcast BROADCASTNEUTRALNOTIF and unregistered in
        // onDestroy. Selecting item 2131362863 also runs the bottom navigation's selection
        // listener, just as a tap would.
        @Override
        public final void onReceive(Context context, Intent intent) {
            ((BottomNavigationView) MainActivity.this.binding.bottomNavigation).setSelectedItemId(2131362863);
        }
    };

    /**
     * Registered as a field initializer, so it exists before the activity reaches the started
     * state, which the Activity Result API requires. CommentResultListener receives the scanner's
     * result.
     */
    public final ActivityResultLauncher<Intent> qrScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CommentResultListener(this));

    public final Object placeholderObject = new Object() {};

    /**
     * Switches the bottom bar's background, text colours and four item icons to one resource set.
     * onBackClicked switches all of them back to the other set, so a change here needs its
     * counterpart there.
     */
    @Override
    public final void onShortsLoaded() {
        ((BottomNavigationView) binding.bottomNavigation).setBackground(ContextCompat.getDrawable(this, 2131230833));
        ((BottomNavigationView) binding.bottomNavigation).setItemTextColor(ContextCompat.getColorStateList(this, 2131100654));

        // The four ids must be present in the bottom menu, because the items are used without a
        // null check.
        MenuItem menuItemCurrent = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362867);
        MenuItem menuItemHome = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362863);
        MenuItem menuItemExplore = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362862);
        MenuItem menuItemWebView = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362866);

        menuItemCurrent.setIcon(2131231433);
        menuItemHome.setIcon(2131231418);
        menuItemExplore.setIcon(2131231416);
        menuItemWebView.setIcon(2131231430);
    }

    /**
     * Reverses onShortsLoaded, using the other background, colour list and icon resources for the
     * same four items.
     */
    @Override
    public final void onBackClicked() {
        ((BottomNavigationView) binding.bottomNavigation).setBackground(ContextCompat.getDrawable(this, 2131230834));
        ((BottomNavigationView) binding.bottomNavigation).setItemTextColor(ContextCompat.getColorStateList(this, 2131100655));

        MenuItem menuItemCurrent = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362867);
        MenuItem menuItemHome = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362863);
        MenuItem menuItemExplore = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362862);
        MenuItem menuItemWebView = ((BottomNavigationView) binding.bottomNavigation).getMenu().findItem(2131362866);

        menuItemCurrent.setIcon(2131231438);
        menuItemHome.setIcon(2131231423);
        menuItemExplore.setIcon(2131231417);
        menuItemWebView.setIcon(2131231432);
    }

    /**
     * Hides the bottom bar, the toolbar and the floating button. onViewUnbound shows all three
     * again.
     */
    @Override
    public final void onViewBound() {
        ((BottomNavigationView) binding.bottomNavigation).setVisibility(View.GONE);
        ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.GONE);
        ((CustomButton) binding.floatingButton).setVisibility(View.GONE);
    }

    /**
     * Makes all three VISIBLE whatever their earlier state, so a floating button that was GONE
     * before onViewBound is visible afterwards.
     */
    @Override
    public final void onViewUnbound() {
        ((BottomNavigationView) binding.bottomNavigation).setVisibility(View.VISIBLE);
        ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.VISIBLE);
        ((CustomButton) binding.floatingButton).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showShorts(Shorts shorts) {
        // The bundle opens the shorts list at index 0 and marks it as opened from home rather than
        // from the index shorts screen.
        Fragment fragment = new ShortsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_list_shorts", shorts);
        bundle.putInt("arg_position_shorts", 0);
        bundle.putBoolean("arg_source_shorts", true);
        bundle.putBoolean("arg_is_from_home", true);
        bundle.putBoolean("arg_is_from_index_shorts", false);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace, keeps the current fragment underneath. addToBackStack lets back pop
        // the shorts fragment and reveal that fragment again.
        transaction.add(2131362176, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();

        // Marks breaking news as hidden and also stores the flag in preferences. onFragmentPaused
        // reads that preference and skips reconnecting the breaking news socket while it is true.
        isBreakingNewsHidden = true;
        ((CustomButton) binding.floatingButton).setVisibility(View.GONE);
        // Asks the presenter to hide the BeltaLix container, passing the same false flag that
        // onShortsClosed passes.
        mainPresenter.hideBeltaLix(getSupportFragmentManager(), (FrameLayout) binding.breakingNewsContainer, false);
        mainPresenter.settings.preferences.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", true);
    }

    @Override
    public final void trackEvent(String label, String title) {
        // Logs a panel_tracking event with the fixed action "play video flash". The label goes in
        // unchanged, the title is cut by StringTruncator.truncate with a limit of 100, and both
        // origin page fields are "-".
        BreakingNewsPresenter presenter = this.mainPresenter;
        Bundle bundle = BundleBuilder.create(presenter.firebaseHelper, "gaEventCategory", "panel_tracking");
        bundle.putString("gaEventAction", StringTruncator.truncate(100, "play video flash"));
        bundle.putString("gaEventLabel", label);
        bundle.putString("detikPtOriginPageType", "-");
        bundle.putString("detikPtOriginPageKanal", "-");
        bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
        AnalyticsTracker2.logEvent(bundle, "panel_tracking");
    }

    @Override
    public final void onShortsClicked(String channelName) {
        // Lowercasing the literal "Shorts" makes the label "shorts" and the page type "video
        // shorts". The channel name is stored as passed, without truncation.
        BreakingNewsPresenter presenter = this.mainPresenter;
        String label = "Shorts".toLowerCase();
        String pageType = "video " + "Shorts".toLowerCase();
        Bundle bundle = BundleBuilder.create(presenter.firebaseHelper, "gaEventCategory", "panel_tracking");
        bundle.putString("gaEventAction", StringTruncator.truncate(100, "tap share"));
        bundle.putString("gaEventLabel", label);
        bundle.putString("detikPtOriginPageType", pageType);
        bundle.putString("detikPtOriginPageKanal", channelName);
        AnalyticsTracker2.logEvent(bundle, "panel_tracking");
    }

    @Override
    public final void onShortsPrepared() {
        ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.GONE);
    }

    @Override
    public final void onShortsClosed() {
        // Uses the same presenter call and false flag as showShorts, so closing shorts keeps the
        // BeltaLix container hidden.
        mainPresenter.hideBeltaLix(getSupportFragmentManager(), (FrameLayout) binding.breakingNewsContainer, false);
    }

    @Override
    public final void onSystemBarsChanged(boolean visible) {
        // The toolbar comes back only when the bars become visible and item 2131362863 is
        // selected. isBreakingNewsHidden is cleared on every call, visible or not.
        if (visible && ((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362863) {
            ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.VISIBLE);
        }
        isBreakingNewsHidden = false;
    }

    @Override
    public final void onDataLoaded() {
        ((LinearLayout) binding.overlayLayout).setVisibility(View.GONE);
    }

    /** The content shows once loading is over: the loading overlay goes, as in onDataLoaded. */
    @Override
    public final void showContent() {
        onDataLoaded();
    }

    @Override
    public final void showNewsFeed() {
        // Both preferences are read from the presenter's settings. night_mode_dialog_first
        // defaults to true, so a fresh install with no stored values qualifies.
        NewsRepository settings = mainPresenter.settings;
        String nightMode = settings.preferences.sharedPreferences.getString("night_mode", "Non-Aktif");
        boolean dialogFirst = settings.preferences.sharedPreferences.getBoolean("night_mode_dialog_first", true);

        // The dialog is offered only while night_mode is "Non-Aktif", compared ignoring case, and
        // the first-time flag is still set.
        if (nightMode.equalsIgnoreCase("Non-Aktif") && dialogFirst) {
            int hour = hourOfDay;
            // An inclusive window around midnight. For example hourOfDay 20 or 3 shows the dialog,
            // while 8 or 18 does not.
            if (hour >= 19 || hour <= 7) {
                nightModeDialog = new Dialog(this);
                nightModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nightModeDialog.setContentView(2131558491);
                // getWindow can return null, so the transparent background is set only when a
                // window exists.
                if (nightModeDialog.getWindow() != null) {
                    nightModeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                // The five views are looked up in the dialog's own content layout, not in the
                // activity's layout.
                CustomDetikButton nightModeOn = nightModeDialog.findViewById(2131361983);
                CustomDetikButton nightModeOff = nightModeDialog.findViewById(2131361984);
                AppCompatCheckBox nightModeCheckbox = nightModeDialog.findViewById(2131362077);
                DetikTextView daySchedule = nightModeDialog.findViewById(2131363282);
                DetikTextView nightSchedule = nightModeDialog.findViewById(2131363281);

                // nightModeOn starts selected. Each button's listener receives both buttons, in
                // opposite order.
                nightModeOn.setSelected(true);
                nightModeOn.setOnClickListener(new ItemClickListener(this, 7, nightModeOn, nightModeOff));
                nightModeOff.setOnClickListener(new ListClickListener(this, 6, nightModeOff, nightModeOn));
                nightModeCheckbox.setOnCheckedChangeListener(new NightModeListener(this));
                // setChecked runs after the listener is attached, so NightModeListener is notified
                // at once if the box started unchecked.
                nightModeCheckbox.setChecked(true);

                daySchedule.setOnClickListener(new ScanTvClickListener(this, 0));
                nightSchedule.setOnClickListener(new DispatchClickListener(this, nightModeOn, 24));

                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so a finishing activity skips it.
                if (!isFinishing()) {
                    nightModeDialog.show();
                }
            }
        }
    }

    public final void showHomeFragment() {
        // Pops the top back-stack entry synchronously first, so the replace below acts on the base
        // fragment. The replace is not added to the back stack.
        getSupportFragmentManager().popBackStackImmediate();
        ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362176, homeFragment, null);
        transaction.commit();
    }

    @Override
    public final void showLoading() {
        // Opens the QR scanner without tracking. The camera permission check inside openQrScanner
        // still applies.
        openQrScanner(false);
    }

    @Override
    public final void hideProgress() {
        ((LinearLayout) binding.overlayLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.loadingLayout).setVisibility(View.GONE);
        ((LinearLayout) binding.errorLayout).setVisibility(View.VISIBLE);
        ((CustomDetikButton) binding.retryButton).setOnClickListener(new MainMenuClickListener(this, 0));
    }

    @Override
    public final void showEmptyState() {
        // Each call builds a new dialog and replaces holder.dialog. onVideoLoaded dismisses
        // whichever dialog the holder holds at that moment, and only if it is showing.
        AlertDialogHolder holder = loadingHelper;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        builder.setView(progressBar);
        // The spinner is cancelable, so back can dismiss it early. onVideoLoaded then finds it not
        // showing and does nothing.
        builder.setCancelable(true);
        Dialog previousDialog = holder.dialog;
        if (previousDialog != null && previousDialog.isShowing()) {
            previousDialog.dismiss();
        }
        // create builds the dialog without showing it, which lets the transparent window
        // background be set before show.
        AlertDialog dialog = builder.create();
        holder.dialog = dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Dialog loadingDialog = holder.dialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Without camera permission it requests the permission with code 1144 and stops.
     * onRequestPermissionsResult launches the scanner if the user grants it. Tracking fires only
     * on the direct path, so a launch after a grant is not tracked.
     */
    public final void openQrScanner(boolean shouldTrack) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            AppUtils.requestPermissions(this, null, 1144, new String[]{"android.permission.CAMERA"}, getSupportFragmentManager());
        } else {
            Intent intent = new Intent(this, ActivityQRCode.class);
            qrScanLauncher.launch(intent);
            if (shouldTrack) {
                mainPresenter.trackLiveStreamEvent(this, "FAB_WP", "Open QR Code", "");
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Shows the login sheet unless it is already added. The listener is set again each time so
        // the sheet calls back to this activity.
        TitleSheet sheet = this.loginBottomSheet;
        if (!sheet.isAdded()) {
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "login_bottom_sheet");
        }
    }

    @Override
    public final void onFirstOption() {
        // A logged-in user, by the presenter's cache, gets showLoading, which opens the QR
        // scanner. Other users get onRefresh, which shows the login sheet. Both calls go through
        // presenter.mainActivity and are skipped while it is null.
        BreakingNewsPresenter presenter = this.mainPresenter;
        if (presenter.prefs.cache.isLoggedIn()) {
            MvpView view = (MvpView) presenter.mainActivity;
            if (view != null) {
                ((MainView) view).showLoading();
            }
        } else {
            MvpView view = (MvpView) presenter.mainActivity;
            if (view != null) {
                ((MainView) view).onRefresh();
            }
        }
        // The two tracking calls run in either case, even when no UI opened.
        this.mainPresenter.trackPanelTracking("open popup tv", "login tv qr", "wpterupdate", "scan qr");
        this.mainPresenter.trackWpEvent("wp newsportal", "klik scan qr", "newsportaltv", null);
    }

    @Override
    public final void onSecondOption() {
        // Only records the tracking event. No UI changes.
        mainPresenter.trackPanelTracking("open popup tv", "informasi", "wpterupdate", "learn more tv");
    }

    @Override
    public final void onConfirmed() {
        // Opens the auth page with mode 1 and sets isPendingRefresh, so the next onResume opens
        // the QR scanner if the login succeeded.
        LinkDispatcher.openAuthPage(this, 1);
        isPendingRefresh = true;
    }

    @Override
    public final void onFragmentPaused() {
        // Reconnects the breaking news socket unless IS_BREAKING_NEWS_HIDE_ON_RESUME is true,
        // which showShorts stores. The default false means reconnect.
        if (!mainPresenter.settings.preferences.sharedPreferences.getBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", false)) {
            mainPresenter.connectBreakingNewsSocket(this);
        }
    }

    @Override
    public final void setNightMode(Boolean enabled) {
        // runOnUiThread runs the task at once on the main thread, or posts it there from any other
        // thread, so callers need not be on the UI thread.
        runOnUiThread(new ActivityRunnable(this, enabled, 18));
    }

    @Override
    public final void showMessage(String source, String url) {
        // The arguments reach openArticle in the order url, source, the reverse of this method's
        // parameters.
        IntentHelper.openArticle(this, url, source);
    }

    @Override
    public final void releaseResources() {
        // Clears both of the presenter's references to this activity. Presenter paths that test
        // mainActivity for null then skip their UI calls.
        mainPresenter.mainActivity = null;
        mainPresenter.view = null;
    }

    @Override
    public final void showTrackedLink(String version, String updateUrl, String customMessage, boolean isCritical) {
        // A finishing activity gets no dialog, so the prompt never attaches to a window that is
        // going away.
        if (isFinishing()) return;
        // The default text includes the version. A non-empty customMessage replaces it entirely,
        // while null or "" keeps the default.
        String message = "Newsportal version " + version + " is available. Please Update your application.";
        if (!TextUtils.isEmpty(customMessage)) {
            message = customMessage;
        }
        // A critical update gets a dialog that cannot be cancelled and whose back key closes the
        // app. The non-critical dialog has a negative button with no listener, which only
        // dismisses it.
        if (isCritical) {
            // The critical dialog is built by DialogFactory with an open-URL listener in mode 0
            // and a CloseAppListener.
            DialogFactory.createDialog(this, 2131820762, message, 2131820761, new OpenUrlDialogListener(this, updateUrl, 0), new CloseAppListener(this, 1)).show();
        } else {
            // The non-critical path builds its own dialog with the same title and positive text,
            // and uses the listener in mode 1.
            OpenUrlDialogListener listener = new OpenUrlDialogListener(this, updateUrl, 1);
            String positiveButton = getString(2131820761);
            String negativeButton = getString(2131820737);
            new androidx.appcompat.app.AlertDialog.Builder(this, 2131886083)
                    .setTitle(2131820762)
                    .setMessage(message)
                    .setNegativeButton(negativeButton, null)
                    .setPositiveButton(positiveButton, listener)
                    .create()
                    .show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes other than 0 only set the presenter's isBreakingNewsHidden: true for code
        // 4, false for any other. Code 0 is the search result and acts only with RESULT_OK, so a
        // cancelled search changes nothing.
        if (requestCode != 0) {
            if (requestCode != 4) {
                mainPresenter.isBreakingNewsHidden = false;
            } else {
                mainPresenter.isBreakingNewsHidden = true;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The keyword is read from ARG_SEARCH_KEYWORD and passed on unchanged, so an absent
            // extra yields null.
            String keyword = intent.getStringExtra("ARG_SEARCH_KEYWORD");
            ((CustomButton) binding.floatingButton).setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            // A synthetic channel with id 354 and type SEARCH. Its type matches the SEARCH tag
            // used for the fragment below, and parentChannel is cleared because a search has no
            // parent.
            currentChannel = new ChannelItem(354, "SEARCH", "Halaman Pencarian", "drawable://2131231003", null, "SEARCH", 0,
                    false, "", "");
            parentChannel = null;
            bundle.putString("searchKeyword", keyword);
            bundle.putParcelable("myChannel", currentChannel);
            bundle.putParcelable("myChannelParent", parentChannel);
            // A visible SEARCH fragment is reused by reloading its presenter from the new bundle.
            // Otherwise any hidden one is removed and a fresh fragment is added under the tag
            // SEARCH.
            ChannelFragment searchFragment = (ChannelFragment) getSupportFragmentManager().findFragmentByTag("SEARCH");
            if (searchFragment != null && searchFragment.isVisible()) {
                searchFragment.presenter.initFromBundle(searchFragment.getContext(), bundle, searchFragment);
                // The list goes back to its first row (hideNoNetwork) and shows its loading row
                // (showLoadMore) before the refresh.
                searchFragment.hideNoNetwork();
                searchFragment.showLoadMore();
                searchFragment.presenter.loadFeed(false);
            } else {
                AppUtils.removeFragment(getSupportFragmentManager(), searchFragment);
                ChannelFragment newSearchFragment = new ChannelFragment();
                newSearchFragment.setArguments(bundle);
                AppUtils.addFragment(getSupportFragmentManager(), newSearchFragment, 2131362176, "SEARCH");
            }
            // Both flags are set on either path, and closeSearch clears them.
            isSearchActive = true;
            isSearchVisible = true;
        }
    }

    @Override
    public final void onBackPressed() {
        // With back-stack entries, this branch closes search or resets the channel toolbar,
        // restores the floating button and BeltaLix where needed, and then lets the superclass
        // pop. With none, it handles the settings panel, returns from tabs to home or calls
        // handleBackNavigation.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            // Read before super.onBackPressed pops, so later checks test the fragment being left,
            // not the one revealed.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(2131362176);
            // Search wins: while isSearchActive is set, the channel branch below is skipped even
            // with item 2131362866 selected.
            if (isSearchActive) {
                closeSearch();
            } else if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362866) {
                Fragment searchFragment = (ChannelFragment) getSupportFragmentManager().findFragmentByTag("SEARCH");
                if (searchFragment != null && searchFragment.isVisible()) {
                    closeSearch();
                }
                // openedChannel may be null here. The catch turns the resulting exception into a
                // stack trace, so the toolbar reset below still runs.
                try {
                    String category = "Open_Kanal/" + openedChannel.title;
                    mainPresenter.trackLiveStreamEvent(this, category, "Click Menu", "Back Button");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the channel logo and the header logo, gives the app bar 2 dp of elevation,
                // and installs the toolbar with an up arrow and title 2131820622 before hiding it.
                toolbarLogo.setVisibility(View.GONE);
                String title = getString(2131820622);
                ((ImageView) ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.findViewById(2131363358)).setVisibility(View.GONE);
                ((AppBarLayout) binding.appBarLayout).setElevation(AppUtils.dpToPx(getResources(), 2));
                setSupportActionBar(((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle(title);
                }
                ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.GONE);
                openedChannel = null;
                // The flag is cleared before item 2131362866 is selected again, so it acts once
                // per set.
                if (shouldReturnToHome) {
                    shouldReturnToHome = false;
                    ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362866);
                }
            }
            // Only leaving a ChannelTabsFragment while item 2131362863 is selected restores the
            // floating button, to defaultButtonVisibility.
            if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362863 && currentFragment instanceof ChannelTabsFragment) {
                ((CustomButton) binding.floatingButton).setVisibility(defaultButtonVisibility);
            }
            if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362863
                    || ((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362867) {
                // BeltaLix comes back only for items 2131362863 and 2131362867.
                mainPresenter.showBeltaLix(binding.breakingNewsContainer, getSupportFragmentManager());
            }
            // The superclass pops the top back-stack entry after the state above is adjusted.
            super.onBackPressed();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(2131362176);
            if (fragment instanceof ServicesFragment) {
                ServicesFragment servicesFragment = (ServicesFragment) fragment;
                if (servicesFragment.getSettingsOpen()) {
                    // The settings panel closes as its own done action closes it.
                    servicesFragment.getSectionListener().onFinishEdit();
                    // Cleared after onFinishEdit, so the next back press reaches
                    // handleBackNavigation.
                    servicesFragment.setSettingsOpen(false);
                } else {
                    handleBackNavigation();
                }
            } else if (fragment instanceof ChannelTabsFragment && ((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362866) {
                // With an empty back stack, tabs shown under item 2131362866 give way to
                // homeFragment instead of leaving the app.
                showHomeFragment();
            } else {
                handleBackNavigation();
            }
        }
    }

    /**
     * Moves back one step per press: first to item 2131362863, then to tab 0, then to the top of
     * that tab's list, and only then to exit with a two-press confirmation.
     */
    public final void handleBackNavigation() {
        if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() != 2131362863) {
            ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362863);
            return;
        }
        // The tabs fragment is found by tag "b", the tag showChannelTabs gives it. Without it, or
        // without a current channel fragment, the press does nothing.
        ChannelTabsFragment tabsFragment = (ChannelTabsFragment) getSupportFragmentManager().findFragmentByTag("b");
        if (tabsFragment == null) return;
        ChannelFragment channelFragment = tabsFragment.getCurrentChannelFragment();
        if (channelFragment == null) return;
        if (((ViewPager) tabsFragment.binding.viewPager).getCurrentItem() == 0) {
            LinearLayoutManager layoutManager = channelFragment.layoutManager;
            // A missing layout manager, or a list whose first visible row is not 0, scrolls the
            // list back through hideNoNetwork instead of exiting.
            if (layoutManager == null || layoutManager.findFirstVisibleItemPosition() != 0) {
                channelFragment.hideNoNetwork();
            } else if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
                finish();
            } else {
                Toast.makeText(this, getString(2131820694), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            ((ViewPager) tabsFragment.binding.viewPager).setCurrentItem(0);
            // channelFragment was fetched before the page change, so hideNoNetwork acts on the tab
            // being left, not on tab 0.
            channelFragment.hideNoNetwork();
        }
    }

    public final void closeSearch() {
        // Does nothing unless a search is open. Otherwise it clears go_to_search, restores the
        // toolbar and logo, resets both flags and the floating button, and removes the SEARCH
        // fragment.
        if (!isSearchActive) return;
        mainPresenter.settings.preferences.putBoolean("go_to_search", false);
        // setupToolbar runs first and loads the default header through updateProfileHeader. An
        // openedChannel then replaces the logo with its own icon.
        setupToolbar();
        ChannelItem channel = openedChannel;
        if (channel != null) {
            loadToolbarIcon(channel.iconDetailUrl);
        }
        isSearchActive = false;
        isSearchVisible = false;
        ((CustomButton) binding.floatingButton).setVisibility(defaultButtonVisibility);
        ChannelFragment searchFragment = (ChannelFragment) getSupportFragmentManager().findFragmentByTag("SEARCH");
        if (searchFragment != null) {
            AppUtils.removeFragment(getSupportFragmentManager(), searchFragment);
        }
    }

    public final void updateProfileHeader() {
        ActivityCommentLiveBinding toolbarBinding = (ActivityCommentLiveBinding) binding.toolbarBinding;
        // The scan button shows only when the presenter reports login_tv_wp as enabled.
        int visibility = this.mainPresenter.pipRepository.isLoginTvEnabled("login_tv_wp") ? View.VISIBLE : View.GONE;
        ((AppCompatImageButton) toolbarBinding.scanTvButton).setVisibility(visibility);
        BreakingNewsPresenter presenter = this.mainPresenter;
        CircleImageView profileImage = (CircleImageView) toolbarBinding.profileImage;
        // A logged-out user keeps whatever image the profile view already had. The click listeners
        // are attached either way.
        if (presenter.prefs.cache.isLoggedIn()) {
            String photoUrl = presenter.prefs.cache.avatarUrl;
            ImageUtils.loadImageWithErrorIcon(presenter.context, profileImage, photoUrl, 2131231185);
        }
        ((CircleImageView) toolbarBinding.profileImage).setOnClickListener(new MainMenuClickListener(this, 2));
        ((AppCompatImageButton) toolbarBinding.scanTvButton).setOnClickListener(new ScanTvClickListener(this, 1));

        Resources resources = getResources();
        boolean isDarkMode = AppUtils.isDarkMode(resources);
        NewsRepository settings = presenter.settings;
        // Dark mode picks the UPDATER_HEADER_WP_NIGHT logo and light mode the _DAY logo. An empty
        // value calls showAlert with empty strings and -1, which falls back to the channel icon.
        // Every showAlert call goes through presenter.mainActivity and is skipped while it is
        // null.
        if (isDarkMode) {
            // The "" default makes a missing key and a stored empty string behave the same.
            if (!settings.preferences.sharedPreferences.getString("UPDATER_HEADER_WP_NIGHT", "").equals("")) {
                MvpView view = (MvpView) presenter.mainActivity;
                if (view != null) {
                    MainView mainView = (MainView) view;
                    PreferenceStore preferences = settings.preferences;
                    // This read defaults to null, but the branch only runs when the key holds a
                    // non-empty value.
                    String logoUrl = preferences.sharedPreferences.getString("UPDATER_HEADER_WP_NIGHT", null);
                    SharedPreferences sharedPreferences = preferences.sharedPreferences;
                    mainView.showAlert(logoUrl, sharedPreferences.getString("UPDATER_HEADER_WP_URL_LANDING", ""),
                            sharedPreferences.getString("UPDATER_HEADER_WP_TRACKER_URL", ""),
                            sharedPreferences.getInt("UPDATER_HEADER_WP_DESTINATION", -1), true);
                }
            } else {
                MvpView view = (MvpView) presenter.mainActivity;
                if (view != null) {
                    ((MainView) view).showAlert("", "", "", -1, true);
                }
            }
        } else if (!settings.preferences.sharedPreferences.getString("UPDATER_HEADER_WP_DAY", "").equals("")) {
            MvpView view = (MvpView) presenter.mainActivity;
            if (view != null) {
                MainView mainView = (MainView) view;
                PreferenceStore preferences = settings.preferences;
                String logoUrl = preferences.sharedPreferences.getString("UPDATER_HEADER_WP_DAY", null);
                SharedPreferences sharedPreferences = preferences.sharedPreferences;
                mainView.showAlert(logoUrl, sharedPreferences.getString("UPDATER_HEADER_WP_URL_LANDING", ""),
                        sharedPreferences.getString("UPDATER_HEADER_WP_TRACKER_URL", ""),
                        sharedPreferences.getInt("UPDATER_HEADER_WP_DESTINATION", -1), false);
            }
        } else {
            MvpView view = (MvpView) presenter.mainActivity;
            if (view != null) {
                ((MainView) view).showAlert("", "", "", -1, false);
            }
        }
    }

    public final void setupToolbar() {
        ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar.setVisibility(View.VISIBLE);
        ((AppBarLayout) binding.appBarLayout).setElevation(AppUtils.dpToPx(getResources(), 0));
        setSupportActionBar(((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        updateProfileHeader();
    }

    public final void handleKolomIntent(Intent intent) {
        // Acts only for content_type success_send_kolom. Any other value, or a missing extra,
        // leaves the screen unchanged.
        String type = intent.getStringExtra("content_type");
        if (type != null && type.equals("success_send_kolom")) {
            ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362862);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Runs pending transactions, so any transaction the selection listener committed has
            // taken effect before the container is read.
            fragmentManager.executePendingTransactions();

            ExploreFragment explore = (ExploreFragment) getSupportFragmentManager().findFragmentById(2131362176);
            // The explore list scrolls to the top before the index list opens. A main screen that
            // this intent creates has no explore view yet, and its list is at the top anyway.
            if (explore != null) {
                SwipeListBinding exploreBinding = explore.binding;
                if (exploreBinding != null) exploreBinding.listView.scrollToPosition(0);
                Context context = explore.requireContext();
                IndexListActivity.IntentLauncher.start(context, "9994", "Kolom", new ArrayList<>(), new ArrayList<>());
            }
        }
    }

    public final void selectMenuByType(Integer type) {
        // Maps a type code to a bottom item: 2 or 3 to 2131362866, 4 to 2131362867, 5 to
        // 2131362862. Any other value changes nothing, and type must be non-null because it is
        // unboxed.
        int value = type;
        if (value != 2 && value != 3) {
            if (value != 4) {
                if (value == 5) {
                    ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362862);
                }
            } else {
                ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362867);
            }
        } else {
            ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362866);
        }
    }

    public final void handleDeepLink(Intent intent) {
        // Chooses by URI host. One host carries page and url query parameters; the other opens the
        // comment sheet with the whole URI. A missing URI, a missing host or any other host is
        // ignored.
        Uri data = intent.getData();
        if (data == null) return;
        String host = data.getHost();
        if (host == null) return;
        switch (host) {
            case "apps.newsportal.example": {
                String page = data.getQueryParameter("page");
                String url = data.getQueryParameter("url");
                // Both query parameters are required. If either is missing, a toast reports it and
                // nothing opens.
                if (page != null && url != null) {
                    // page is lowercased before matching, so "HOME" behaves like "home". Values
                    // other than home, article and video fall to the default branch, which opens
                    // url like an article link.
                    switch (page.toLowerCase()) {
                        case "home": {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment = fragmentManager.findFragmentById(2131362176);
                            // A shorts screen on top is popped so the selection lands on the
                            // normal layout. popBackStack is asynchronous, so the pop runs after
                            // this method returns.
                            if (fragment instanceof ShortsFragment || fragment instanceof IndexShortFragment) {
                                fragmentManager.popBackStack();
                                isBreakingNewsHidden = false;
                                ((CustomButton) binding.floatingButton).setVisibility(View.VISIBLE);
                            }
                            ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(2131362863);
                            break;
                        }
                        case "article":
                            openDetikLink(url);
                            break;
                        case "video": {
                            // With an extractable video id, a spinner from showEmptyState covers
                            // the wait while the presenter fetches the video detail. Without one,
                            // url is treated as an article link.
                            String videoId = UiUtils.extractVideoId(url);
                            if (videoId != null) {
                                BreakingNewsPresenter presenter = this.mainPresenter;
                                MvpView view = (MvpView) presenter.mainActivity;
                                if (view != null) {
                                    ((MainView) view).showEmptyState();
                                }
                                // getVideoDetail completes the future through the continuation,
                                // and thenAccept then hands the response to VideoResponseConsumer.
                                CompletableFuture future = new CompletableFuture<>();
                                FutureContinuation continuation = new FutureContinuation<>(future);
                                presenter.exoHelper.getVideoDetail(videoId, continuation);
                                future.thenAccept(new VideoResponseConsumer(presenter));
                            } else {
                                openDetikLink(url);
                            }
                            break;
                        }
                        default:
                            openDetikLink(url);
                            break;
                    }
                } else {
                    Toast.makeText(this, getString(2131821030), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case "comment.newsportal.example": {
                // The whole URI is passed to the sheet. The title is "Chat" or "Komentar"
                // depending on a second host name inside the URI.
                String commentUrl = data.toString();
                Bundle bundle = new Bundle();
                if (commentUrl != null) {
                    bundle.putString("key_title", commentUrl.contains("ngobrol.newsportal.example") ? "Chat" : "Komentar");
                }
                bundle.putBoolean("key_is_from_tv", true);
                bundle.putString("key_data_url_comment_tv", commentUrl);
                CommentSheetFragment sheet = this.commentBottomSheet;
                // A sheet that is already added is left as it is, so the new URI in this bundle is
                // dropped.
                if (!sheet.isAdded()) {
                    sheet.setArguments(bundle);
                    sheet.show(getSupportFragmentManager(), "comment_bottom_sheet");
                }
                break;
            }
        }
    }

    public final void openDetikLink(String url) {
        // Opens url in the app only when LinkClassifier reports the in-app link type. Otherwise it
        // shows the same toast as a missing query parameter.
        if (LinkClassifier.classify(url) == LinkClassifier.LinkType.DETIK_APP) {
            IntentHelper.openArticle(this, url, "");
        } else {
            Toast.makeText(this, getString(2131821030), Toast.LENGTH_SHORT).show();
        }
    }

    public final void openLanding(int destination, String url, boolean isEnabled) {
        // Acts only with isEnabled, a non-empty url and a destination other than -1. Destination 0
        // opens in-app links as articles and other links externally; 1 opens the in-app browser
        // with failover off; 2 always opens externally. Any other value does nothing, as does
        // destination 1 with url "".
        if (isEnabled && url != null && !url.isEmpty() && destination != -1) {
            if (destination == 0) {
                if (LinkClassifier.classify(url) == LinkClassifier.LinkType.DETIK_APP) {
                    IntentHelper.openArticle(this, url, "");
                } else {
                    LinkDispatcher.openExternalUrl(url, this, null);
                }
            } else if (destination == 1) {
                InAppBrowserDetikActivity.IntentBuilder builder = InAppBrowserDetikActivity.IntentBuilder.create();
                builder.setUrl(url);
                builder.setFailover(false);
                startActivity(builder.build(this));
            } else if (destination == 2) {
                LinkDispatcher.openExternalUrl(url, this, null);
            }
        }
    }

    @Override
    public final void showUpdate(UpdaterResponse updaterResponse) {
        // A new loader on the main looper replaces any earlier one, and this activity becomes its
        // callback before any download starts.
        SplashLoader loader = new SplashLoader(new Handler(Looper.getMainLooper()));
        this.splashLoader = loader;
        loader.callback = this;
        // Four downloads into the same loader, each saved under a fixed file name: day logo, day
        // background, night logo, night background. The first call passes the local variable and
        // the rest pass the field, which hold the same loader.
        mainPresenter.downloadSplashImage(this, loader, updaterResponse.promo_splash.getDay_logo(), "splash_icon.png");
        mainPresenter.downloadSplashImage(this, splashLoader, updaterResponse.promo_splash.getDay_bg(), "splash_background.png");
        mainPresenter.downloadSplashImage(this, splashLoader, updaterResponse.promo_splash.getNight_logo(), "splash_icon_night.png");
        mainPresenter.downloadSplashImage(this, splashLoader, updaterResponse.promo_splash.getNight_bg(), "splash_background_night.png");
    }

    @Override
    public final void onVideoLoaded() {
        // Dismisses only the dialog that loadingHelper holds now, and only if it is showing.
        Dialog dialog = loadingHelper.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showPopupDialog(Boolean isLoggedIn) {
        // A borderless dialog built from PopupBinding, with a custom window animation and a
        // transparent background set before show.
        Dialog dialog = new Dialog(this);
        PopupBinding popupBinding = PopupBinding.inflate(LayoutInflater.from(this));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupBinding.root);
        dialog.getWindow().getAttributes().windowAnimations = 2131886387;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        boolean loggedIn = isLoggedIn;
        Button btnOk = (Button) popupBinding.actionButton;
        // A logged-in user gets another title and button text, a hidden message, and listener code
        // 22 on the button. Anyone else keeps the layout texts and gets ClickDispatcher code 27.
        // The close image gets DialogDismissListener in both cases.
        if (loggedIn) {
            ((TextView) popupBinding.titleText).setText(2131820917);
            ((TextView) popupBinding.messageText).setVisibility(View.GONE);
            btnOk.setText(2131821008);
            btnOk.setOnClickListener(new DispatchClickListener(this, dialog, 22));
        } else {
            btnOk.setOnClickListener(new ClickDispatcher(dialog, 27));
        }
        DialogDismissListener closeListener = new DialogDismissListener(dialog, 3);
        ((AppCompatImageView) popupBinding.closeButton).setOnClickListener(closeListener);
        dialog.show();
    }

    public final void showChannelTabs() {
        // The two listeners are set before the transaction, so they are in place when the fragment
        // attaches.
        ChannelTabsFragment tabsFragment = new ChannelTabsFragment();
        tabsFragment.pageListener = new DeepLinkHandler(this);
        tabsFragment.flagListener = new CustomButtonVisibilityListener(this);
        // Pops one back-stack entry synchronously first. The replace then uses tag "b", which
        // handleBackNavigation and onNavigationItemSelected look up.
        getSupportFragmentManager().popBackStackImmediate();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362176, tabsFragment, "b");
        transaction.disallowAddToBackStack();
        // commitAllowingStateLoss lets this run even after the state was saved, at the cost of
        // losing the change if the activity is later restored from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void showBreakingNews(NewsFeedBreakingNews newsFeedBreakingNews) {
        // Passes false as the last flag, while onPause passes true for the same presenter call.
        mainPresenter.handleBreakingNewsState(this, newsFeedBreakingNews, getSupportFragmentManager(), (FrameLayout) binding.breakingNewsContainer, false);
    }

    @Override
    public final void showAlert(String logoUrl, String landingUrl, String trackerUrl, int destination, boolean isDarkMode) {
        ActivityCommentLiveBinding toolbarBinding = (ActivityCommentLiveBinding) binding.toolbarBinding;
        // logoView and toolbarBinding.logoImage are both found by id 2131363358 under the same
        // toolbar.
        AppCompatImageView logoView = (AppCompatImageView) toolbarBinding.toolbar.findViewById(2131363358);
        ChannelItem channel = this.mainPresenter.settings.bookmarks.getChannelById("2");
        // An empty logoUrl falls back to the icon of stored channel "2", or to a bundled image,
        // and tints the logo white in dark mode. A non-empty logoUrl is loaded untinted.
        if (logoUrl.equals("")) {
            if (channel != null && ImageUtils.isNonEmpty(channel.iconDetailUrl)) {
                ImageUtils.loadImageWithListener(this, (AppCompatImageView) toolbarBinding.logoImage, channel.iconDetailUrl);
            } else {
                logoView.setImageResource(2131231003);
            }
            if (isDarkMode) {
                ((AppCompatImageView) toolbarBinding.logoImage).setColorFilter(Color.argb(255, 255, 255, 255));
            } else {
                ((AppCompatImageView) toolbarBinding.logoImage).setColorFilter(null);
            }
        } else {
            ImageUtils.loadImageWithListener(this, (AppCompatImageView) toolbarBinding.logoImage, logoUrl);
            ((AppCompatImageView) toolbarBinding.logoImage).setColorFilter(null);
            // A non-empty trackerUrl is pinged, and any exception from the ping call is swallowed
            // so the logo still becomes clickable.
            if (trackerUrl != null && !trackerUrl.isEmpty()) {
                BreakingNewsPresenter presenter = this.mainPresenter;
                try {
                    presenter.pipRepository.pingUrl(trackerUrl, new ListenerAdapter(presenter, 21));
                } catch (Exception e) {
                    // Ignored
                }
            }
        }
        logoView.setVisibility(View.VISIBLE);
        // In both branches the logo ends visible, and its click listener receives the logo URL,
        // landing URL and destination.
        logoView.setOnClickListener(new LogoClickListener(this, logoUrl, landingUrl, destination));
    }

    @Override
    public final void showBreakingNewsFlagged(NewsFeedBreakingNews newsFeedBreakingNews, Boolean autoPlay) {
        // Builds a FloatingBreakingNewsFragment with the news item and three flags, adds it or
        // replaces the existing one, and then decides whether the container stays visible.
        BreakingNewsPresenter presenter = this.mainPresenter;
        View container = binding.breakingNewsContainer;
        FragmentManager fragmentManager = getSupportFragmentManager();
        DeepLinkHandler dismissHandler = new DeepLinkHandler(this);
        FloatingBreakingNewsFragment.BeltaLixCallback callback = new BreakingNewsCallback(this);
        int selectedItemId = ((BottomNavigationView) binding.bottomNavigation).getSelectedItemId();
        boolean isShortsFragment = getSupportFragmentManager().findFragmentById(2131362176) instanceof ShortsFragment;

        // Autoplay is forced off while item 2131362866 is selected; with any other item the
        // caller's value is used.
        Boolean isAutoPlay = selectedItemId == 2131362866 ? Boolean.FALSE : autoPlay;

        container.setVisibility(View.VISIBLE);
        // Shrinking is asked for only with no pending stream update, breaking news not hidden, and
        // MAKE_BNEWS_FLOAT true. For example false, false and true give true. isBreakingNewsHidden
        // is read here, before it is cleared at the end.
        boolean shouldShrink = !presenter.hasPendingStream && !presenter.isBreakingNewsHidden
                && presenter.settings.preferences.sharedPreferences.getBoolean("MAKE_BNEWS_FLOAT", false);

        boolean isFromClick = isAutoPlay;
        boolean isFromUpdate = presenter.hasPendingStream;

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_NEWSFEED_BREAKINGNEWS", newsFeedBreakingNews);
        bundle.putBoolean("ARG_ISAUTOPLAY", isFromClick);
        bundle.putBoolean("ARG_ISGETUPDATEFROMWEBSOCKET", isFromUpdate);
        bundle.putBoolean("ARG_SHOULDSHRINKBNEWS", shouldShrink);

        FloatingBreakingNewsFragment fragment = new FloatingBreakingNewsFragment();
        fragment.setArguments(bundle);

        int containerId = container.getId();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An existing fragment with this tag is replaced, otherwise one is added, so repeated
        // calls do not stack a second tagged fragment in the container.
        if ((FloatingBreakingNewsFragment) fragmentManager.findFragmentByTag("FloatingBreakingNewsFragment") != null) {
            transaction.replace(containerId, fragment, "FloatingBreakingNewsFragment");
        } else {
            transaction.add(containerId, fragment, "FloatingBreakingNewsFragment");
        }

        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
        // The commit is scheduled rather than run at once, so the callback and dismiss helper set
        // here are in place before the fragment is created on a later main-loop pass.
        fragment.setCallback(callback);
        fragment.dismissHelper = dismissHandler;

        // The container stays only when no ShortsFragment is on top and none of items 2131362862,
        // 2131362866 or 2131362865 is selected; then BeltaLix is shown again if an update was
        // pending or news was hidden. Otherwise the container is hidden while the fragment stays
        // attached.
        if (!isShortsFragment && selectedItemId != 2131362862 && selectedItemId != 2131362866 && selectedItemId != 2131362865) {
            if (presenter.hasPendingStream || presenter.isBreakingNewsHidden) {
                presenter.showBeltaLix(container, fragmentManager);
            }
        } else {
            container.setVisibility(View.GONE);
        }

        // Both presenter flags are set after use: the hidden flag is consumed and isActivityPaused
        // becomes true.
        presenter.isBreakingNewsHidden = false;
        presenter.isActivityPaused = true;
    }

    public final void loadToolbarIcon(String iconUrl) {
        ActivityCommentLiveBinding toolbarBinding = (ActivityCommentLiveBinding) binding.toolbarBinding;
        // A null or empty URL shows the bundled image 2131231003 instead of loading anything.
        if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
            ImageUtils.loadImageWithListener(this, (AppCompatImageView) toolbarBinding.logoImage, iconUrl);
        } else {
            ((AppCompatImageView) toolbarBinding.logoImage).setImageResource(2131231003);
        }
    }

    public void onDrawerClosed(View view) {}

    public void onDrawerOpened(View view) {}

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Maps the menu item to a tab by subtracting one from its id, so item id 3 selects page 2.
        // ignoreNextSlide is already true when the page change happens, and the app bar then
        // expands without animation.
        int tabIndex = menuItem.getItemId() - 1;
        ChannelTabsFragment tabsFragment = (ChannelTabsFragment) getSupportFragmentManager().findFragmentByTag("b");
        tabsFragment.ignoreNextSlide = true;
        ((ViewPager) tabsFragment.binding.viewPager).setCurrentItem(tabIndex);
        ((AppBarLayout) binding.appBarLayout).setExpanded(true, false);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder's primary part is the AppComponent and its secondary part an ActivityHolder.
        // Both are cast without checks.
        Holder dependencies = getAdLoader();
        AppComponent component = (AppComponent) dependencies.primary;
        DfpAdLoader adLoader = component.getPushManager();
        ImageUtils.checkComponentNonNull(adLoader);
        adManager = adLoader;
        presenter = dependencies.toPair();
        Activity activity = ((ActivityHolder) dependencies.secondary).activity;
        // A null activity from the holder stops creation with this NullPointerException before the
        // presenter exists.
        if (activity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        NewsRepository repository = component.getSession();
        ImageUtils.checkComponentNonNull(repository);
        DfpAdLoader pushAdLoader = component.getPushManager();
        ImageUtils.checkComponentNonNull(pushAdLoader);
        AnalyticsTracker3 eventTracker = component.getAdManager();
        ImageUtils.checkComponentNonNull(eventTracker);
        RemoteConfigLoader remoteConfigLoader = component.getPreferenceStore();
        ImageUtils.checkComponentNonNull(remoteConfigLoader);
        component.getPermissionHelper();
        SocketState socketState = component.getConnectivityObserver();
        ImageUtils.checkComponentNonNull(socketState);
        AnalyticsTracker2 analyticsTracker = dependencies.buildSecond();
        // A new OkHttpClient with default settings is handed to the presenter as one of its
        // constructor arguments.
        OkHttpClient repositoryLock = new OkHttpClient.Builder().build();
        AdRepository adRepository = component.getUserRepository();
        ServiceRepository serviceRepository = component.getContentRepository();
        AccountRepository accountRepository = component.getCommentRepository();
        SettingsRepository settingsRepository = component.getSearchRepository();
        VideoRepository videoRepository = component.getNewsRepository();
        // The presenter receives the activity, repositories, trackers, config loader, socket state
        // and HTTP client in this fixed parameter order.
        this.mainPresenter = new BreakingNewsPresenter(activity, repository, pushAdLoader, eventTracker, remoteConfigLoader,
                socketState, analyticsTracker, repositoryLock, adRepository, serviceRepository, accountRepository,
                settingsRepository, videoRepository);
        // The presenter reaches this screen through its view (breaking news, updates, dialogs).
        this.mainPresenter.view = this;

        // Inflated without a parent, then checked child by child. missingId always names the view
        // being looked up, so the exception at the end reports the first one absent. Toolbar
        // children use the same pattern with toolbarMissingId.
        View view = getLayoutInflater().inflate(2131558450, null, false);
        int missingId = 2131361915;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(2131361915, view);
        if (appBarLayout != null) {
            missingId = 2131361986;
            CustomButton floatingButton = (CustomButton) ViewFinder.findChildViewById(2131361986, view);
            if (floatingButton != null) {
                missingId = 2131362013;
                CustomDetikButton retryButton = (CustomDetikButton) ViewFinder.findChildViewById(2131362013, view);
                if (retryButton != null) {
                    missingId = 2131362173;
                    LinearLayout overlayLayout = (LinearLayout) ViewFinder.findChildViewById(2131362173, view);
                    if (overlayLayout != null) {
                        missingId = 2131362174;
                        LinearLayout loadingLayout = (LinearLayout) ViewFinder.findChildViewById(2131362174, view);
                        if (loadingLayout != null) {
                            missingId = 2131362175;
                            LinearLayout errorLayout = (LinearLayout) ViewFinder.findChildViewById(2131362175, view);
                            if (errorLayout != null) {
                                missingId = 2131362176;
                                FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(2131362176, view);
                                if (fragmentContainer != null) {
                                    missingId = 2131362413;
                                    FrameLayout breakingNewsContainer = (FrameLayout) ViewFinder.findChildViewById(2131362413, view);
                                    if (breakingNewsContainer != null) {
                                        missingId = 2131362727;
                                        LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(2131362727, view);
                                        if (lottieView != null) {
                                            missingId = 2131362868;
                                            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(2131362868,
                                                    view);
                                            if (bottomNavigation != null) {
                                                missingId = 2131362975;
                                                // These two views must exist but are not kept in the
                                                // binding.
                                                if ((ProgressBar) ViewFinder.findChildViewById(2131362975, view) != null) {
                                                    missingId = 2131363284;
                                                    if ((DetikTextView) ViewFinder.findChildViewById(2131363284, view) != null) {
                                                        missingId = 2131363354;
                                                        View toolbarView = ViewFinder.findChildViewById(2131363354, view);
                                                        if (toolbarView != null) {
                                                            int toolbarMissingId = 2131362019;
                                                            if ((AppCompatImageView) ViewFinder.findChildViewById(2131362019, toolbarView) != null) {
                                                                toolbarMissingId = 2131362514;
                                                                CircleImageView profileImage = (CircleImageView) ViewFinder.findChildViewById(2131362514,
                                                                        toolbarView);
                                                                if (profileImage != null) {
                                                                    toolbarMissingId = 2131363071;
                                                                    AppCompatImageButton scanTvButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131363071,
                                                                            toolbarView);
                                                                    if (scanTvButton != null) {
                                                                        toolbarMissingId = 2131363358;
                                                                        AppCompatImageView logoImage = (AppCompatImageView) ViewFinder.findChildViewById(2131363358,
                                                                                toolbarView);
                                                                        if (logoImage != null) {
                                                                            // The toolbar view is passed twice, as the binding's
                                                                            // root and as its toolbar field.
                                                                            Toolbar toolbar = (Toolbar) toolbarView;
                                                                            ActivityCommentLiveBinding toolbarBinding = new ActivityCommentLiveBinding(toolbar, profileImage,
                                                                                    scanTvButton, logoImage, toolbar, 5);
                                                                            LinearLayout root = (LinearLayout) view;
                                                                            binding = new PlayerBinding(root, appBarLayout, floatingButton, retryButton,
                                                                                    overlayLayout, loadingLayout, errorLayout, fragmentContainer,
                                                                                    breakingNewsContainer, lottieView, bottomNavigation, toolbarBinding);
                                                                            // setContentView runs only after every required view
                                                                            // was found, so a missing view fails before anything
                                                                            // is shown.
                                                                            setContentView(root);
                                                                            BreakingNewsPresenter breakingNewsPresenter = this.mainPresenter;
                                                                            // The presenter needs its view before setupToolbar
                                                                            // runs. updateProfileHeader calls showAlert only
                                                                            // when presenter.mainActivity is non-null, so swapping these
                                                                            // steps would leave the header logo unset on the
                                                                            // first start.
                                                                            breakingNewsPresenter.mainActivity = this;
                                                                            // The presenter starts out not paused. onResume sets
                                                                            // the flag false again, and showBreakingNewsFlagged
                                                                            // sets it true.
                                                                            breakingNewsPresenter.isActivityPaused = false;
                                                                            // Created before any presenter callback can reach
                                                                            // showEmptyState or onVideoLoaded. Both read
                                                                            // loadingHelper without checking it for null.
                                                                            loadingHelper = new AlertDialogHolder();
                                                                            // Read once here. showNewsFeed compares it with 19
                                                                            // and 7.
                                                                            hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                                                            ((LinearLayout) binding.overlayLayout).setVisibility(View.GONE);
                                                                            // setupToolbar needs binding and the presenter's
                                                                            // mainActivity, and both are set above.
                                                                            setupToolbar();
                                                                            ((BottomNavigationView) binding.bottomNavigation)
                                                                                    .setItemIconTintList(null);
                                                                            ((BottomNavigationView) binding.bottomNavigation)
                                                                                    .getViewTreeObserver()
                                                                                    .addOnGlobalLayoutListener(new BottomNavLayoutListener(this));
                                                                            ((BottomNavigationView) binding.bottomNavigation)
                                                                                    .setOnNavigationItemSelectedListener(new MultiCallbackDispatcher(this,
                                                                                    3));
                                                                            ((BottomNavigationView) binding.bottomNavigation)
                                                                                    .setOnNavigationItemReselectedListener(new DeepLinkHandler(this));

                                                                            // Seed the default channels when no static channel is stored yet
                                                                            NewsRepository storedSettings = this.mainPresenter.settings;
                                                                            ChannelDao channelDao = storedSettings.bookmarks;
                                                                            String[] selectionArgs = {"0"};
                                                                            // Counts rows in table Kanal with isDynamic=0. Only
                                                                            // an empty result triggers seeding, so later starts
                                                                            // skip it once those rows exist.
                                                                            Cursor cursor = channelDao.database.query("Kanal", null,
                                                                                    "isDynamic=?", selectionArgs, null, null, null,
                                                                                    null);
                                                                            int hasStaticChannels = cursor.getCount() > 0 ? 1 : 0;
                                                                            cursor.close();
                                                                            if (hasStaticChannels == 0) {
                                                                                ChannelDao dao = storedSettings.bookmarks;
                                                                                // The DAO comes from its provider already on the
                                                                                // writable database.
                                                                                SQLiteDatabase db = dao.database;
                                                                                // One transaction covers all the inserts. An
                                                                                // exception skips setTransactionSuccessful, so
                                                                                // endTransaction rolls back every row and the next
                                                                                // start seeds again.
                                                                                db.beginTransaction();
                                                                                try {
                                                                                    // The home channel goes in before its sub-channels,
                                                                                    // then the extra channel and its sub-channels.
                                                                                    ChannelItem defaultChannel = dao.createHomeChannel();
                                                                                    db.insert("Kanal", null, ChannelDao.toContentValues(defaultChannel));
                                                                                    for (ChannelItem subChannel : defaultChannel.subChannelList) {
                                                                                        db.insert("Kanal", null, ChannelDao.toContentValues(subChannel));
                                                                                    }
                                                                                    ChannelItem extraChannel = ChannelDao.createMoreChannel();
                                                                                    db.insert("Kanal", null, ChannelDao.toContentValues(extraChannel));
                                                                                    for (ChannelItem subChannel : extraChannel.subChannelList) {
                                                                                        db.insert("Kanal", null, ChannelDao.toContentValues(subChannel));
                                                                                    }
                                                                                    db.setTransactionSuccessful();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                } finally {
                                                                                    db.endTransaction();
                                                                                }
                                                                            }
                                                                            // The stored channel with id "2" becomes current
                                                                            // with no parent, and 2131362863 becomes the
                                                                            // selected menu id before the tabs are shown.
                                                                            currentChannel = this.mainPresenter.settings.bookmarks.getChannelById("2");
                                                                            parentChannel = null;
                                                                            selectedMenuId = 2131362863;
                                                                            // showChannelTabs pops one back-stack entry first.
                                                                            // On a fresh start the stack is empty, so only the
                                                                            // replace takes effect.
                                                                            showChannelTabs();
                                                                            NewsRepository counterSettings = this.mainPresenter.prefs;
                                                                            // App-open counter: the stored value plus one, so
                                                                            // the first start stores 1.
                                                                            int openCount = counterSettings.preferences.sharedPreferences.getInt("COUNTER_APP_OPEN", 0)
                                                                                    + 1;
                                                                            counterSettings.preferences.putInt(openCount, "COUNTER_APP_OPEN");
                                                                            RemoteConfigLoader configLoader = this.mainPresenter.remoteHelper;
                                                                            // Firebase Remote Config fetch with a minimum
                                                                            // interval of 0 seconds, so cached values are not
                                                                            // reused. SwitchCallback with code 8 handles
                                                                            // completion.
                                                                            configLoader.remoteConfig.fetch(0L)
                                                                                    .addOnCompleteListener(new SwitchCallback(configLoader, 8));
                                                                            // toolbarLogo is the child 2131362019 that the
                                                                            // toolbar check above required to exist.
                                                                            toolbarLogo = (AppCompatImageView) ((ActivityCommentLiveBinding) binding.toolbarBinding).toolbar
                                                                                    .findViewById(2131362019);
                                                                            // Both presenter sockets are connected on every
                                                                            // creation of the activity.
                                                                            this.mainPresenter.connectBreakingNewsSocket(this);
                                                                            this.mainPresenter.connectFloatingSocket();
                                                                            // Registered here and unregistered in onDestroy, so
                                                                            // the receiver lives exactly as long as the
                                                                            // activity.
                                                                            LocalBroadcastManager.getInstance(this)
                                                                                    .registerReceiver(neutralNotifReceiver,
                                                                                    new IntentFilter("BROADCASTNEUTRALNOTIF"));
                                                                            // The launch intent is handled both as a deep link
                                                                            // and as a Kolom result. onNewIntent repeats both
                                                                            // steps for later intents.
                                                                            if (getIntent() != null) {
                                                                                handleDeepLink(getIntent());
                                                                                handleKolomIntent(getIntent());
                                                                            }
                                                                            // Returning here skips the missing-view exceptions
                                                                            // below, which run only when a check failed.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // The resource name of the missing toolbar child,
                                                            // resolved through the toolbar's resources.
                                                            String message = "Missing required view with ID: "
                                                                    .concat(toolbarView.getResources().getResourceName(toolbarMissingId));
                                                            throw new NullPointerException(message);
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
                }
            }
        }
        // Reached when a top-level child is missing. missingId still holds the id that was not
        // found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Destroys the WebView that webViewHolder holds and drops the reference. When the cache
        // preference, default true, is on, a background thread runs CacheCleaner. The receiver is
        // unregistered before super.onDestroy.
        MiliWebFragment webFragment = webViewHolder;
        WebView webView = webFragment.webView;
        if (webView != null) {
            webView.destroy();
        }
        webFragment.webView = null;
        if (mainPresenter.settings.preferences.sharedPreferences.getBoolean("cache", true)) {
            // A separate thread keeps the cache cleanup off the main thread while the activity is
            // being torn down.
            new Thread(new CacheCleaner(this, 1)).start();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(neutralNotifReceiver);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, which onStart then passes to Firebase
        // Dynamic Links. Both handlers act on it as onCreate does for the launch intent.
        setIntent(intent);
        handleDeepLink(intent);
        handleKolomIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        BreakingNewsPresenter presenter = this.mainPresenter;
        // Passes the presenter's current breaking news with true as the last flag, while
        // showBreakingNews passes false.
        presenter.handleBreakingNewsState(this, presenter.breakingNews, getSupportFragmentManager(), (FrameLayout) binding.breakingNewsContainer, true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 1144, the camera request from openQrScanner. A grant starts the
        // scanner. A denial shows the settings dialog only when both the stored and the current
        // rationale flags are false: a first denial stores true and shows nothing, a denial with
        // "don't ask again" stores false, and the next denial shows the dialog.
        if (requestCode == 1144) {
            boolean isRationaleNeeded = shouldShowRequestPermissionRationale("android.permission.CAMERA");
            // An empty grantResults, as after an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ActivityQRCode.class);
                qrScanLauncher.launch(intent);
            } else if (!shouldShowCameraRationale && !isRationaleNeeded) {
                UiUtils.showPermissionDialog(this, getString(2131821277), getString(2131821104), new OpenSettingsListener(this, 4));
            }
            shouldShowCameraRationale = isRationaleNeeded;
        }
    }

    @Override
    public final void onResume() {
        // Marks the presenter active, stores isActive as true, and starts three fetches: updates,
        // the Kanal list and the whitelist.
        super.onResume();
        BreakingNewsPresenter presenter = this.mainPresenter;
        presenter.isActivityPaused = false;
        presenter.settings.preferences.putBoolean("isActive", true);

        this.mainPresenter.fetchUpdates();

        BreakingNewsPresenter servicesPresenter = this.mainPresenter;
        // getKanal completes the future through the continuation, and ServicesResponseConsumer
        // receives the result.
        CompletableFuture future = new CompletableFuture<>();
        FutureContinuation continuation = new FutureContinuation<>(future);
        servicesPresenter.reportTiaraRepository.getKanal(continuation);
        future.thenAccept(new ServicesResponseConsumer(servicesPresenter));

        BreakingNewsPresenter whitelistPresenter = this.mainPresenter;
        DataHolder holder = new DataHolder(whitelistPresenter, 18);
        NewsRepository settings = whitelistPresenter.settings;
        String userAgent = settings.userAgent;
        // A new API client for the whitelist is built on each resume from the stored base URL and
        // user agent.
        ApiFactory.create(settings.baseUrl, userAgent, null).getWhitelist().enqueue(new SuccessCheckCallback(settings, holder, 1));

        // IS_SAVETODO_BREAKINGNNEWS_GA is false only while item 2131362866 is selected.
        if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362866) {
            this.mainPresenter.settings.preferences.putBoolean("IS_SAVETODO_BREAKINGNNEWS_GA", false);
        } else {
            this.mainPresenter.settings.preferences.putBoolean("IS_SAVETODO_BREAKINGNNEWS_GA", true);
        }

        // Item 2131362863 gets the profile header, and item 2131362866 gets the promo header only
        // when openedChannel is set. Other items keep the toolbar as it is.
        if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362863) {
            updateProfileHeader();
        } else if (((BottomNavigationView) binding.bottomNavigation).getSelectedItemId() == 2131362866 && openedChannel != null) {
            setupPromoHeader();
        }

        // Cleared only once the user is logged in, so a return without a login keeps the flag for
        // the next resume.
        if (isPendingRefresh && this.mainPresenter.prefs.cache.isLoggedIn()) {
            openQrScanner(false);
            isPendingRefresh = false;
        }

        // Both LinkStore collections are emptied on every resume.
        LinkStore.history.clear();
        LinkStore.queued.clear();
    }

    public final void setupPromoHeader() {
        // Shows the toolbar with the channel logo, click code 1, and a header image taken from
        // parentChannel. The scan button is hidden. The click listener gets both promo URLs, the
        // parent channel and its lowercased title.
        ActivityCommentLiveBinding toolbarBinding = (ActivityCommentLiveBinding) binding.toolbarBinding;
        toolbarBinding.toolbar.setVisibility(View.VISIBLE);
        ((AppCompatImageButton) toolbarBinding.scanTvButton).setVisibility(View.GONE);
        AppCompatImageView logoView = (AppCompatImageView) toolbarBinding.toolbar.findViewById(2131363358);
        toolbarLogo.setVisibility(View.VISIBLE);
        toolbarLogo.setOnClickListener(new MainMenuClickListener(this, 1));

        // The promo data comes from parentChannel, while onResume's check is on openedChannel.
        ChannelItem promoHeader = this.parentChannel;
        String dayLogoUrl;
        String nightLogoUrl;
        if (promoHeader != null) {
            if (ImageUtils.isNonEmpty(promoHeader.promoHeaderDay)) {
                dayLogoUrl = promoHeader.promoHeaderDay;
            } else {
                dayLogoUrl = "";
            }
            if (ImageUtils.isNonEmpty(promoHeader.promoHeaderNight)) {
                nightLogoUrl = promoHeader.promoHeaderNight;
            } else {
                nightLogoUrl = "";
            }
        } else {
            dayLogoUrl = "";
            nightLogoUrl = "";
        }
        // With both promo URLs empty, the fallback shows the parent's icon or a bundled image and
        // tints white in dark mode. If either URL is non-empty, the branch chooses the night or
        // day URL by mode.
        if (dayLogoUrl.equals("") && nightLogoUrl.equals("")) {
            if (promoHeader != null && ImageUtils.isNonEmpty(promoHeader.iconDetailUrl)) {
                ImageUtils.loadImageWithListener(this, logoView, promoHeader.iconDetailUrl);
            } else {
                logoView.setImageResource(2131231003);
            }
            if (AppUtils.isDarkMode(getResources())) {
                ((AppCompatImageView) toolbarBinding.logoImage).setColorFilter(Color.argb(255, 255, 255, 255));
            } else {
                ((AppCompatImageView) toolbarBinding.logoImage).setColorFilter(null);
            }
        } else {
            if (AppUtils.isDarkMode(getResources())) {
                ImageUtils.loadImageWithListener(this, logoView, nightLogoUrl);
            } else {
                ImageUtils.loadImageWithListener(this, logoView, dayLogoUrl);
            }
            // promoHeader is non-null here, because a null parent forces both URLs to "", which
            // leads to the other branch.
            String trackerUrl = promoHeader.trackerUrl;
            if (trackerUrl != null && !trackerUrl.isEmpty()) {
                BreakingNewsPresenter presenter = this.mainPresenter;
                try {
                    presenter.pipRepository.pingUrl(trackerUrl, new ListenerAdapter(presenter, 21));
                } catch (Exception e) {
                    // Ignored
                }
            }
        }
        logoView.setVisibility(View.VISIBLE);
        ((AppBarLayout) binding.appBarLayout).setElevation(AppUtils.dpToPx(getResources(), 0));
        setSupportActionBar(toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // The title is lowercased for the listener, or "" when the parent or its title is missing.
        String channelTitle = promoHeader != null && ImageUtils.isNonEmpty(promoHeader.title) ? promoHeader.title.toLowerCase() : "";
        logoView.setOnClickListener(new LogoClickListener(this, dayLogoUrl, nightLogoUrl, promoHeader, channelTitle));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start makes a new runnable, and the field keeps the latest one so onStop removes
        // the one actually posted.
        ActionRunnable runnable = delayedRunnable = new ActionRunnable(this, 18);
        mainHandler.postDelayed(runnable, 1000L);
        // Initialises FirebaseAnalytics, then asks Firebase Dynamic Links to resolve the current
        // intent. Success goes to DeepLinkHandler and failure to StringBuilderHelper.
        FirebaseAnalytics.getInstance(this);
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(new DeepLinkHandler(this))
                .addOnFailureListener(new StringBuilderHelper(20));
    }

    @Override
    public final void showFloatingQr(ModelFloatingQR modelFloatingQR) {
        // runOnUiThread runs the task at once on the main thread, or posts it there from any other
        // thread.
        runOnUiThread(new ActivityRunnable(this, modelFloatingQR, 17));
    }

    @Override
    public final void showFloatingUrl(ModelFloatingURL modelFloatingURL) {
        // Same thread handling as showFloatingQr, with AudioManagerLookupTask carrying the
        // floating URL model.
        runOnUiThread(new AudioManagerLookupTask(this, modelFloatingURL, 20));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stores isActive as false, the counterpart of onResume storing true.
        mainPresenter.settings.preferences.putBoolean("isActive", false);

        // Removes the pending delayed runnable, so it does not run while the screen is stopped.
        Handler handler = mainHandler;
        if (handler != null) {
            ActionRunnable runnable = delayedRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        // A showing night-mode dialog is dismissed and its reference dropped. One that is not
        // showing keeps its reference.
        Dialog dialog = nightModeDialog;
        if (dialog != null && dialog.isShowing()) {
            nightModeDialog.dismiss();
            nightModeDialog = null;
        }
    }

    /** The floating breaking-news fragment's way back to this activity (it casts its callback to this). */
    public static final class BreakingNewsCallback implements FloatingBreakingNewsFragment.BeltaLixCallback {
        /**
         * Set once in the constructor. It gives the floating fragment a way back to this activity.
         */
        public final MainActivity mainActivity;

        public BreakingNewsCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
