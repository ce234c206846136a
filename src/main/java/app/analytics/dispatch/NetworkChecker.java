/*
 * Holds the system ConnectivityManager, looked up once from the given context, and names three
 * connection kinds: none, mobile and Wi-Fi.
 */
package app.analytics.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The connectivity that the dispatcher checks before it sends.
 */
public final class NetworkChecker {
    public enum NetworkType {
        NONE, MOBILE, WIFI
    }

    public final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
