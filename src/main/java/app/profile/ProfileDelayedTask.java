/*
 * Runs one deferred step in one of two modes fixed by the constructor used. For a ProfileActivity
 * it applies a night-mode choice, and for an audio event dispatcher it reports a new audio session
 * id. The int value is a theme code in the first mode and a session id in the second.
 */
package app.profile;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.profile.ProfileActivity;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class ProfileDelayedTask implements Runnable {
    /**
     * Set to 0 by the activity constructor and to 1 by the dispatcher constructor; no other value
     * is ever set.
     */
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
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((ProfileActivity) target, "this$0");
                // Code 1 sets MODE_NIGHT_NO and code 2 sets MODE_NIGHT_YES. Code 0 follows the
                // clock, and any other code changes nothing.
                if (value != 0) {
                    if (value != 1) {
                        if (value == 2) {
                            AppCompatDelegate.setDefaultNightMode(2);
                            return;
                        }
                        return;
                    }
                    AppCompatDelegate.setDefaultNightMode(1);
                    return;
                } else {
                    // Follow the time of day: light between 08:00 and 18:59, dark otherwise
                    Calendar instance = Calendar.getInstance();
                    // The hour is 0–23. Hour 7 gives dark, 8 gives light, 18
                    // gives light and 19 gives dark.
                    int hour = instance.get(Calendar.HOUR_OF_DAY);
                    if (!(hour < 19 && 7 < hour)) {
                        AppCompatDelegate.setDefaultNightMode(2);
                        return;
                    } else {
                        AppCompatDelegate.setDefaultNightMode(1);
                        return;
                    }
                }
            default:
                // The audio constructor always stores an EventDispatcher as the target, so this
                // cast holds; getClass() throws if that target is null.
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                dispatcher.getClass();
                dispatcher.audioSessionIdChanged(value);
                return;
        }
    }

    public ProfileDelayedTask(AudioRendererEventListener.EventDispatcher dispatcher, int value) {
        this.kind = 1;
        this.target = dispatcher;
        this.value = value;
    }
}
