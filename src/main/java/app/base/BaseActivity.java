/*
 * Base activity that attaches ads, a notification-permission prompt and a root check to every
 * subclass. onCreate takes the ad loader and builds a ReminderScheduler from the app component,
 * then may start PermissionPromptTimer, which shows the permission card three seconds later. The
 * answer comes back in onRequestPermissionsResult under request code 100, where denials are
 * counted and may lead to the system notification settings. onStart runs the root checks and shows
 * a dialog that can only be closed by finishing the task. onPause and onDestroy cancel the pending
 * prompt, and onDestroy also detaches the scheduler and cancels its scope.
 */
package app.base;

import app.ads.AdVisibilityListener;
import app.ads.DfpAdLoader;
import app.analytics.AnalyticsHelper;
import app.component.AppComponentImpl;
import app.di.ActivityHolder;
import app.repository.SettingsRepository;
import app.rss.dao.PreferenceStore;
import app.util3.DialogFactory;

import animation.Holder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;

import kotlinx.coroutines.CoroutineScopeKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.DFPPlacementItem;
import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes;

public abstract class BaseActivity extends AppCompatActivity implements MvpView, ReminderCheck {
    public static final int NO_KEY = 0;
    /**
     * Set in onCreate; loadStickyBanner dereferences it, so that method must only be called after
     * onCreate.
     */
    public DfpAdLoader adManager;
    /**
     * Built lazily by getAdLoader and then reused for the life of the activity.
     */
    public Holder adLoader;
    /**
     * While true, a denial never opens the system notification settings.
     */
    public boolean permissionDeniedOnce = false;
    /**
     * The pending delayed prompt; it is cancelled before a replacement is started, on pause and on
     * destroy, so at most one prompt is pending per activity.
     */
    public CountDownTimer permissionTimer = null;
    /**
     * Created in onCreate with this activity as its view; onDestroy clears the view and cancels
     * its coroutine scope.
     */
    public ReminderScheduler presenter;

    /**
     * Builds the Holder on first call from an ActivityHolder wrapping this activity plus the app
     * component, and returns the same instance afterwards; the application context must be a
     * DetikApp or the cast fails.
     */
    public final Holder getAdLoader() {
        if (this.adLoader == null) {
            ActivityHolder activityHolder = new ActivityHolder();
            activityHolder.activity = this;
            AppComponentImpl appComponent = ((DetikApp) getApplicationContext()).appComponent;
            this.adLoader = new Holder(activityHolder, appComponent);
        }
        return this.adLoader;
    }

    /**
     * Looks up the "stickystaticbanner" placement for the screen and returns without effect when
     * it is missing, when the activity is null or when its ad id is empty. Fixed sizes are used
     * only for banner type "fixedsize" (any case) with at least one usable size; every other path
     * falls back to anchored sizes. keywords must not be null, since isEmpty is called on it.
     */
    public final void loadStickyBanner(Activity activity, String screenName, ViewGroup adContainer, ViewGroup placeholder, ArrayList<String> keywords) {
        DfpAdLoader adLoader = this.adManager;
        DFPPlacementItem placementItem = adLoader.findPlacementItem(screenName, "stickystaticbanner");
        if (placementItem != null && activity != null) {
            List<UpdaterDFPSizes> list = adLoader.parseSizes(placementItem.size);
            String adUnitId = placementItem.ad_id;
            if (!adUnitId.isEmpty()) {
                final AdManagerAdView adManagerAdView = new AdManagerAdView(activity);
                String bannerType = placementItem.banner_type;
                if (bannerType != null && bannerType.equalsIgnoreCase("fixedsize")) {
                    if (list != null && !list.isEmpty()) {
                        try {
                            ArrayList<AdSize> arrayList = new ArrayList<>();
                            for (UpdaterDFPSizes updaterSizes : list) {
                                // Null entries and sizes with a zero or negative side are dropped;
                                // for example [0x50, 320x50] leaves only 320x50.
                                if (updaterSizes == null || updaterSizes.width <= 0 || updaterSizes.height <= 0) continue;
                                arrayList.add(new AdSize(updaterSizes.width, updaterSizes.height));
                            }
                            // Every size was dropped, for example [0x0], so the anchored sizes
                            // apply as if no list were given.
                            if (arrayList.isEmpty()) {
                                DfpAdLoader.applyAnchoredBannerSizes(activity, adManagerAdView);
                            } else {
                                adManagerAdView.setAdSizes(arrayList.toArray(new AdSize[0]));
                            }
                        }
                        catch (Exception e) {
                            DfpAdLoader.applyAnchoredBannerSizes(activity, adManagerAdView);
                        }
                    } else {
                        DfpAdLoader.applyAnchoredBannerSizes(activity, adManagerAdView);
                    }
                } else {
                    DfpAdLoader.applyAnchoredBannerSizes(activity, adManagerAdView);
                }
                // The view starts hidden and is handed, with the placeholder and container, to
                // AdVisibilityListener, which receives the ad events.
                adManagerAdView.setVisibility(View.GONE);
                adManagerAdView.setAdUnitId(adUnitId);
                adManagerAdView.setAdListener(new AdVisibilityListener(adManagerAdView, placeholder, adContainer));
                AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
                // An empty list sends the request without a keywords targeting key.
                if (!keywords.isEmpty()) {
                    requestBuilder.addCustomTargeting("keywords", keywords);
                }
                // Clearing the container first means that a repeat call replaces the old banner
                // instead of stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(adManagerAdView);
                adContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.sticky_banner_background));
                adManagerAdView.loadAd(requestBuilder.build());
            }
        }
    }

    @Override
    public final boolean isReminderDue() {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl appComponent = ((DetikApp) getApplicationContext()).appComponent;
        this.adManager = appComponent.pushProvider.get();
        this.presenter = new ReminderScheduler(appComponent.getSearchRepository(), appComponent.adProvider.get());
        // The check below goes through presenter.view, so the view must be set before it.
        this.presenter.view = this;
        this.setTaskDescription(new ActivityManager.TaskDescription(this.getString(R.string.app_name)));
        String simpleName = this.getClass().getSimpleName();
        // The prompt is skipped for SplashActivity and WalkthroughActivity, matched by simple
        // class name, so renaming those classes changes which screens prompt.
        if (!simpleName.equals("SplashActivity") && !simpleName.equals("WalkthroughActivity") && Build.VERSION.SDK_INT >= 33) {
            ReminderScheduler presenter = this.presenter;
            ReminderCheck reminderCheck = (ReminderCheck) presenter.view;
            if (reminderCheck != null && !reminderCheck.isReminderDue()) {
                SettingsRepository settings = presenter.settings;
                // The stored value is an epoch time in milliseconds; the check passes once that
                // time is reached, and also when nothing is stored, since the default is 0.
                if (settings.preferencesHelper.prefs.getLong("notification_days_count_trigger", 0L) <= System.currentTimeMillis()) {
                    PreferenceStore preferencesHelper = settings.preferencesHelper;
                    // For example a page count of 11 prompts; a page count of 5 prompts only if no
                    // days trigger was ever stored, and stays silent once a past trigger exists.
                    if (preferencesHelper.prefs.getInt("notification_page_count_trigger", 0) > 10
                            || preferencesHelper.prefs.getLong("notification_days_count_trigger", 0L) == 0L) {
                        try {
                            if (this.permissionTimer != null) {
                                this.permissionTimer.cancel();
                            }
                            // A failure to start the timer only costs the prompt; onCreate goes
                            // on.
                            this.permissionTimer = new PermissionPromptTimer(this).start();
                        }
                        catch (Exception e) {
                            // the permission prompt is optional
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before super.onDestroy.
        this.releaseResources();
        ReminderScheduler presenter = this.presenter;
        // Clearing the view and cancelling the scope stop the scheduler from calling back into
        // this destroyed activity.
        presenter.view = null;
        CoroutineScopeKt.cancel(presenter.scope, null);
        super.onDestroy();
        // Cancelling here keeps the timer from showing the dialog on a destroyed activity.
        if (this.permissionTimer != null) {
            this.permissionTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is not restarted on resume, so leaving within three seconds drops the prompt
        // until the activity is created again.
        if (this.permissionTimer != null) {
            this.permissionTimer.cancel();
        }
        AnalyticsHelper.endScreenView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code used by PermissionDialogCallback.
        if (requestCode == 100) {
            // An empty result array, as when the request is interrupted, counts as a denial just
            // like a nonzero first result.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                this.presenter.settings.incrementNotificationDenyCount();
                // Settings open only on API 33 or later, when the system will no longer show a
                // rationale and the stored deny count is above 2; the return then skips nothing
                // else, as no code follows.
                if (Build.VERSION.SDK_INT >= 33 && !this.permissionDeniedOnce && !this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS") && this.presenter.settings.getNotificationDenyCount() > 2) {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                    this.startActivity(intent);
                    return;
                }
            } else {
                // A grant resets the stored deny count to 0; the value comes first, then the key.
                this.presenter.settings.preferencesHelper.putInt(0, "notification_deny_count_trigger");
            }
        }
    }

    @Override
    public void onStart() {
        // Runs every time the activity starts, so a rooted device sees the warning again on each
        // return to the foreground.
        super.onStart();
        RootBeer rootBeer = new RootBeer(this);
        boolean rooted;
        // Any check that finds root falls out of the nested conditions to rooted = true at the end
        // of this block; only the path where every check is negative sets false and breaks out
        // early.
        detection: {
            if (!rootBeer.detectRootManagementApps()) {
                if (!rootBeer.detectPotentiallyDangerousApps() && !rootBeer.checkForBinary("su")) {
                    // A getprop line is a hit when it contains a key and also the matching value
                    // in square brackets.
                    HashMap dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] propLines;
                    try {
                        // The "\A" delimiter makes next() return the whole output at once; empty
                        // output throws NoSuchElementException, which is caught, and the check
                        // then counts as negative.
                        Process propProcess = Runtime.getRuntime().exec("getprop");
                        try {
                            InputStream inputStream = propProcess.getInputStream();
                            if (inputStream != null) {
                                try (Scanner scanner = new Scanner(inputStream)) {
                                    propLines = scanner.useDelimiter("\\A").next().split("\n");
                                }
                            } else {
                                propLines = null;
                            }
                        } finally {
                            // The process is destroyed whether or not reading succeeds.
                            propProcess.destroy();
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        propLines = null;
                    }
                    boolean dangerousPropFound = false;
                    if (propLines != null) {
                        for (String line : propLines) {
                            for (String key : (Set<String>) dangerousProps.keySet()) {
                                // For example "[ro.debuggable]: [1]" contains the key and "[1]"
                                // and is a hit; matching uses contains, not exact equality.
                                if (line.contains(key)) {
                                    String value = "[" + dangerousProps.get(key) + "]";
                                    if (line.contains(value)) {
                                        QLog.v(key + " = " + value + " detected!");
                                        dangerousPropFound = true;
                                    }
                                }
                            }
                        }
                    }
                    if (!dangerousPropFound) {
                        String[] mountLines;
                        try {
                            // Reading mirrors the getprop step above, and a failure again counts
                            // as negative.
                            Process mountProcess = Runtime.getRuntime().exec("mount");
                            try {
                                InputStream inputStream = mountProcess.getInputStream();
                                if (inputStream != null) {
                                    try (Scanner scanner = new Scanner(inputStream)) {
                                        mountLines = scanner.useDelimiter("\\A").next().split("\n");
                                    }
                                } else {
                                    mountLines = null;
                                }
                            } finally {
                                mountProcess.destroy();
                            }
                        } catch (IOException | NoSuchElementException e) {
                            e.printStackTrace();
                            mountLines = null;
                        }
                        boolean rwPathFound = false;
                        if (mountLines != null) {
                            for (String line : mountLines) {
                                // For a line "/dev/block on /system type ext4 (rw,seclabel)" field
                                // 2 is "/system" and field 5 is "(rw,seclabel)"; lines with fewer
                                // than six fields are logged and skipped.
                                String[] fields = line.split(" ");
                                if (fields.length < 6) {
                                    QLog.e("Error formatting mount line: ".concat(line));
                                } else {
                                    String mountPoint = fields[2];
                                    String mountOptions = fields[5];
                                    String[] readOnlyPaths = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
                                    // 7 is the length of readOnlyPaths.
                                    for (int i = 0; i < 7; i++) {
                                        String path = readOnlyPaths[i];
                                        if (mountPoint.equalsIgnoreCase(path)) {
                                            // The parentheses are removed so that "(rw,seclabel)"
                                            // splits into "rw" and "seclabel", and "rw" then
                                            // matches.
                                            mountOptions = mountOptions.replace("(", "").replace(")", "");
                                            String[] options = mountOptions.split(",");
                                            for (String option : options) {
                                                if (option.equalsIgnoreCase("rw")) {
                                                    QLog.v(path + " path is mounted with rw permissions! " + line);
                                                    rwPathFound = true;
                                                    // The break leaves only the options loop; the
                                                    // remaining paths and lines are still checked.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!rwPathFound) {
                            String tags = Build.TAGS;
                            // Build tags containing "test-keys" count as rooted without running
                            // any later check.
                            if (!(tags != null && tags.contains("test-keys"))) {
                                Process process = null;
                                boolean suFound;
                                whichSu: {
                                    try {
                                        process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                        InputStream inputStream = process.getInputStream();
                                        InputStreamReader reader = new InputStreamReader(inputStream);
                                        // Any output line from which means su was found on the
                                        // path.
                                        suFound = new BufferedReader(reader).readLine() != null;
                                    } catch (Throwable e) {
                                        if (process != null) {
                                            process.destroy();
                                        }
                                        suFound = false;
                                        break whichSu;
                                    }
                                    process.destroy();
                                }
                                if (!suFound) {
                                    // Loads the native library first; a device where it cannot load counts as
                                    // not rooted by this check.
                                    boolean nativeRootFound = rootBeer.checkForRootNative();
                                    // The magisk binary check runs only when the native check
                                    // finds nothing.
                                    if (!nativeRootFound && !rootBeer.checkForBinary("magisk")) {
                                        rooted = false;
                                        break detection;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            rooted = true;
        }
        // The dialog's key listener consumes every key, so back cannot dismiss it; its OK button
        // finishes the activity and removes its task.
        if (rooted) {
            DialogFactory.createDialog(this, R.string.warning, this.getString(R.string.root_msg), R.string.OK, new FinishOnClickListener(this), new IgnoreKeyListener()).show();
        }
    }

    /**
     * Called from onDestroy before super.onDestroy, for subclass cleanup.
     */
    public abstract void releaseResources();
}
