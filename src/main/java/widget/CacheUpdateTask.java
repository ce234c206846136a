/*
 * Given a payload and whether it came from cache, it records the time of a fresh, non-cached
 * update, then reloads the cached headline rows into the shared list and redraws the widget's
 * current item.
 */
package widget;

import java.util.Date;

import widget.HeadlineWidgetProvider.UpdateService;

public final class CacheUpdateTask implements Runnable {
    public final UpdateService service;
    public final byte[] data;
    public final boolean fromCache;

    public CacheUpdateTask(UpdateService service, byte[] data, boolean fromCache) {
        this.service = service;
        this.data = data;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        UpdateService svc = this.service;
        // getClass() is used only as a null check: a null service throws a NullPointerException
        // here, before any preference or field is touched.
        svc.getClass();
        // Only fresh network data moves the last-update timestamp
        if (this.data != null && !this.fromCache) {
            long now = new Date().getTime();
            HeadlineWidgetProvider.prefs.putLong(now, "2");
            svc.lastUpdate = now;
        }
        svc.loadCachedItems();
        svc.showCurrentItem();
    }
}
