package app.click;

import app.analytics.AnalyticsEvents;
import app.analytics.EventParams;
import app.repository.AccountRepository;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.extractor.Extractor;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One instance serves several callback interfaces. caseId matters only to invoke; the other
 * methods ignore it.
 */
public final class ViewHelpers implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, LibraryVersionComponent.VersionExtractor {
    public final int caseId;

    public ViewHelpers(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }

    public Constructor c() throws ClassNotFoundException, NoSuchMethodException {
        // The class is loaded by name, so ClassNotFoundException is thrown when that extractor is
        // not on the classpath.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public String extract(Object context) {
        return String.valueOf(((Context) context).getApplicationInfo().minSdkVersion);
    }

    public int g(Object codecInfo) {
        // Returns 1 for codec names starting with "OMX.google" or "c2.android", and 0 for all
        // others.
        return ((MediaCodecInfo) codecInfo).name.startsWith("OMX.google") || ((MediaCodecInfo) codecInfo).name.startsWith("c2.android") ? 1 : 0;
    }

    @Override
    public void invoke(Object listener) {
         // Only id 24 reports a release timeout to the listener. The other ids only throw
         // NullPointerException on a null listener.
         switch(this.caseId) {
            case 24:
                ((Player.Listener) listener).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT));
                break;
            case 25:
                ((AnalyticsListener) listener).getClass();
                break;
            case 26:
                ((AnalyticsListener) listener).getClass();
                break;
            case 27:
                ((AnalyticsListener) listener).getClass();
                break;
            default:
                ((AnalyticsListener) listener).getClass();
        }
    }

    /**
     * These constructors ignore their arguments and only fix caseId (29, 27, 26, 25) for invoke.
     */
    public ViewHelpers(AnalyticsListener.EventTime eventTime) {
        this.caseId = 29;
    }

    public ViewHelpers(AnalyticsListener.EventTime eventTime, int first, int second, boolean flag) {
        this.caseId = 27;
    }

    public ViewHelpers(AnalyticsListener.EventTime eventTime, String value) {
        this.caseId = 26;
    }

    public ViewHelpers(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.caseId = 25;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. For example, v=0, v1=31, flag=true
     * gives 1231*31 = 38161; int overflow wraps silently.
     */
    public static int hashWithBoolean(int v, int v1, boolean flag) { return (v+Boolean.hashCode(flag)) * v1 ; }
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList list, int v1, int v) {
        list.add(creator.createFromParcel(parcel));
        return v1 + v;
    }
    public static Bundle createStringBundle(String category, String s) {
        String str = category;
        Bundle bundle = new Bundle();
        bundle.putString(str, s);
        return bundle;
    }
    public static String lowerCaseWithPrefix(String string, Locale locale, String label, String prefix) {
        // Lowercasing follows the given locale; with a Turkish locale, "I" becomes dotless "ı".
        String lowerCase = string.toLowerCase(locale);
        return prefix.concat(lowerCase);
    }
    public static Bundle bundleOf(String key, String value) {
        return createStringBundle(key, value);
    }
    public static StringBuilder buildMixedString(int v1, int v2, String v3, String v4, String v5) {
        // Output order differs from argument order: (1, 2, "a", "b", "c") gives "a1b2c".
        return new StringBuilder(v3).append(v1).append(v4).append(v2).append(v5);
    }
    public static StringBuilder appendIntString(int v1, String prefix, String suffix) {
        return new StringBuilder(prefix).append(v1).append(suffix);
    }
    public static StringBuilder appendLongString(long v1, String prefix, String suffix) {
        return new StringBuilder(prefix).append(v1).append(suffix);
    }
    public static StringBuilder concatFields(String s1, String s2, String s3, int v4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(v4).append(s5);
    }
    public static void putTwoEntries(int v1, HashMap map, String t1, int v, String t) {
        // If t1 equals t, the second put wins and the key maps to v.
        map.put(t1, v1);
        map.put(t, v);
    }
    public static void sendPanelTracking(AccountRepository accountRepository, String teaser, int v, String source) {
        // The account ids go where the app's own builders put them (AnalyticsEvents.buildWpParams):
        // ngtmdc as the client id, completed dc as the client version; the portal is section "2".
        String dc = accountRepository.getCompletedDc();
        EventParams eventParams = new EventParams();
        eventParams.setSectionKey("2");
        eventParams.setChannelName("examplenews");
        // Page type by v: 1 wp, 2 detail, 3 tag, 4 search, 5 index, anything else "other".
        eventParams.setPageType(v != 1 ? v != 2 ? v != 3 ? v != 4 ? v != 5 ? "other" : "index" : "search" : "tag" : "detail" : "wp");
        eventParams.setClientId(teaser);
        eventParams.setClientVersion(dc);
        AnalyticsEvents.INSTANCE.trackScreen(source, eventParams.build());
    }
    /**
     * Shows the layout as a dialog without a title. A view with the id dialog_ok in it closes the
     * dialog; cancelable lets a tap outside or back close it too. Nothing shows over a finishing
     * activity.
     */
    public static void showCustomDialog(Context context, android.app.Activity activity, int layoutId, boolean cancelable) {
        if (activity.isFinishing()) return;
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        View ok = dialog.findViewById(org.pelsatra.rss.R.id.dialog_ok);
        if (ok != null) ok.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Asks whether to remove the favourite at index; only a yes hands index and item on to
     * onDelete.
     */
    public static void showDeleteFavoriteDialog(Context context, int index, Object item,
            kotlin.jvm.functions.Function2<Object, Object, Object> onDelete) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(org.pelsatra.rss.R.string.services_delete_favorite)
                .setPositiveButton(org.pelsatra.rss.R.string.services_delete_yes, (d, w) -> onDelete.invoke(index, item))
                .setNegativeButton(org.pelsatra.rss.R.string.services_delete_no, null)
                .show();
    }

    public static void setFixedLayoutParams(View thumb, int width, int height) {
        thumb.setLayoutParams(new RecyclerView.LayoutParams(width, height));
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
       sb.append(a);
       sb.append(b);
       sb.append(c);
       sb.append(d);
    }

}
