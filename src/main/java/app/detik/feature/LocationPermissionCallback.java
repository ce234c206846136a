/*
 * A Kotlin two-argument function, run with a dialog and a button value, that answers a WebView
 * geolocation prompt by requesting fine location permission. It saves the origin and the WebView
 * callback on the activity first, then returns Unit as the function type requires.
 */
package app.detik.feature;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;

import app.util3.AppUtils;

import kotlin.Unit;

public final class LocationPermissionCallback implements Function2 {
    public final DetikFeatureDetailActivity activity;
    public final String url;
    public final GeolocationPermissions.Callback callback;

    public LocationPermissionCallback(DetikFeatureDetailActivity activity, String url, GeolocationPermissions.Callback callback) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object dialogObject, Object whichButton) {
        DialogInterface dialog = (DialogInterface) dialogObject;
        ((Integer) whichButton).intValue();
        DetikFeatureDetailActivity activity = this.activity;
        // Throws if the activity or the dialog is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        // Saved before the request is launched, so both are already set on the activity whenever a
        // permission result arrives.
        activity.setPendingGeoOrigin(url);
        activity.setPendingGeoCallback(callback);
        // Passes request code 7, a null second argument and the activity's fragment manager to the
        // helper along with the single permission.
        AppUtils.requestPermissionsWithRationale(activity, null, 7,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                activity.getSupportFragmentManager());
        return Unit.INSTANCE;
    }
}
