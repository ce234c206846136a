package app.util3;


import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.HandlerCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.analytics.AnalyticsHelper;
import app.breakingnews.presenter.BreakingNewsPresenter;
import interactive.InteraktiviView;
import app.ui.event.AnalyticsEventHandler;
import app.ui.event.EventView;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.matomo.sdk.QueryParams;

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
public class DataHolder implements ViewBinding, app.net.ResponseCallback {
    public static DataHolder instance;
    public final int kind;
    public Object value;
    /** Kind 7, a presenter: the screen it drives, set while that screen is alive. */
    public Object view;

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
        String key = queryKey(typeKey);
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

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are ignored.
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
                    SharedPreferences.Editor localEditor = ((BreakingNewsPresenter)value).prefs.prefs.prefs.edit();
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
                        AnalyticsEventHandler presenter = (AnalyticsEventHandler) value;
                        EventView view = (EventView) presenter.view;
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

    /**
     * The check and the put run under the same reentrant lock, so no other synchronized writer can
     * insert between them. An empty value still leaves the key absent.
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
     * Returns null when the key has no value.
     */
    public synchronized String getValue(int paramInt)
    {
        String str = queryKey(paramInt);
        return (String)((HashMap)this.value).get(str);
    }

    /** Kind 20's parameter ids count the tracker's query parameters from 1: 3 is "url", 36 "e_c". */
    private static String queryKey(int typeKey) {
        return QueryParams.values()[typeKey - 1].toString();
    }

    public void dismissDialog(){
        Dialog dialog = (Dialog) this.value;
        if (dialog != null && dialog.isShowing()) {
            ((Dialog)this.value).dismiss();
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean hasValue() {
        return value != null;
    }

    public DataHolder(int kind, char ignored) {
        this.kind = kind;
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
                    handler = HandlerCompat.createAsync(looper);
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

    /** The tracker's name for putValue: sets (or, for null, removes) the event's parameter typeKey. */
    public void set(int typeKey, String value) {
        putValue(typeKey, value);
    }
}
