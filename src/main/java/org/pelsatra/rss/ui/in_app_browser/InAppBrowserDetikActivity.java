/*
 * Hosts a web page in a WebView built at runtime, with a toolbar, a progress bar and
 * pull-to-refresh. IntentBuilder fills the url and failover extras that onCreate reads. onCreate
 * then syncs cookies from the NewsRepository, sets up WebView settings and the user agent, wires
 * ChromeClient callbacks for fullscreen, file choosing and downloads, and loads the page. Chosen
 * files come back through onActivityResult, and permission answers through
 * onRequestPermissionsResult, which passes them to the ChromeClient. If the WebView cannot be
 * built, webView stays null, and the refresh, scroll and back handlers that check it fall back to
 * plain activity behaviour.
 */
package org.pelsatra.rss.ui.in_app_browser;

import animation.Holder;

import app.ads.DfpAdLoader;

import app.click.ClickDispatcher;

import app.click.ClickDispatcher2;

import dagger.internal.Preconditions;

import app.click.ViewHelpers;

import app.dao.NewsRepository;

import layouts.ActivityCommentLiveBinding;

import app.base.BaseActivity;

import app.component.AppComponent;

import app.repository.AccountRepository;

import app.util2.WebConfig;

import app.util3.AppUtils;

import app.util3.ImageDownloader;

import app.inappbrowser.FileChooserCallback;
import app.inappbrowser.FileChooserLauncher;
import app.inappbrowser.FullscreenExitCallback;
import app.inappbrowser.InAppBrowserClient;
import app.inappbrowser.PendingResultCallback;

import app.view.ViewFinder;

import webview.ChromeClient;

import webview.DownloadListener;

import download.WebViewDownloadListenerModel;

import util.MiscUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.CustomSwipeRefreshLayout;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.main.MainActivity;

public class InAppBrowserDetikActivity extends BaseActivity
        implements CustomSwipeRefreshLayout.CanChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be obtained from create, since only create allocates extras; a builder made with new
     * has null extras, and its setters then throw NullPointerException. build copies the collected
     * extras onto an Intent aimed at this activity.
     */
    public static final class IntentBuilder {
        public static IntentBuilder create() {
            IntentBuilder intentBuilder = new IntentBuilder();
            intentBuilder.extras = new Bundle();
            return intentBuilder;
        }

        public final Intent build(Context context) {
            Intent intent = new Intent(context, InAppBrowserDetikActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        public final void setFailover(boolean failover) {
            extras.putBoolean("isFailover", failover);
        }

        public final void setUrl(String url) {
            extras.putString("url", url);
        }

        public Bundle extras;
    }

    /**
     * Reports the child as scrolled whenever the page is below its top, so the swipe layout starts
     * a refresh only at the top; with no WebView it returns false.
     */
    @Override
    public final boolean canChildScrollUp() {
        return webView != null && webView.getScrollY() > 0;
    }

    @Override
    public final void onRefresh() {
        // Cookies are copied from the NewsRepository before the reload so the reloaded page
        // carries the repository's current cookies. Without a WebView there is nothing to reload,
        // so the refresh spinner is stopped instead of being left running.
        if (webView != null) {
            NewsRepository newsRepository = (NewsRepository) webConfig.newsRepository;
            MiscUtils.syncCookies(webView, newsRepository);
            webView.reload();
        } else {
            ((CustomSwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 777 is handled. A returned data URI wins; when data or its string is
        // missing, pendingCameraPath is used instead. For example, RESULT_OK with null data and a
        // set path yields a one-element array holding that path. Any other result code yields
        // null, which WebView treats as a cancelled choice.
        if (requestCode == 777) {
            final Uri[] results;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    if (pendingCameraPath != null) {
                        final Uri url = Uri.parse(pendingCameraPath);
                        results = new Uri[]{url};

                    } else results = null;

                } else {
                    final String dataString = data.getDataString();
                    if (dataString != null) {
                        final Uri url = Uri.parse(dataString);
                        results = new Uri[]{url};

                    } else {
                        if (pendingCameraPath != null) {
                            final Uri url = Uri.parse(pendingCameraPath);
                            results = new Uri[]{url};

                        } else results = null;
                    }
                }
            } else results = null;

            // filePathCallback is null when the activity was recreated while the chooser was open.
            // It is cleared after one delivery because WebView accepts only a single answer per
            // chooser.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // WebView history is used first, and only when there is no earlier page does Back leave.
        // After a dynamic-link launch, MainActivity is opened before finishing, so the user lands
        // on the main screen instead of only closing this one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            final Intent intent;
            if (fromDynamicLink) {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Item id 1 is the image-save entry added in onCreateContextMenu, and the hit-test extra
        // holds the image's address. A valid URL is downloaded, a string containing ";base64,"
        // goes to saveBase64Image, and anything else shows a toast; all three paths return true.
        final WebView.HitTestResult result = webView.getHitTestResult();
        final String url = result.getExtra();
        if (item.getItemId() == 1 && url != null) {
            if (URLUtil.isValidUrl(url)) {
                downloadHelper.downloadImage(url, null, null);

            } else if (url.contains(";base64,")) {
                downloadHelper.saveBase64Image(url);

            } else do {
                Toast.makeText(this, "Sorry.. Something Went Wrong.", Toast.LENGTH_SHORT).show();

            } while (false);

            return true;
        } else return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies are resolved before the layout is inflated. A null push manager or session
        // stops here through checkNotNullFromComponent, while the account repository is stored
        // without that check.
        final Holder holder = getAdLoader();
        final AppComponent appComponent = (AppComponent) holder.primary;
        final DfpAdLoader pushManager = appComponent.getPushManager();
        Preconditions.checkNotNullFromComponent(pushManager);
        this.adManager = pushManager;
        this.presenter = holder.toPair();


        final NewsRepository newsRepository = appComponent.getSession();
        Preconditions.checkNotNullFromComponent(newsRepository);
        final AccountRepository accountRepository = appComponent.getCommentRepository();
        this.webConfig = new WebConfig(7, '\0');
        webConfig.newsRepository = newsRepository;
        webConfig.accountRepository = accountRepository;
        webConfig.view = this;


        final View view = getLayoutInflater().inflate(R.layout.activity_in_app_browser, null, false);
        View view1;
        // id always names the view looked up next, so if any lookup returns null the exception
        // after the loop reports that view; for example, a missing toolbar leaves id at
        // R.id.toolbar.
        int id = R.id.progressBar;

        do {
            final ProgressBar progressBar = (ProgressBar) ViewFinder.findRequiredView(R.id.progressBar, view);
            if (progressBar != null) {
                id = R.id.swipeRefresh;
                final CustomSwipeRefreshLayout swipeRefresh =
                        (CustomSwipeRefreshLayout) ViewFinder.findRequiredView(R.id.swipeRefresh, view);
                if (swipeRefresh != null) {
                    id = R.id.toolbar;
                    final Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(R.id.toolbar, view);
                    if (toolbar != null) {
                        id = R.id.container;
                        final RelativeLayout container = (RelativeLayout) ViewFinder.findRequiredView(R.id.container, view);
                        if (container != null) {
                            this.binding =
                                    new ActivityCommentLiveBinding(
                                            (CoordinatorLayout) view, progressBar, swipeRefresh, toolbar, container, 2);
                            setContentView((CoordinatorLayout) view);

                            final Bundle bundle = getIntent().getExtras();
                            if (bundle != null) {
                                // The url extra must be present whenever extras exist, because it
                                // is trimmed at once. Without extras, url and isFailover keep
                                // their initial "" and false.
                                this.url = bundle.getString("url").trim();
                                this.isFailover = bundle.getBoolean("isFailover");
                            }

                            // The "is_dynamic_links" action marks a launch from a dynamic link.
                            // That hides the title, subtitle, share and open-in-browser items and
                            // sends Back and Home to MainActivity.
                            final String action = getIntent().getAction();
                            if (action != null && action.equals("is_dynamic_links")) {
                                fromDynamicLink = true;
                            }

                            // If building the WebView throws, webView stays null, the progress bar
                            // is hidden and downloadHelper is never created; every later WebView
                            // step is guarded by a null check on webView.
                            try {
                                this.webView = new WebView(this);
                                this.downloadHelper = new ImageDownloader(this);

                            } catch (Exception exception) {
                                this.webView = null;
                                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                            }

                            if (webView != null) {
                                webView.setLayoutParams(
                                        new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT));

                                // Pull-to-refresh is enabled only while the page sits at scroll
                                // position 0, matching canChildScrollUp; the loop body runs once
                                // and leaves through break.
                                webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver
                                        .OnScrollChangedListener() {
                                    @Override
                                    public final void onScrollChanged() {
                                        if (webView == null) return;
                                        else do {
                                            final int scrollY = webView.getScrollY();
                                            ((CustomSwipeRefreshLayout) binding.swipeRefresh).setEnabled(scrollY == 0);
                                            break;

                                        } while (true);
                                    }
                                });

                                ((RelativeLayout) binding.container).removeAllViews();
                                ((RelativeLayout) binding.container).addView(webView);
                            }

                            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dtkWhite));
                            binding.toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.dtkWhite));


                            if (url.equals("https://connect.newsportal.example/dashboard/") || url.equals("https://connect.newsportal.example/privacy-policy")) {
                                if (binding.toolbar.getMenu() != null) binding.toolbar.getMenu().clear();

                                binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
                                binding.toolbar.setNavigationOnClickListener(new ClickDispatcher2(this, 28));
                                binding.toolbar.setTitle("");
                            } else {
                                binding.toolbar.setNavigationIcon(R.drawable.baseline_close_white_24);
                                if (!fromDynamicLink) {
                                    binding.toolbar.setTitle(title);
                                    binding.toolbar.setSubtitle(url);
                                }
                            }

                            setSupportActionBar(binding.toolbar);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }

                            // Because it is set last, this listener replaces any listener set
                            // earlier on the navigation icon, for every page.
                            binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 25));
                            ((CustomSwipeRefreshLayout) binding.swipeRefresh).setCanChildScrollUpCallback(this);
                            ((CustomSwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(this);

                            if (webView != null) {
                                String targetUrl = url;
                                boolean cookieManagerReady = true;
                                try {
                                    CookieManager.getInstance();
                                } catch (Exception e) {
                                    // Cookies are only synced when the CookieManager can be obtained
                                    cookieManagerReady = false;
                                }
                                if (cookieManagerReady) {
                                    MiscUtils.syncCookies(webView, (NewsRepository) webConfig.newsRepository);
                                }

                                // The page loads url after ensureHttpScheme, while the subtitle
                                // above shows url exactly as received.
                                targetUrl = LinkDispatcher.ensureHttpScheme(targetUrl);

                                final WebSettings webSettings = webView.getSettings();
                                // JavaScript and DOM storage are on for the hosted pages and all
                                // file-URL access is off. LOAD_NO_CACHE loads from the network
                                // instead of the cache, and compatibility mode lets some insecure
                                // subresources load on HTTPS pages.
                                webSettings.setDomStorageEnabled(true);
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setAllowFileAccess(false);
                                webSettings.setAllowFileAccessFromFileURLs(false);
                                webSettings.setAllowUniversalAccessFromFileURLs(false);
                                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                // The app tag is appended to WebView's default agent, so the
                                // result is the default string followed by
                                // "/newsnetwork/newsportal/android " and the value getVersionName
                                // returns.
                                final String userAgents = webSettings.getUserAgentString();
                                final String versionName = AppUtils.getVersionName(this);
                                webSettings.setUserAgentString(
                                        userAgents + ("/newsnetwork/newsportal/android " + versionName));

                                // The ChromeClient receives its fullscreen, file-chooser and
                                // pending-result callbacks before it is installed, and the
                                // download listener shares that client, the WebView and the
                                // fragment manager. All of this happens before loadUrl, so the
                                // first page already has them.
                                webView.setWebViewClient(new InAppBrowserClient(this));
                                chromeClient = new ChromeClient(this);
                                chromeClient.setFullscreenExitCallback(new FullscreenExitCallback(this));
                                ChromeClient chromeClient2 = chromeClient;
                                chromeClient2.fileChooserCallback = new FileChooserCallback(this);
                                chromeClient2.fileChooserLauncher = new FileChooserLauncher(this);

                                final WebView webView1 = this.webView;
                                final FragmentManager supportFragmentManager = getSupportFragmentManager();
                                chromeClient2.pendingResultCallback = new PendingResultCallback(this);
                                final ChromeClient chromeClient3 = this.chromeClient;
                                final DownloadListener downloadListener =
                                        new DownloadListener(chromeClient3, webView1, this, supportFragmentManager, null);
                                webView1.setDownloadListener(downloadListener);

                                webView.setWebChromeClient(chromeClient);
                                webView.loadUrl(targetUrl);
                            }

                            if (webView != null) {
                                // After registration, long presses on the WebView reach
                                // onCreateContextMenu.
                                registerForContextMenu(webView);
                            }
                            return;
                        }
                    }
                }
            }
            view1 = view;

        } while (false);

        // Reached only after a required view lookup returned null; the message names the resource
        // in id.
        final Resources resources = view1.getResources();
        final String resourceName = resources.getResourceName(id);
        final String errorMessage = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(errorMessage);
    }

    @Override
    public final void onCreateContextMenu(
            ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Only image hits, plain or inside a link, get the save entry; its item id 1 in group 0 is
        // what onContextItemSelected checks.
        final WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            final String title = "Download Image From Below";
            menu.setHeaderTitle(title)
                    .add(
                            0,

                            1,
                            0,
                            "Save - Download Image");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true whether or not a menu was inflated; the two account addresses, matched
        // exactly as in onCreate, get no items.
        if (!url.equals("https://connect.newsportal.example/dashboard/") &&
                !url.equals("https://connect.newsportal.example/privacy-policy")) {
            getMenuInflater().inflate(R.menu.menu_web_view, menu);
            if (fromDynamicLink) {
                final MenuItem item = menu.findItem(R.id.action_share);
                final MenuItem menuItem = menu.findItem(R.id.open_in_browser);
                item.setVisible(false);
                menuItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home repeats onBackPressed's exit path without the WebView history step. Share sends
        // url, after ensureHttpScheme, as plain text with title as the subject, while
        // open_in_browser passes the unchanged url to LinkDispatcher.
        if (item.getItemId() == android.R.id.home) {
            final Intent intent;
            if (fromDynamicLink) {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;

        } else {
            final int id = item.getItemId();
            if (id == R.id.action_share) {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", title);
                intent.putExtra("android.intent.extra.TEXT", LinkDispatcher.ensureHttpScheme(url));
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            } else if (id == R.id.open_in_browser) {
                LinkDispatcher.openExternalUrl(url, this, null);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Counts granted entries, and any shortfall shows a toast before the request-specific
        // handling. For example, two permissions with one granted give 1 < 2 and the toast, while
        // empty result arrays give 0 < 0 and no toast.
        int allPermissionGranted = 0;

        int i = 0;
        do {
            final int length = permissions.length;
            if (i < length) {
                final int value = grantResults[i];
                if (value == PackageManager.PERMISSION_GRANTED) {
                    allPermissionGranted++;
                }

                i++;
            } else break;

        } while (true);

        if (allPermissionGranted < permissions.length) {
            final String text = getString(R.string.access_grant_permission_success_error);
            final int toastLength = Toast.LENGTH_LONG;
            Toast.makeText(this, text, toastLength).show();
        }

        // Request 6 passes the permission helper and image downloader to the ChromeClient, and
        // request 1 passes it the pending file-path callback; any other code goes only to the
        // superclass. Both calls happen whether or not every permission was granted.
        if (requestCode == 6) {
            final ChromeClient chromeClient1 = chromeClient;
            final WebViewDownloadListenerModel permissionHelper1 = permissionHelper;
            final ImageDownloader downloadHelper1 = downloadHelper;

            chromeClient1.handlePermissionGranted(permissionHelper1, downloadHelper1);

        } else {
            if (requestCode == 1) {
                final ChromeClient chromeClient2 = chromeClient;
                final ValueCallback<Uri[]> uIArray = filePathCallback;

                chromeClient2.handleFilePathCallback(uIArray);

            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A pending reload goes through onRefresh, so cookies are synced before the page reloads.
        if (pendingReload) onRefresh();

        final AccountRepository accountRepository1 = (AccountRepository) webConfig.accountRepository;
        final String ngtmdc = accountRepository1.getNgtmdc();
        final AccountRepository accountRepository = (AccountRepository) webConfig.accountRepository;
        // Every resume sends a panel tracking event with the account's ngtmdc value under
        // "newsportal/other".
        ViewHelpers.sendPanelTracking(accountRepository, ngtmdc, 6, "newsportal/other");
    }

    @Override
    public final void releaseResources() {}

    public ActivityCommentLiveBinding binding;
    public static final int NO_FLAG = 0;
    public boolean isFailover = false,
                   pendingReload = false;

    /**
     * pendingCameraPath is the fallback result in onActivityResult when the chooser returns no
     * data URI.
     */
    public String  pendingCameraPath,
                   title,
                   url;

    public WebView webView = null;
    public ChromeClient chromeClient;
    /**
     * Answered once and cleared by onActivityResult; it is also passed to the ChromeClient when
     * permission request 1 returns.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ImageDownloader downloadHelper;
    public WebViewDownloadListenerModel permissionHelper;
    public WebConfig webConfig;
    public boolean fromDynamicLink = false;

    {
        // Starting title and url as empty strings keeps the equals checks in onCreate and
        // onCreateOptionsMenu from hitting null when no extras were sent.
        title = "";
        url = "";
    }
}
