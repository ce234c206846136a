/*
 * Static helpers shared by screens: choosing and requesting runtime permissions, adding and
 * removing fragments, checking Play services, reading the package version, converting dp to
 * pixels, URL-encoding, hiding the keyboard and detecting night mode. None of the methods keeps
 * state of its own; each reads from the Context, Resources or FragmentManager it is passed.
 * getPermissions yields arrays in the form requestPermissions takes, and requestPermissions simply
 * forwards to requestPermissionsWithRationale, which may show an explanation dialog instead of
 * asking.
 */
package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.GoogleApiAvailability;

import java.net.URLEncoder;

import org.pelsatra.rss.R;

import app.base.BaseFragment;
import app.dialog2.MessageDialogFragment;

public final class AppUtils {
    /**
     * On API 33 and above the media-images permission replaces the two external-storage ones, and
     * the camera permission comes first when includeCamera is true, so API 32 with camera gives
     * three entries and without camera gives two.
     */
    public static String[] getPermissions(boolean includeCamera) {
        if (Build.VERSION.SDK_INT >= 33) {
            return includeCamera ? new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return includeCamera ? new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Adds the fragment on the back stack, allowing state loss. The fragment is registered under
     * tag, so later lookups by that tag find it.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment channelFragment, int layoutID, String tag) {
        fragmentManager.beginTransaction().add(layoutID, channelFragment, tag).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Result code 0 means services are available and gives true. A user-resolvable problem shows a
     * dismiss-only dialog and keeps the activity open, while any other problem finishes the
     * activity; both paths return false, so the result alone does not tell them apart.
     */
    public static boolean checkPlayServices(final Activity context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != 0) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(R.string.title_require_google_service).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                return false;
            }
            context.finish();
            return false;
        }
        return true;
    }

    /**
     * Multiplies by the display density and truncates toward zero: 10 dp at density 2.625 gives
     * 26.25, returned as 26.
     */
    public static int dpToPx(Resources resources, int dp) {
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    /**
     * Uses form encoding, so a space becomes a plus sign; any exception is printed and the result
     * is an empty string.
     */
    public static String urlEncode(String string) {
        try {
            return URLEncoder.encode(string, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A missing package is rethrown as an unchecked exception, unlike getVersionName, which falls
     * back to an empty string.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Runs once per install (the main screen stores is_first_install first): reports the install
     * with the app version to analytics.
     */
    public static void onFirstInstall(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getVersionName(activity));
        app.analytics.AnalyticsTracker2.logEvent(bundle, "first_install");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 128).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Does nothing when no view has focus, since the input method is told to hide from the focused
     * view's window token.
     */
    public static void hideKeyboard(Activity context) {
        View currentFocus = context.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public static boolean isDarkMode(Resources resources) {
        // 0x30 masks the night-mode bits of uiMode; 32 means night mode is on
        int nightMode = resources.getConfiguration().uiMode & 48;
        return (nightMode == 0 || nightMode == 16 || nightMode != 32) ? false : true;
    }

    /**
     * Null arguments are ignored, and any exception from the removal transaction is caught and
     * dropped without reaching the caller.
     */
    public static void removeFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        if (baseFragment == null || fragmentManager == null) {
            return;
        }
        try {
            fragmentManager.beginTransaction().remove(baseFragment).commit();
        } catch (Exception e) {
        }
    }

    public static void requestPermissions(Activity activity, Fragment fragment, int requestCode, String[] permissions, FragmentManager fragmentManager) {
        requestPermissionsWithRationale(activity, fragment, requestCode, permissions, fragmentManager);
    }

    /**
     * Counts permissions for which the activity or the fragment reports that a rationale should be
     * shown. If any does, a message dialog is shown and nothing is requested in this call;
     * otherwise the request goes to the activity, or to the fragment only when the activity is
     * null.
     */
    public static void requestPermissionsWithRationale(Activity activity, Fragment fragment, int requestCode, String[] permissions, FragmentManager fragmentManager) {
        boolean showRationale;
        int rationaleCount = 0;
        for (String str : permissions) {
            showRationale = activity != null && activity.shouldShowRequestPermissionRationale(str)
                    || fragment != null && fragment.shouldShowRequestPermissionRationale(str);
            if (showRationale) {
                rationaleCount++;
            }
        }
        if (rationaleCount > 0) {
            int messageResId;
            // Maps requestCode to an explanation: 1 and 1144 storage, 2 audio, 5 and 6 photos, 7
            // camera; any other code, such as 3, gets the location text.
            if (requestCode == 1) {
                messageResId = R.string.detik_permission_explanation_storage;
            } else if (requestCode != 2) {
                if (requestCode == 5 || requestCode == 6) {
                    messageResId = R.string.detik_permission_explanation_photos;
                } else if (requestCode != 7) {
                    messageResId = requestCode != 1144 ? R.string.detik_permission_explanation_location : R.string.detik_permission_explanation_storage;
                } else {
                    messageResId = R.string.detik_permission_explanation_camera;
                }
            } else {
                messageResId = R.string.detik_permission_explanation_audio;
            }
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("message_res_id", messageResId);
            messageDialogFragment.setArguments(bundle);
            messageDialogFragment.listener = new MessageDialogFragment.Listener() {
            };
            messageDialogFragment.show(fragmentManager, "FRAGMENT_DIALOG");
            // Returning here skips the system request for every permission in the array, not only
            // those that needed a rationale.
            return;
        }
        if (activity != null) {
            activity.requestPermissions(permissions, requestCode);
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
