/*
 * Builds one of three objects on each get() call, choosing by kind and taking its input from the
 * wrapped provider. It builds an AnalyticsTracker3 from a Context, a DatabaseHolder from an
 * RssDatabaseHelper, or a CacheDao for any other kind. Each call creates a new instance. The
 * wrapped provider's value must have the type that the chosen branch casts to, or get() throws
 * ClassCastException.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import javax.inject.Provider;

import app.rss.dao.CacheDao;
import app.rss.dao.DatabaseHolder;
import app.rss.dao.RssDatabaseHelper;

/** Provider whose {@code kind} selects which dependency it builds. */
public final class ProviderFactory implements Provider<Object> {
    public final int kind;
    public final Provider<?> provider;

    public ProviderFactory(Provider<?> provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.provider.get();
                AnalyticsTracker3 analyticsTracker3 = new AnalyticsTracker3();
                GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
                // Automatic activity tracking and exception reporting are switched off, so hits
                // reach Google Analytics only through the explicit calls in AnalyticsTracker3;
                // advertising id collection is switched on.
                analyticsTracker3.tracker = googleAnalytics.newTracker("UA-XXXXXXXX-X");
                analyticsTracker3.tracker.enableAutoActivityTracking(false);
                analyticsTracker3.tracker.enableExceptionReporting(false);
                analyticsTracker3.tracker.enableAdvertisingIdCollection(true);
                return analyticsTracker3;
            case 1:
                RssDatabaseHelper dbHelper = (RssDatabaseHelper) this.provider.get();
                DatabaseHolder databaseHolder = new DatabaseHolder();
                // The holder keeps the writable database fetched from the helper at this point.
                databaseHolder.database = dbHelper.getWritableDatabase();
                return databaseHolder;
            default:
                RssDatabaseHelper cacheHelper = (RssDatabaseHelper) this.provider.get();
                CacheDao cacheDao = new CacheDao();
                // The writable database is requested from the helper here; the CacheDao returned
                // below is created without any reference to it.
                cacheHelper.getWritableDatabase();
                return cacheDao;
        }
    }
}
