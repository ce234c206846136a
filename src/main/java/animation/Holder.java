/*
 * Packs two untyped slots, primary and secondary, whose contents are set by the chosen constructor
 * and tagged by kind. Each method casts the slots to the types it expects, so a method only works
 * on an instance built for it. The pairings are: inflate builds a view binding whose root is the
 * header layout; the component-and-activity constructor serves the factory methods that pull
 * repositories from AppComponent; the lock-file constructor serves lockFile; the ViewPager
 * constructor serves inset dispatch; the Lottie constructors serve setValues. The encoding methods
 * delegate to the ResourceEncoder in secondary. A wrong pairing shows up as ClassCastException or
 * NullPointerException at the first cast or dereference.
 */
package animation;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;

import app.base.ReminderScheduler;

import app.component.AppComponent;
import app.component.AppComponentImpl;

import app.dao.NewsRepository;

import app.di.ActivityHolder;

import app.login.LoginPresenter;

import app.repository.AccountRepository;
import app.repository.CategoryRepository;
import app.repository.NotificationRepository;
import app.repository.SettingsRepository;

import app.view.ViewFinder;

import org.pelsatra.rss.R;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class Holder implements ViewBinding, ResourceEncoder, OnApplyWindowInsetsListener {
    /**
     * Set by each constructor; only getRoot reads it, to choose which view type primary is cast
     * to.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the constructor used; each constructor below notes
     * what it stores.
     */
    public Object primary;
    public Object secondary;

    public Holder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Inflates the news-list header layout without attaching it to parent, then checks its
     * required children in the order tabIndicator, viewPager, vpIndicator. The first missing one
     * raises NullPointerException naming its resource. Only the root and the viewPager frame are
     * kept, in a kind 9 holder whose getRoot returns the LinearLayout root.
     */
    public static Holder inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_news_list_header_viewpager, parent, false);
        TextView tabIndicator = (TextView) ViewFinder.findChildViewById(R.id.tabIndicator, rootView);
        if (tabIndicator != null) {
            FrameLayout viewPager = (FrameLayout) ViewFinder.findChildViewById(R.id.viewPager, rootView);
            if (viewPager != null) {
                LinearLayout vpIndicator = (LinearLayout) ViewFinder.findChildViewById(R.id.vpIndicator, rootView);
                if (vpIndicator != null) {
                    return new Holder((LinearLayout) rootView, viewPager, 9);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vpIndicator)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPager)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tabIndicator)));
    }

    /**
     * Needs a holder from the component-and-activity constructor. Only the ad manager is
     * null-checked through Dagger's Preconditions, which throws NullPointerException; the settings
     * repository is passed on as returned.
     */
    public ReminderScheduler toPair() {
        AppComponent appComponent = (AppComponent) this.primary;
        SettingsRepository preferencesStore = appComponent.getSearchRepository();
        AnalyticsTracker3 consoleAdsManager = appComponent.getAdManager();
        Preconditions.checkNotNullFromComponent(consoleAdsManager);
        return new ReminderScheduler(preferencesStore, consoleAdsManager);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Delegates to the encoder in secondary, so the strategy matches the encoder that encode
        // hands the bitmap to.
        ResourceEncoder encoder = (ResourceEncoder) this.secondary;
        return encoder.getEncodeStrategy(options);
    }

    /**
     * Drops both slot references; kind is final and keeps its value.
     */
    public void reset() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        Resource resource = (Resource) obj;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource.get();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        BitmapPool bitmapPool = (BitmapPool) this.primary;
        BitmapResource resource2 = new BitmapResource(bitmap, bitmapPool);
        return ((ResourceEncoder) this.secondary).encode(resource2, file, options);
    }

    /**
     * Needs a holder from the component-and-activity constructor; the news repository is
     * null-checked through Dagger's Preconditions before use.
     */
    public AnalyticsTracker buildFirst() {
        AppComponent appComponent = (AppComponent) this.primary;
        NewsRepository newsRepository = appComponent.getSession();
        Preconditions.checkNotNullFromComponent(newsRepository);
        ActivityHolder activityHolder = (ActivityHolder) this.secondary;
        // The result is unused; the call throws NullPointerException when no activity holder was
        // given.
        activityHolder.getClass();
        return new AnalyticsTracker(newsRepository);
    }

    public AnalyticsTracker2 buildSecond() {
        AppComponent appComponent = (AppComponent) this.primary;
        SettingsRepository settingsRepository = appComponent.getSearchRepository();
        ActivityHolder activityHolder = (ActivityHolder) this.secondary;
        // Same activity-holder null check as buildFirst; the settings repository itself is not
        // checked.
        activityHolder.getClass();
        return new AnalyticsTracker2(settingsRepository);
    }

    // Lazily builds a read-only copy of the backing map.
    public synchronized Map getUnmodifiableMap() {
        // Synchronized, so concurrent first calls build a single snapshot. Once built it is
        // reused, so entries put into the primary HashMap afterwards do not appear in it. Expects
        // a primary HashMap and a null secondary, as the int constructor sets up for kind 15;
        // other kinds get back whatever Map secondary already holds.
        if ((Map) this.secondary == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap<>((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    @Override
    public View getRoot() {
        // Each case casts primary to its layout's root view type; the cases listed with default
        // share its ConstraintLayout cast. A primary of any other type throws ClassCastException.
        int i = this.kind;
        switch (i)  {
            case 0:
                return (ConstraintLayout) this.primary;
            case 1:
            case 2:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            default:
                return (ConstraintLayout) this.primary;
            case 3:
                return (View) this.primary;
            case 4:
                return (ConstraintLayout) this.primary;
            case 5:
                return (ConstraintLayout) this.primary;
            case 6:
                return (FrameLayout) this.primary;
            case 7:
                return (LinearLayout) this.primary;
            case 8:
                return (ConstraintLayout) this.primary;
            case 9:
                return (LinearLayout) this.primary;
        }
    }

    /**
     * Ignores the frame info and returns the fixed value stored in secondary.
     */
    public Object getSecondary(LottieFrameInfo valueHolder) {
        return this.secondary;
    }

    public Object setValues(float startFrame, float endFrame, Object startValue, Object endValue, float startProgress, float endProgress, float progress) {
        // Reuses the one LottieFrameInfo created by the constructor and overwrites it on every
        // call, so callers must not keep it between calls. For a kind 0 holder the result is the
        // value given to the constructor.
        LottieFrameInfo valueHolder = (LottieFrameInfo) this.primary;
        valueHolder.set(startFrame, endFrame, startValue, endValue, startProgress, endProgress, progress);
        return getSecondary(valueHolder);
    }

    /**
     * Opens and exclusively locks the file named in primary, keeping the open channel in secondary
     * so the lock lasts while it stays open. A call made while a channel is already held returns
     * at once.
     */
    public void lockFile() {
        try {
            String filePath = (String) this.primary;
            if (((FileChannel) this.secondary) != null) {
                return;
            }
            try {
                File file = new File(filePath);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // FileOutputStream creates the file or truncates an existing one; lock() blocks
                // until no other process holds a lock on it.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                FileChannel fileChannel = fileOutputStream.getChannel();
                this.secondary = fileChannel;
                if (fileChannel != null) {
                    fileChannel.lock();
                }
            } catch (Throwable th) {
                FileChannel fileChannel2 = (FileChannel) this.secondary;
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                this.secondary = null;
                throw new IllegalStateException("Unable to lock file: '" + filePath + "'.", th);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a LoginPresenter from six component dependencies; only the news repository and the ad
     * manager are null-checked, and the other four are passed on as returned.
     */
    public LoginPresenter createConfig() {
        AppComponent appComponent = (AppComponent) this.primary;
        NewsRepository newsRepository = appComponent.getSession();
        Preconditions.checkNotNullFromComponent(newsRepository);
        AnalyticsTracker3 consoleAdsManager = appComponent.getAdManager();
        Preconditions.checkNotNullFromComponent(consoleAdsManager);
        AccountRepository commentRepository = appComponent.getCommentRepository();
        NotificationRepository bookmarkRepository = appComponent.getBookmarkRepository();
        SettingsRepository searchRepository = appComponent.getSearchRepository();
        CategoryRepository fileStore = appComponent.getFileStore();
        return new LoginPresenter(newsRepository, consoleAdsManager, commentRepository, bookmarkRepository, searchRepository, fileStore);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Lets the view consume the insets itself first; if it did, nothing is passed on to the
        // pages.
        WindowInsetsCompat rootWindowInsetsCompat = ViewCompat.onApplyWindowInsets(view, insets);
        if (rootWindowInsetsCompat.isConsumed()) {
            return rootWindowInsetsCompat;
        }
        int primary = rootWindowInsetsCompat.getSystemWindowInsetLeft();
        // The Rect is created once in the constructor and reused across calls, so it only holds
        // the latest result.
        Rect rect = (Rect) this.primary;
        rect.left = primary;
        rect.top = rootWindowInsetsCompat.getSystemWindowInsetTop();
        rect.right = rootWindowInsetsCompat.getSystemWindowInsetRight();
        rect.bottom = rootWindowInsetsCompat.getSystemWindowInsetBottom();
        ViewPager viewPager = (ViewPager) this.secondary;
        int childCount = viewPager.getChildCount();
        int i = 0;
        // Each child receives the same root insets, not what a previous child left, and each side
        // keeps the smallest remainder. Example: top is 24 px, one page consumes it to 0 and
        // another leaves 24, so the top becomes min(0, 24) = 0. With no children the system insets
        // are returned with their values unchanged.
        while (i < childCount) {
            View child = viewPager.getChildAt(i);
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, rootWindowInsetsCompat);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
            i++;
        }
        return rootWindowInsetsCompat.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Lock-file kind: primary is the name with .lck appended, so app becomes app.lck, and
     * secondary starts null so that lockFile opens a channel. Intrinsics rejects a null name with
     * an exception.
     */
    public Holder(String lockFileName) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(lockFileName, "filename");
        this.primary = lockFileName.concat(".lck");
    }

    /**
     * Slots depend on the kind: 2 gets two HashMaps, 14 an AtomicReference and an ArrayMap, 15 a
     * HashMap with a null secondary, 16 leaves both null, and any other value gets a fresh
     * LottieFrameInfo with a null secondary.
     */
    public Holder(int i) {
        this.kind = i;
        switch (i)  {
            case 2:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
            case 14:
                this.primary = new AtomicReference();
                this.secondary = new ArrayMap<>();
                return;
            case 15:
                this.primary = new HashMap();
                return;
            case 16:
                return;
            default:
                this.primary = new LottieFrameInfo();
                this.secondary = null;
                return;
        }
    }

    /**
     * Kind 0 holder for setValues: a new LottieFrameInfo plus the fixed value that setValues
     * returns.
     */
    public Holder(Object value) {
        this.kind = 0;
        this.primary = new LottieFrameInfo();
        this.secondary = value;
    }

    /**
     * Kind 11 holder used by toPair, buildFirst, buildSecond and createConfig.
     */
    public Holder(ActivityHolder activityHolder, AppComponentImpl appComponent) {
        this.kind = 11;
        this.primary = appComponent;
        this.secondary = activityHolder;
    }

    /**
     * Kind 13 holder for onApplyWindowInsets, with a new Rect that collects the per-side minimum
     * insets.
     */
    public Holder(ViewPager viewPager) {
        this.kind = 13;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the original throwable
        // propagates; the declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
