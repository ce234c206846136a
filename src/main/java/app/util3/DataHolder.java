/*
 * Holds one object in value and acts on it in a way set by kind, so a single class serves as a
 * tracker parameter map (kind 20), a sorted subtitle cue list, a dialog holder, a view binding
 * root, a stream-to-file encoder backed by a buffer pool, a database driver (kind 6), a table
 * invalidation counter flow (kind 2), a main-thread handler (kind 10), a SparseArray (kind 19), a
 * WebView provider factory wrapper and a network response callback. Every method casts value to
 * the type its own kind needs. Callers must pair the constructor with the methods that match it,
 * or a ClassCastException follows. The cue methods share one list kept in ascending start-time
 * order, which findCueIndex and the query methods rely on.
 */
package app.util3;


import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.HandlerCompat;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.Subtitle;
import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.analytics.AnalyticsHelper;
import app.breakingnews.presenter.BreakingNewsPresenter;
import interactive.InteraktiviView;
import app.ui.event.AnalyticsEventHandler;
import app.ui.event.EventView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.matomo.sdk.QueryParams;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.data.model.pojo.Interaktivi;
import org.pelsatra.rss.data.model.pojo.InteraktiviResponse;
import org.pelsatra.rss.data.model.pojo.VideoResponse;
import org.pelsatra.rss.data.model.pojo.WhitelistItem;
import org.pelsatra.rss.data.model.pojo.WhitelistResponse;

import retrofit2.Response;

public class DataHolder implements Subtitle, ViewBinding, Encoder<InputStream>, SQLiteDriver, app.net.ResponseCallback {
    /**
     * Shared holder created lazily by getInstance; the field is public, so it can also be
     * reassigned directly.
     */
    public static DataHolder instance;
    /**
     * Fixed at construction; it selects the branch taken in onResponse, onComplete, getRoot and
     * the (int, byte) constructor.
     */
    public final int kind;
    /**
     * Payload whose runtime type is set by the constructor used; showDialog is the only method
     * that replaces it after construction.
     */
    public Object value;
    /** Kind 7, a presenter: the screen it drives, set while that screen is alive. */
    public Object view;

    /**
     * Builds an independent kind 20 parameter map holding the same entries as another holder's
     * map; the source must hold a HashMap, and later puts on either holder do not affect the
     * other.
     */
    public DataHolder(DataHolder dataHolder) {
        this.kind = 20;
        HashMap localHashMap = new HashMap(14);
        this.value = localHashMap;
        localHashMap.putAll((HashMap) dataHolder.value);
    }

    /**
     * Synchronized so two threads cannot each build an instance; the result has kind 0 and a null
     * value until something assigns value.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder(0, '\0');
        }
        return instance;
    }

    /**
     * Inflates the layout without attaching it to the parent, so the caller adds it; fails fast
     * with the resource name if the required image child is absent, and wraps the root as kind 4,
     * so getRoot returns it as a ConstraintLayout.
     */
    public static DataHolder inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
    {
        View view = paramLayoutInflater.inflate(2131558694, paramViewGroup, false);
        AppCompatImageView iconClick = ViewBindings.findChildViewById(view, 2131362722);
        if (iconClick == null) {
            String varName = view.getResources().getResourceName(2131362722);
            throw new NullPointerException("Missing required view with ID: ".concat(varName));
        }
        return new DataHolder((ConstraintLayout) view, 4);
    }

    private void handleError(Throwable paramThrowable){}

    private void handleFailure(Throwable paramThrowable){}

    private void handleException(Throwable paramThrowable){}

    private void reset(){}

    private void handleThrowable(Throwable paramThrowable){}

    private void release(){}

    /**
     * Returns early while a dialog is already showing, so repeated calls never stack dialogs;
     * otherwise a fresh dialog replaces value and is shown with no title and no cancel by back or
     * outside touch.
     */
    public void showDialog(Context context){
        Dialog dialog = (Dialog) this.value;
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context);
        this.value = dialog;

        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog) this.value).setContentView(2131558506);
        ((Dialog) this.value).setCancelable(false);
        ((Dialog) this.value).show();
    }

    /**
     * Stores the number as a decimal string, but only when that parameter is not already set.
     */
    public synchronized void putLong(int key, long value) {
        putIfAbsent(key, String.valueOf(value));
    }

    public synchronized void putValue(int typeKey, String value) {
        String key = queryKey(typeKey);
        putOrRemove(key, value);
    }

    /**
     * Null removes the key and a non-empty string overwrites it; an empty string is ignored, so an
     * existing value survives, e.g. putOrRemove("url", "") keeps the old url.
     */
    public synchronized void putOrRemove(String key, String value) {
        if (value == null) {
            ((HashMap)this.value).remove(key);
        } else if (value.length() > 0) {
            ((HashMap)this.value).put(key, value);
        }
    }

    /**
     * The whole check-then-put runs under this object's lock, so no other synchronized writer can
     * set the key in between; the nested synchronized and the synchronized putValue re-enter the
     * same monitor without blocking.
     */
    public void putIfAbsent(int typeKey, String value) {
        boolean shouldPut;
        synchronized (this) {
            String key = queryKey(typeKey);
            synchronized (this) {
                shouldPut = !((HashMap) this.value).containsKey(key);
            }
            if (shouldPut) {
                putValue(typeKey, value);
            }
        }
    }

    /**
     * The Subtitle view exposes a single event at time 0: a negative time gets index 0, and any
     * later time gets -1 for no further event.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    /**
     * Inserts the cue after every cue whose start is at or before its own, scanning from the end,
     * so the list stays sorted and equal starts keep arrival order. It returns true only if the
     * new cue is active at presentationTimeUs and no cue placed after it has started by then.
     * Example: cues start at 0 and 5s, the time is 6s and the new cue starts at 3s with no end;
     * the 5s cue clears the flag, and the new cue goes to index 1, so false is returned.
     */
    public boolean c(CuesWithTiming subtitleCue, long presentationTimeUs) {
        long cueStart = subtitleCue.startTimeUs;
        // A cue whose start is the unset-time marker would break ordering, so it is rejected with
        // IllegalArgumentException.
        Assertions.checkArgument(cueStart != -9223372036854775807L);
        boolean alreadyExists = cueStart <= presentationTimeUs
                && (subtitleCue.endTimeUs == -9223372036854775807L || presentationTimeUs < subtitleCue.endTimeUs);
        ArrayList cueList = (ArrayList) this.value;
        for (int i = cueList.size() - 1; i >= 0; i--) {
            if (cueStart >= ((CuesWithTiming) cueList.get(i)).startTimeUs) {
                // Insert at position i + 1
                cueList.add(i + 1, subtitleCue);
                return alreadyExists;
            }
            if (((CuesWithTiming) cueList.get(i)).startTimeUs <= presentationTimeUs) {
                alreadyExists = false;
            }
        }
        // Insert at the beginning if we reached i == -1
        cueList.add(0, subtitleCue);
        return alreadyExists;
    }

    public void clear() {
        ((ArrayList)this.value).clear();
    }

    public boolean n() {
        return true;
    }

    /**
     * Discards cues that started before timeUs, keeping the latest one while it is still active.
     * Example: starts 0, 5, 10 with ends 4, 8, unset and timeUs 6 gives index 2; the previous end
     * 8 is at least 6, so only index 0 is removed. When index is 0, no cue has started and nothing
     * is dropped.
     */
    public void o(long timeUs) {
        int index = findCueIndex(timeUs);
        if (index == 0) {
            return;
        }
        ArrayList cueList = (ArrayList) this.value;
        long previousEnd = ((CuesWithTiming) cueList.get(index - 1)).endTimeUs;
        // Drop the cues before timeUs, keeping the previous one while it has not ended yet
        cueList.subList(0, previousEnd == -9223372036854775807L || previousEnd >= timeUs ? index - 1 : index).clear();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are ignored.
    }

    /**
     * Asks the factory held in value for a provider bound to this WebView and adapts the returned
     * boundary object to WebViewProviderBoundaryInterface through BoundaryInterfaceReflectionUtil.
     */
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.value).createWebView(webView));
    }

    /**
     * Copies the stream into the file and returns true only when every write and the close
     * succeed; an IOException yields false, and any other throwable is rethrown. On each path the
     * output is closed and the borrowed buffer goes back to the pool. The input stream is left
     * open for the caller.
     */
    @Override
    public boolean encode(InputStream paramObject, File paramFile, Options paramOptions)
    {
        InputStream source = paramObject;
        ArrayPool arrayPool = (ArrayPool)this.value;
        // Glide's pool may return an array larger than 64 KiB; read fills as much of it as is
        // available.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean result = false;

        OutputStream os = null;
        try {
            os = new FileOutputStream(paramFile);
            int read;
            while ((read = source.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            result = true;
        } catch (IOException e) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioe) {
                }
            }
            arrayPool.put(buffer);
            return result;
        } catch (Throwable t) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioe) {
                }
            }
            arrayPool.put(buffer);
            throw t;
        }
        try {
            os.close();
        } catch (IOException ioe) {
        }
        arrayPool.put(buffer);
        return result;
    }

    /**
     * Matches the single-event Subtitle view: every cue in value counts from time 0, and nothing
     * before it.
     */
    @Override
    public List getCues(long timeUs) {
        if (timeUs >= 0) {
            return (List) this.value;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns the cues of the latest cue starting at or before timeUs, unless it has ended.
     * Example: cues [0,4) and [5,8); timeUs 4 gives index 1, and the end 4 is not after 4, so the
     * result is empty; timeUs 6 returns the [5,8) cue's list.
     */
    public ImmutableList f(long timeUs) {
        int index = findCueIndex(timeUs);
        if (index == 0) {
            return ImmutableList.of();
        }
        ArrayList cueList = (ArrayList) this.value;
        CuesWithTiming cue = (CuesWithTiming) cueList.get(index - 1);
        if (cue.endTimeUs != -9223372036854775807L && timeUs >= cue.endTimeUs) {
            return ImmutableList.of();
        }
        return cue.cues;
    }

    /**
     * Finds the latest cue boundary at or before timeUs: a start while a cue is running, or the
     * previous cue's end inside a gap. Example: with [0,4) and [5,8), timeUs 3 gives 0, timeUs 4
     * gives 4 and timeUs 5 gives 5; an empty list or a time before the first cue gives the unset
     * marker.
     */
    public long h(long timeUs) {
        ArrayList cueList = (ArrayList) this.value;
        if (cueList.isEmpty() || timeUs < ((CuesWithTiming) cueList.get(0)).startTimeUs) {
            return -9223372036854775807L; // C.TIME_UNSET
        }

        // Check subsequent cues for a boundary
        for (int i = 1; i < cueList.size(); i++) {
            long t = ((CuesWithTiming) cueList.get(i)).startTimeUs;
            if (timeUs == t) {
                return t;
            }
            if (timeUs < t) {
                CuesWithTiming prev = (CuesWithTiming) cueList.get(i - 1);
                if (prev.endTimeUs == -9223372036854775807L || prev.endTimeUs > timeUs) {
                    return prev.startTimeUs;
                }
                return prev.endTimeUs;
            }
        }

        // If last cue, check its end time
        CuesWithTiming lastCue = (CuesWithTiming) Iterables.getLast(cueList);
        if (lastCue.endTimeUs == -9223372036854775807L || timeUs < lastCue.endTimeUs) {
            return lastCue.startTimeUs;
        }
        return lastCue.endTimeUs;
    }

    /**
     * Finds the next cue boundary after timeUs, returning Long.MIN_VALUE when none is left.
     * Example: with [0,4) and [5,8), timeUs 2 gives 4, timeUs 4 gives 5 because the end must be
     * strictly later, timeUs 5 falls through to the last cue's end 8 and timeUs 9 gives
     * Long.MIN_VALUE.
     */
    public long i(long timeUs) {
        ArrayList cueList = (ArrayList) this.value;
        if (!cueList.isEmpty()) {
            if (timeUs < ((CuesWithTiming) cueList.get(0)).startTimeUs) {
                return ((CuesWithTiming) cueList.get(0)).startTimeUs;
            }
            for (int i = 1; i < cueList.size(); i++) {
                CuesWithTiming currentCue = (CuesWithTiming) cueList.get(i);
                if (timeUs < currentCue.startTimeUs) {
                    long prevCueEnd = ((CuesWithTiming) cueList.get(i - 1)).endTimeUs;
                    if (prevCueEnd != -9223372036854775807L && prevCueEnd > timeUs && prevCueEnd < currentCue.startTimeUs) {
                        return prevCueEnd;
                    }
                    return currentCue.startTimeUs;
                }
            }

            CuesWithTiming lastCue = (CuesWithTiming) Iterables.getLast(cueList);
            if (lastCue.endTimeUs != -9223372036854775807L && timeUs < lastCue.endTimeUs) {
                return lastCue.endTimeUs;
            }
        }
        return Long.MIN_VALUE;
    }

    /**
     * Only index 0 exists in the single-event view, and it sits at time 0.
     */
    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }


    /**
     * Feature names reported by the WebView provider factory held in value.
     */
    public String[] l() {
        return ((WebViewProviderFactoryBoundaryInterface)this.value).getSupportedFeatures();
    }

    /**
     * Routes the reply by kind. Any kind without its own case treats the body as a domain
     * whitelist; when the call succeeded and its status equals "success" ignoring case, the items
     * are stored as JSON under "domain_whitelist". apply writes asynchronously, so the value is
     * visible in memory at once. That branch requires value to be a BreakingNewsPresenter.
     */
    @Override
    public void onResponse(Response response) {
        switch (this.kind){
            default:
                if (response.isSuccessful()) {
                    boolean localEquals = ((WhitelistResponse)response.body()).getStatus().equalsIgnoreCase("success");
                    List<WhitelistItem> localWhitelistItems = ((WhitelistResponse)response.body()).getData();
                    if (localEquals) {
                        SharedPreferences.Editor localEditor = ((BreakingNewsPresenter)value).prefs.prefs.prefs.edit();
                        Gson localGson = new Gson();
                        localEditor.putString("domain_whitelist", localGson.toJson(localWhitelistItems));
                        localEditor.apply();
                    }
                }
                return;
            // A null response, a null body or a detached view is skipped silently, so a reply
            // arriving after the screen is gone does nothing.
            case 13:
                if (response != null) {
                    DetikEvent detikEvent = (DetikEvent) response.body();
                    if (detikEvent != null) {
                        AnalyticsEventHandler presenter = (AnalyticsEventHandler) value;
                        EventView view = (EventView) presenter.view;
                        if (view != null) {
                            view.openEvent(detikEvent);
                        }
                    }
                }
                return;
            // The body is converted with AnalyticsHelper before it reaches the attached event
            // view; null values at any step skip the update.
            case 14:
                if (response != null){
                    VideoResponse videoResponse = (VideoResponse) response.body();
                    if (videoResponse != null){
                        AnalyticsEventHandler eventHandler = (AnalyticsEventHandler) this.value;
                        EventView view = (EventView) eventHandler.view;
                        if  (view != null){
                            view.showEventList(AnalyticsHelper.toNewsFeedVideoItems(videoResponse, 3));
                        }
                    }
                }
                return;
            // Items are shown only when the body and its data list are both present and a view is
            // attached.
            case 16:
                if (response != null) {
                    InteraktiviResponse interaktiviResponse = (InteraktiviResponse)response.body();
                    if (interaktiviResponse != null) {
                        List<Interaktivi> data = interaktiviResponse.getData();
                        if (data != null) {
                            InteraktiviView view = (InteraktiviView) ((AnalyticsEventHandler) this.value).view;
                            if (view != null) {
                                view.showItems((List)data);
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Kind 16 shows its empty state and kind 14 its error view when a view is attached; kind 13
     * and all others do nothing.
     */
    @Override
    public void onComplete() {
        switch (this.kind) {

            case 13:
                break;

            case 16:
                InteraktiviView view = (InteraktiviView) ((AnalyticsEventHandler) this.value).view;
                if (view != null) {
                    view.showEmptyState();
                }
                return;

            case 14:
                EventView eventView = (EventView) ((AnalyticsEventHandler) this.value).view;
                if (eventView != null) {
                    eventView.showError();
                }
                break;
        }
    }

    /** Kind 20's parameter ids count the tracker's query parameters from 1: 3 is "url", 36 "e_c". */
    private static String queryKey(int typeKey) {
        // Ids below 1 or above the number of QueryParams constants throw
        // ArrayIndexOutOfBoundsException.
        return QueryParams.values()[typeKey - 1].toString();
    }

    /**
     * The dismissed dialog stays in value, so the next showDialog finds it not showing and builds
     * a new one.
     */
    public void dismissDialog(){
        Dialog dialog = (Dialog) this.value;
        if (dialog != null && dialog.isShowing()) {
            ((Dialog)this.value).dismiss();
        }
    }

    /**
     * Returns null when the parameter is unset; because putOrRemove never stores an empty string,
     * any string returned is non-empty.
     */
    public synchronized String getValue(int paramInt)
    {
        String str = queryKey(paramInt);
        return (String)((HashMap)this.value).get(str);
    }

    /**
     * Linear scan for the first cue starting strictly after timeUs, which equals the count of cues
     * started at or before it. Example: starts 0, 5, 10 and timeUs 5 give 2; a time past every
     * start gives the list size.
     */
    public int findCueIndex(long timeUs) {
        for (int i = 0; i < ((ArrayList) value).size(); i++) {
            if (timeUs < ((CuesWithTiming) ((ArrayList) value).get(i)).startTimeUs) {
                return i;
            }
        }
        return ((ArrayList) value).size();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean hasValue() {
        return value != null;
    }

    /**
     * Adds one to the counter of each table id in the set; ids outside 0..length-1 are ignored. It
     * builds a new array each time, so the flow sees a new value, and the update is published by
     * compare-and-set. Example: counts [0,2,1] with ids {1} become [0,3,1]. An empty set returns
     * without touching the flow.
     */
    public void invalidateTables(Set tableIds) {
        if (tableIds.isEmpty()) {
            return;
        }
        Object obj = value;
        while (true) {
            MutableStateFlow conflatedState = (MutableStateFlow) obj;

            Object current = conflatedState.getValue();
            if (current == null) {
                current = null;
            }
            int[] baseArray = (int[]) current;
            int size = baseArray.length;
            int[] newArray = new int[size];

            for (int i = 0; i < size; i++) {
                boolean containsKey = tableIds.contains(Integer.valueOf(i));
                int currentCount = baseArray[i];
                if (containsKey) {
                    currentCount += 1;
                }
                newArray[i] = currentCount;
            }

            Object expected = current;
            if (current == null) {
                expected = null;
            }

            // When another writer replaced the array after it was read, the loop re-reads and
            // reapplies the increments, so no concurrent update is lost.
            if (conflatedState.compareAndSet(expected, newArray)) {
                return;
            }

            obj = this.value;
        }
    }

    /**
     * Sets only kind and leaves value null; getInstance uses it with kind 0.
     */
    public DataHolder(int kind, char ignored) {
        this.kind = kind;
    }

    /**
     * Accepts only the database the helper was built for: with no name, the helper is in-memory
     * and only ":memory:" may be opened; otherwise the requested name must match the configured
     * one in full or in its last path segment. Example: configured ".../databases/app.db" accepts
     * "app.db". The connection wraps the writable database.
     */
    @Override
    public SQLiteConnection open(String paramString)
    {
        SupportSQLiteOpenHelper localSupportSQLiteOpenHelper = (SupportSQLiteOpenHelper)this.value;
        String localDatabaseName = localSupportSQLiteOpenHelper.getDatabaseName();
        if (localDatabaseName == null) {
            if (!paramString.equals(":memory:")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("This driver is configured to open an in-memory database but a file-based named '");
                stringBuilder.append(paramString);
                stringBuilder.append("' was requested.");
                throw new IllegalArgumentException(stringBuilder.toString());
            }
        } else {
            char separator = '/';
            if (!localDatabaseName.equals(paramString)
                    && !StringsKt.substringAfterLast(localDatabaseName, separator, localDatabaseName).equals(StringsKt.substringAfterLast(paramString, separator, paramString))) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("This driver is configured to open a database named '");
                stringBuilder.append(localSupportSQLiteOpenHelper.getDatabaseName());
                stringBuilder.append("' but '");
                stringBuilder.append(paramString);
                stringBuilder.append("' was requested.");
                throw new IllegalArgumentException(stringBuilder.toString());
            }
        }
        return new SupportSQLiteConnection(localSupportSQLiteOpenHelper.getWritableDatabase());
    }

    /**
     * Kind 3 may hold any View; every other kind must hold a ConstraintLayout, as inflate
     * provides.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 3:
                return (View) this.value;
            default:
                return (ConstraintLayout) this.value;
        }
    }

    public DataHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public DataHolder(SupportSQLiteOpenHelper openHelper) {
        this.kind = 6;
        this.value = openHelper;
    }

    /**
     * Kind 2 starts with one zero counter per table id, from 0 to size-1, for invalidateTables.
     */
    public DataHolder(int size) {
        this.kind = 2;
        int[] initial = new int[size];
        this.value = StateFlowKt.MutableStateFlow(initial);
    }

    /**
     * The second argument is ignored. Kind 10 gets a main-looper handler, 19 a SparseArray and 20
     * the parameter map; any other kind gets an empty cue list.
     */
    public DataHolder(int amount, byte status) {
        this.kind = amount;
        switch (kind) {
            default:
                value = new ArrayList();
                return;
            case 10:
                Looper looper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the public async factory is used; older versions reach the hidden
                // async constructor by reflection, and when it is missing or inaccessible they
                // fall back to an ordinary Handler on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(looper);
                } else {
                    try {
                        Constructor<Handler> constructor = Handler.class
                                .getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, boolean.class});
                        handler = constructor.newInstance(new Object[]{looper, null, Boolean.valueOf(true)});
                    }
                    catch (NoSuchMethodException exception2) {
                        handler = new Handler(looper);
                    }
                    catch (IllegalAccessException exception2) {
                        handler = new Handler(looper);
                    }
                    catch (InstantiationException exception2) {
                        handler = new Handler(looper);
                    }
                    catch (InvocationTargetException exception) {
                        // Errors thrown inside the constructor itself are unwrapped and rethrown
                        // rather than swallowed, since a plain handler would hide them.
                        Throwable exception2 = exception.getCause();
                        if (exception2 instanceof RuntimeException) throw (RuntimeException)exception2;
                        if (exception2 instanceof Error) throw (Error)exception2;
                        throw new RuntimeException(exception2);
                    }
                }
                value = handler;
                return;
            case 19:
                value = new SparseArray();
                return;
            case 20:
                value = new HashMap<>(14);
                return;
        }
    }

    /** The tracker's name for putValue: sets (or, for null, removes) the event's parameter typeKey. */
    public void set(int typeKey, String value) {
        putValue(typeKey, value);
    }
}
