/*
 * Turns a news timestamp in epoch seconds into a short Indonesian "minutes ago" or "hours ago"
 * phrase, measured from the moment the formatter was created. After 24 hours it returns the
 * caller's preformatted text unchanged.
 */
package app.util3;

import android.annotation.SuppressLint;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class TimeAgoFormatter {

    /**
     * Captured once at construction, so every later call measures against this instant rather than
     * the current time.
     */
    public final long startTimeMillis = Calendar.getInstance().getTimeInMillis();

    @SuppressLint("SimpleDateFormat")
    public final String formatRelativeTime(String currentTime, Long newsTimeSec) {
        long newsTimeMillis = newsTimeSec * 1000L;
        // The TimeUnit conversions truncate, so 119 seconds counts as 1 minute.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(startTimeMillis - newsTimeMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(startTimeMillis - newsTimeMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(startTimeMillis - newsTimeMillis);

        if (Math.abs(seconds) < 60) {
            return "1 menit lalu";
        } else if (Math.abs(minutes) < 60) {
            return Math.abs(minutes) + " menit lalu";
        } else if (Math.abs(hours) < 24) {
            return Math.abs(hours) + " jam lalu";
        }

        return currentTime;
    }

    /** formatRelativeTime under the name the video list calls it by. */
    public final String format(String currentTime, Long newsTimeSec) {
        return formatRelativeTime(currentTime, newsTimeSec);
    }
}
