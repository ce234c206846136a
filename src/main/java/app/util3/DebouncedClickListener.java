/*
 * Click listener base that passes a click on to onDebouncedClick only when the same view was not
 * clicked within the last 500 ms.
 */
package app.util3;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public final long debounceIntervalMs = 500;
    public final WeakHashMap lastClickTimes = new WeakHashMap();

    public abstract void onDebouncedClick(View v);

    // Ignores clicks on the same view that follow the previous one within the interval
    @Override
    public final void onClick(View v) {
        WeakHashMap weakHashMap = this.lastClickTimes;
        Long lastClickTime = (Long) weakHashMap.get(v);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The time is stored even for ignored clicks, so taps at 0, 300 and 700 ms fire only the
        // first.
        weakHashMap.put(v, Long.valueOf(uptimeMillis));
        if (lastClickTime == null || Math.abs(uptimeMillis - lastClickTime.longValue()) > this.debounceIntervalMs) {
            onDebouncedClick(v);
        }
    }
}
