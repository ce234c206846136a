package app.util3;

import P.S_2;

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
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.c0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.analytics.AnalyticsHelper;
import app.breakingnews.presenter.BreakingNewsPresenter;
import app.event.EventDetailPresenter;
import app.event.EventDetailView;
import interactive.InteraktiviView;
import app.ui.event.AnalyticsEventHandler;
import app.ui.event.EventView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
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

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.data.model.pojo.Interaktivi;
import org.pelsatra.rss.data.model.pojo.InteraktiviResponse;
import org.pelsatra.rss.data.model.pojo.VideoResponse;
import org.pelsatra.rss.data.model.pojo.WhitelistItem;
import org.pelsatra.rss.data.model.pojo.WhitelistResponse;

import retrofit2.Response;

/**
 * Holds one value whose type depends on kind. Each interface method casts value to its own type,
 * so calling a method that does not match the kind throws ClassCastException.
 */
public class DataHolder implements I0.a_2, ViewBinding, K2.d_2, P1.b_2, e2.m_2, P.s_2, l1.h_2, app.net.ResponseCallback {
    public static DataHolder instance;
    public final int kind;
    public Object value;

    /**
     * Copy constructor for the string map (kind 20). The source must hold a HashMap, and later
     * writes to either map do not affect the other.
     */
    public DataHolder(DataHolder dataHolder) {
        this.kind = 20;
        HashMap localHashMap = new HashMap(14);
        this.value = localHashMap;
        localHashMap.putAll((HashMap) dataHolder.value);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance. It uses kind 0,
     * and value stays null.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder(0, '\0');
        }
        return instance;
    }

    /**
     * Inflates the layout and fails fast if the icon child is missing. The exception message
     * carries the resource name so the broken layout can be identified.
     */
    public static DataHolder inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
    {
        View view = paramLayoutInflater.inflate(2131558694, paramViewGroup, false);
        AppCompatImageView iconClick = (AppCompatImageView) q0.a_2.o(2131362722, view);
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
     * Does nothing while a dialog is already showing. Otherwise a new dialog replaces value, even
     * if an old one exists but is hidden.
     */
    public void showDialog(Context context){
        Dialog dialog = (Dialog) this.value;
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context);
        this.value = dialog;

        // The window feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(1);
        ((Dialog) this.value).setContentView(2131558506);
        ((Dialog) this.value).setCancelable(false);
        ((Dialog) this.value).show();
    }

    /**
     * Stores the number as a decimal string, and only when the key has no value yet.
     */
    public synchronized void putLong(int key, long value) {
        putIfAbsent(key, String.valueOf(value));
    }

    public synchronized void putValue(int typeKey, String value) {
        String key = x0.b_2.a(typeKey);
        putOrRemove(key, value);
    }

    /**
     * A null value removes the key. An empty string is ignored and leaves any existing entry
     * unchanged.
     */
    public synchronized void putOrRemove(String key, String value) {
        if (value == null) {
            ((HashMap)this.value).remove(key);
        } else if (value.length() > 0) {
            ((HashMap)this.value).put(key, value);
        }
    }

    /**
     * The check and the put run under the same reentrant lock, so no other synchronized writer can
     * insert between them. An empty value still leaves the key absent.
     */
    public void putIfAbsent(int typeKey, String value) {
        boolean shouldPut;
        synchronized (this) {
            String key = x0.b_2.a(typeKey);
            synchronized (this) {
                shouldPut = !((HashMap) this.value).containsKey(key);
            }
            if (shouldPut) {
                putValue(typeKey, value);
            }
        }
    }

    /**
     * Index of the next event after timeUs: 0 before time zero, and -1 (none) from then on.
     * Together with k() and j(0), this describes a single event at time 0.
     */
    @Override
    public int a(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    /**
     * Inserts the cue so the list stays sorted by start time. A cue with an equal start goes after
     * the existing ones. The start must not be the unset marker.
     */
    @Override
    public boolean c(l1.c_2 subtitleCue, long presentationTimeUs) {
        long cueStart = subtitleCue.b;
        q0.F_2.a(cueStart != -9223372036854775807L);
        // True only when the new cue covers presentationTimeUs and no stored cue that starts later
        // has already started by then.
        boolean alreadyExists = cueStart <= presentationTimeUs
                && (subtitleCue.d == -9223372036854775807L || presentationTimeUs < subtitleCue.d);
        ArrayList cueList = (ArrayList) this.value;
        for (int i = cueList.size() - 1; i >= 0; i--) {
            if (cueStart >= ((l1.c_2) cueList.get(i)).b) {
                // Insert at position i + 1
                cueList.add(i + 1, subtitleCue);
                return alreadyExists;
            }
            if (((l1.c_2) cueList.get(i)).b <= presentationTimeUs) {
                alreadyExists = false;
            }
        }
        // Insert at the beginning if we reached i == -1
        cueList.add(0, subtitleCue);
        return alreadyExists;
    }

    @Override
    public void clear() {
        ((ArrayList)this.value).clear();
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public void o(long timeUs) {
        // findCueIndex returns how many cues start at or before timeUs. A result of 0 means none
        // have started and nothing is dropped.
        int index = findCueIndex(timeUs);
        if (index == 0) {
            return;
        }
        ArrayList cueList = (ArrayList) this.value;
        long previousEnd = ((l1.c_2) cueList.get(index - 1)).d;
        // Drop the cues before timeUs, keeping the previous one while it has not ended yet
        cueList.subList(0, previousEnd == -9223372036854775807L || previousEnd >= timeUs ? index - 1 : index).clear();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are ignored.
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return x4.a_2.a(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.value).createWebView(webView));
    }

    /**
     * Copies the stream into the file through a 64 KiB pooled buffer. The buffer goes back to the
     * pool on every path. An IOException yields false, and any other throwable is rethrown. The
     * source stream is not closed here.
     */
    @Override
    public boolean d(Object paramObject, File paramFile, K2.g_2 paramOptions)
    {
        InputStream source = (InputStream)paramObject;
        N2.b_2 arrayPool = (N2.b_2)this.value;
        byte[] buffer = (byte[]) arrayPool.c(byte[].class, 65536);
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

    @Override
    public List e(long timeUs) {
        if (timeUs >= 0) {
            return (List) this.value;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public ImmutableList f(long timeUs) {
        int index = findCueIndex(timeUs);
        if (index == 0) {
            return ImmutableList.of();
        }
        ArrayList cueList = (ArrayList) this.value;
        l1.c_2 cue = (l1.c_2) cueList.get(index - 1);
        if (cue.d != -9223372036854775807L && timeUs >= cue.d) {
            return ImmutableList.of();
        }
        return cue.a;
    }

    @Override
    public long h(long timeUs) {
        ArrayList cueList = (ArrayList) this.value;
        if (cueList.isEmpty() || timeUs < ((l1.c_2) cueList.get(0)).b) {
            return -9223372036854775807L; // C.TIME_UNSET
        }

        // Check subsequent cues for a boundary
        for (int i = 1; i < cueList.size(); i++) {
            long t = ((l1.c_2) cueList.get(i)).b;
            if (timeUs == t) {
                return t;
            }
            if (timeUs < t) {
                l1.c_2 prev = (l1.c_2) cueList.get(i - 1);
                // The previous cue is still running, so its start is the latest boundary.
                if (prev.d == -9223372036854775807L || prev.d > timeUs) {
                    return prev.b;
                }
                return prev.d;
            }
        }

        // If last cue, check its end time
        l1.c_2 lastCue = (l1.c_2) Iterables.getLast(cueList);
        if (lastCue.d == -9223372036854775807L || timeUs < lastCue.d) {
            return lastCue.b;
        }
        return lastCue.d;
    }

    @Override
    public long i(long timeUs) {
        ArrayList cueList = (ArrayList) this.value;
        if (!cueList.isEmpty()) {
            if (timeUs < ((l1.c_2) cueList.get(0)).b) {
                return ((l1.c_2) cueList.get(0)).b;
            }
            for (int i = 1; i < cueList.size(); i++) {
                l1.c_2 currentCue = (l1.c_2) cueList.get(i);
                if (timeUs < currentCue.b) {
                    long prevCueEnd = ((l1.c_2) cueList.get(i - 1)).d;
                    // An end is only used when it falls before the next start. Otherwise the next
                    // start comes first.
                    if (prevCueEnd != -9223372036854775807L && prevCueEnd > timeUs && prevCueEnd < currentCue.b) {
                        return prevCueEnd;
                    }
                    return currentCue.b;
                }
            }

            l1.c_2 lastCue = (l1.c_2) Iterables.getLast(cueList);
            if (lastCue.d != -9223372036854775807L && timeUs < lastCue.d) {
                return lastCue.d;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public long j(int index) {
        q0.F_2.a(index == 0);
        return 0;
    }

    @Override
    public int k() {
        return 1;
    }


    @Override
    public String[] l() {
        return ((WebViewProviderFactoryBoundaryInterface)this.value).getSupportedFeatures();
    }

    @Override
    public void onResponse(Response response) {
        // Branches on kind, which decides what value holds. Views can be null once detached, and
        // then results are dropped.
        switch (this.kind){
            default:
                if (response.isSuccessful()) {
                    boolean localEquals = ((WhitelistResponse)response.body()).getStatus().equalsIgnoreCase("success");
                    List<WhitelistItem> localWhitelistItems = ((WhitelistResponse)response.body()).getData();
                    SharedPreferences.Editor localEditor = ((BreakingNewsPresenter)value).dataManager.preferencesHelper.preferences.edit();
                    Gson localGson = new Gson();
                    // Replaces the previously stored whitelist with the new list as JSON.
                    localEditor.putString("domain_whitelist", localGson.toJson(localWhitelistItems));
                    localEditor.apply();
                }
                return;
            case 13:
                if (response != null) {
                    DetikEvent detikEvent = (DetikEvent) response.body();
                    if (detikEvent != null) {
                        EventDetailPresenter presenter = (EventDetailPresenter) value;
                        EventDetailView view = (EventDetailView) presenter.view;
                        if (view != null) {
                            view.openEvent(detikEvent);
                        }
                    }
                }
                return;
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

    @Override
    public void onComplete() {
        // Kind 16 shows the empty state and kind 14 shows an error. Every other kind does nothing.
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

    public void dismissDialog(){
        Dialog dialog = (Dialog) this.value;
        if (dialog != null && dialog.isShowing()) {
            ((Dialog)this.value).dismiss();
        }
    }

    /**
     * Returns null when the key has no value.
     */
    public synchronized String getValue(int paramInt)
    {
        String str = x0.b_2.a(paramInt);
        return (String)((HashMap)this.value).get(str);
    }

    /**
     * Relies on the list being sorted by start. It returns the first index whose start is after
     * timeUs, or the size when every cue has started.
     */
    public int findCueIndex(long timeUs) {
        for (int i = 0; i < ((ArrayList) value).size(); i++) {
            if (timeUs < ((l1.c_2) ((ArrayList) value).get(i)).b) {
                return i;
            }
        }
        return ((ArrayList) value).size();
    }

    public boolean hasValue() {
        return value != null;
    }

    /**
     * Adds one to the counter of each table id in tableIds. Ids outside the array range are
     * ignored. Every pass rebuilds the array from a fresh read, so an increment made by another
     * thread between the read and the swap is not lost.
     */
    public void invalidateTables(Set tableIds) {
        if (tableIds.isEmpty()) {
            return;
        }
        Object obj = value;
        while (true) {
            Z3.c_2 conflatedState = (Z3.c_2) obj;

            Object current = Z3.c_2.b.get(conflatedState);
            if (current == a4.b_2.a) {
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
                expected = a4.b_2.a;
            }

            // The swap succeeds only if the state still holds what was read. Otherwise the loop
            // retries.
            if (conflatedState.d(expected, newArray)) {
                return;
            }

            obj = this.value;
        }
    }

    public DataHolder(int kind, char ignored) {
        this.kind = kind;
    }

    @Override
    public P1.a_2 g(String paramString)
    {
        Q1.c_2 localSupportSQLiteOpenHelper = (Q1.c_2)this.value;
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
                    && !U3.n_2.i0(separator, localDatabaseName, localDatabaseName).equals(U3.n_2.i0(separator, paramString, paramString))) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("This driver is configured to open a database named '");
                stringBuilder.append(localSupportSQLiteOpenHelper.getDatabaseName());
                stringBuilder.append("' but '");
                stringBuilder.append(paramString);
                stringBuilder.append("' was requested.");
                throw new IllegalArgumentException(stringBuilder.toString());
            }
        }
        return new S1.a_2(localSupportSQLiteOpenHelper.f0());
    }

    @Override
    public View getRoot() {
        // Kind 3 holds any View, and every other kind holds a ConstraintLayout.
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

    /**
     * Pushes child E below the top inset and maintains overlay M over the covered strip. The top
     * inset is consumed only when M exists and R is false.
     */
    @Override
    public S_2 onApplyWindowInsets(View view, S_2 insets) {
        int savedTopInset = insets.d();
        h.e_2 sheetState = (h.e_2) this.value;

        int topInset = insets.d();
        View topChild = sheetState.E;
        int newTopInset = topInset;
        int isTopSet = 0;
        int isVisible = 0;

        if (topChild != null && (topChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sheetState.E.getLayoutParams();
            boolean marginsChanged = false;
            if (sheetState.E.isShown()) {
                if (sheetState.m0 == null) {
                    sheetState.m0 = new Rect();
                    sheetState.n0 = new Rect();
                }
                Rect drawingRect = sheetState.m0;
                Rect bounds = sheetState.n0;
                drawingRect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup parentViewGroup = sheetState.K;

                // If the bounds method is unavailable or fails, the raw inset values are used as
                // margins.
                Method computeViewBoundsMethod = c0_2.a;
                if (computeViewBoundsMethod != null) {
                    try {
                        computeViewBoundsMethod.invoke(parentViewGroup, drawingRect, bounds);
                    } catch (Exception ignored) {
                        // Keep rect as-is if reflection fails
                    }
                }

                int top = drawingRect.top;
                int left = drawingRect.left;
                int right = drawingRect.right;
                ViewGroup parentForWindowInsets = sheetState.K;
                // Root window insets of the parent; may be null, treated as zeros below.
                S_2 currentWindowInsets = P.C_2.j_2.a(parentForWindowInsets);
                int leftInset = (currentWindowInsets == null) ? 0 : currentWindowInsets.b();
                int rightInset = (currentWindowInsets == null) ? 0 : currentWindowInsets.c();

                if (lp.topMargin == top && lp.leftMargin == left && lp.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    lp.topMargin = top;
                    lp.leftMargin = left;
                    lp.rightMargin = right;
                    marginsChanged = true;
                }

                Context context = sheetState.t;
                // The overlay is created only once a positive top inset appears. Its height
                // follows the child's top margin, and its side margins follow the root insets.
                if (top > 0 && sheetState.M == null) {
                    sheetState.M = new View(context);
                    sheetState.M.setVisibility(View.GONE);
                    FrameLayout.LayoutParams overlayLp = new FrameLayout.LayoutParams(-1, lp.topMargin, Gravity.TOP | Gravity.LEFT);
                    overlayLp.leftMargin = leftInset;
                    overlayLp.rightMargin = rightInset;
                    sheetState.K.addView(sheetState.M, -1, overlayLp);
                } else if (sheetState.M != null) {
                    ViewGroup.MarginLayoutParams overlayLp = (ViewGroup.MarginLayoutParams) sheetState.M.getLayoutParams();
                    if (overlayLp.height != lp.topMargin || overlayLp.leftMargin != leftInset || overlayLp.rightMargin != rightInset) {
                        overlayLp.height = lp.topMargin;
                        overlayLp.leftMargin = leftInset;
                        overlayLp.rightMargin = rightInset;
                        sheetState.M.setLayoutParams(overlayLp);
                    }
                }

                isTopSet = (sheetState.M != null) ? 1 : 0;
                // The colour is picked only while the overlay is not yet visible, matching a light
                // or dark status bar.
                if (isTopSet != 0 && sheetState.M.getVisibility() != View.VISIBLE) {
                    View overlay = sheetState.M;
                    int overlayColor;
                    if ((P.C_2.d_2.g(overlay) & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                        overlayColor = D.a_2.getColor(context, 2131099655);
                    } else {
                        overlayColor = D.a_2.getColor(context, 2131099654);
                    }
                    sheetState.M.setBackgroundColor(overlayColor);
                }

                // Consume the top inset when the overlay view exists and the R flag is not set
                if (!sheetState.R && isTopSet != 0) {
                    newTopInset = 0;
                }
                isVisible = isTopSet;

            } else {
                // child present but not visible -> clear any top margin
                if (lp.topMargin != 0) {
                    lp.topMargin = 0;
                    marginsChanged = true; // will be applied below
                }
            }

            if (marginsChanged) {
                sheetState.E.setLayoutParams(lp);
            }
        }

        if (sheetState.M != null) {
            // Visible only when the child is shown and the overlay exists. Otherwise it is hidden,
            // including when E is missing.
            sheetState.M.setVisibility(isVisible != 0 ? View.VISIBLE : View.GONE);
        }

        // If top inset changed, apply updated insets; otherwise pass original insets through
        if (savedTopInset != newTopInset) {
            insets = insets.f(insets.b(), newTopInset, insets.c(), insets.a());
        }

        return P.C_2.h(view, insets);
    }

    public DataHolder(Q1.c_2 openHelper) {
        this.kind = 6;
        this.value = openHelper;
    }

    /**
     * Kind 2: one counter per table, all starting at zero.
     */
    public DataHolder(int size) {
        this.kind = 2;
        int[] initial = new int[size];
        this.value = new Z3.c_2<>(initial);
    }

    /**
     * The byte argument is unused, and kind picks the type of value. Kind 10 builds a main-thread
     * Handler whose messages are asynchronous.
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
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = L.h_2.a(looper);
                } else {
                    // Below API 28 the hidden constructor taking an async flag is reached through
                    // reflection. If it cannot be found or called, a plain Handler is used
                    // instead.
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
                        // An exception thrown inside the constructor is rethrown unwrapped.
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

}
