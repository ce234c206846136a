package util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Small screen helpers of the main screen. */
public final class UiUtils {
    private static final Pattern VIDEO_ID = Pattern.compile("/d-(\\d+)");

    private UiUtils() {}

    /** A two-button dialog: the positive button runs settingsListener, the negative one only closes. */
    public static void showPermissionDialog(Activity activity, String title, String message,
                                            DialogInterface.OnClickListener settingsListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, settingsListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The id of a portal video link ("/d-123456"), or null when the URL carries none. */
    public static String extractVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
