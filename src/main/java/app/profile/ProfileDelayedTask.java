package app.profile;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.profile.ProfileActivity;


/**
 * Applies a night-mode choice of the profile screen. (Kind 1 forwarded a value to a media3 audio
 * event dispatcher, a library internal that no file of the app creates; it is not kept.)
 */
public final class ProfileDelayedTask implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public ProfileDelayedTask(int value, ProfileActivity profileActivity) {
        this.kind = 0;
        this.value = value;
        this.target = profileActivity;
    }

    @Override
    public final void run() {
        int value = this.value;
        int flag = ProfileActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter((ProfileActivity) this.target, "this$0");
        // Value 0 follows the time of day (night from 19:00 to 07:59), while 1 and 2 are passed
        // straight to setDefaultNightMode (1 = never night, 2 = always night). Any other value
        // changes nothing.
        if (value == 0) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            AppCompatDelegate.setDefaultNightMode(hour > 7 && hour < 19 ? 1 : 2);
        } else if (value == 1 || value == 2) {
            AppCompatDelegate.setDefaultNightMode(value);
        }
    }
}
