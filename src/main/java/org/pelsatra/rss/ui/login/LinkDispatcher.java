package org.pelsatra.rss.ui.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Opens links outside the app's own screens.
 */
public final class LinkDispatcher {
    private LinkDispatcher() {}

    /** Gives a link without a scheme "http://", so it can be loaded or viewed. */
    public static String ensureHttpScheme(String url) {
        if (url == null) return null;
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return "http://" + url;
    }

    /**
     * Opens the installed app of the package, or its page in the app store when it is not
     * installed (the store's web page when no store app handles the link).
     */
    public static void openAppOrStore(Context context, String packageName) {
        if (context == null || packageName == null) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        if (!(context instanceof Activity)) launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            openExternalUrl("https://play.google.com/store/apps/details?id=" + packageName, context, null);
        }
    }

    /** Shows the URL in the browser of the device, from the fragment when one is given. */
    public static void openExternalUrl(String url, Context context, Fragment fragment) {
        if (url == null || context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ensureHttpScheme(url.trim())));
        if (fragment == null && !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (fragment != null) fragment.startActivity(intent);
            else context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Tidak ada aplikasi untuk membuka tautan ini", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the URL in the app's own browser screen, from the fragment when one is given. */
    public static void openInAppBrowser(String url, Context context, boolean failover, Fragment fragment) {
        if (url == null || context == null) return;
        org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity.IntentBuilder builder =
                org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity.IntentBuilder.create();
        builder.setUrl(ensureHttpScheme(url.trim()));
        builder.setFailover(failover);
        Intent intent = builder.build(context);
        if (fragment == null && !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (fragment != null) fragment.startActivity(intent);
        else context.startActivity(intent);
    }

    /** Opens the sign-in screen; requestType says what asked for it (1 login, 2 register). */
    public static void openAuthPage(Context context, int requestType) {
        if (context == null) return;
        Intent intent = new Intent(context, LoginActivity.class).putExtra(LoginActivity.EXTRA_REQUEST_TYPE, requestType);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
