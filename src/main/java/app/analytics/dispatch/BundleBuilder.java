package app.analytics.dispatch;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Small builders shared by the analytics callers: event bundles that start with one key (the event
 * category), and the labels, keys and screen names they put in them. Labels join their parts in the
 * order given; the (number, prefix) forms give the prefix followed by the number, for example
 * withIndex(3, "artikel ") gives "artikel 3".
 */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    /** A new bundle holding key = value; the tracker is the caller's analytics helper that logs it. */
    public static Bundle createBundle(Object tracker, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle create(Object tracker, String key, String value) {
        return createBundle(tracker, key, value);
    }

    public static Bundle build(Object tracker, String key, String value) {
        return createBundle(tracker, key, value);
    }

    public static Bundle newBundle(Object tracker, String key, String value) {
        return createBundle(tracker, key, value);
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String joinParts(String... parts) {
        return concat(parts);
    }

    public static String joinWithSlashes(String... parts) {
        return concat(parts);
    }

    public static String join(String... parts) {
        return concat(parts);
    }

    /** A placement name: the slot name followed by the slot's number. */
    public static String build(String slotName, String number) {
        return concat(slotName, number);
    }

    public static String buildKey(String slotName, String token) {
        return concat(slotName, token);
    }

    /** A path or page resolved against the base url it follows. */
    public static String resolveUrl(String baseUrl, String path) {
        return concat(baseUrl, path);
    }

    /** The support e-mail's subject: the device signature and the app version. */
    public static String buildSubject(String deviceSignature, String versionName) {
        return concat(deviceSignature, " ", versionName);
    }

    public static String withIndex(int number, String prefix) {
        return prefix + number;
    }

    public static String buildPositionLabel(int number, String prefix) {
        return prefix + number;
    }

    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }

    public static String buildLabel(int number, String prefix) {
        return prefix + number;
    }

    public static String buildPageKey(int number, String prefix) {
        return prefix + number;
    }

    public static String format(int number, String prefix) {
        return prefix + number;
    }

    /** The article that a comment sheet is opened for (API 33 and up). */
    public static Parcelable getArticleKey(Bundle arguments) {
        return arguments.getParcelable("key_data_article", Parcelable.class);
    }
}
