// Stand-in for the Google Cast framework's CastContext (play-services-cast-framework is not served
// by Maven Central). There is no cast device here: the shared context never has a session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private static CastContext instance;

    private final Context context;

    private CastContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext(context);
        }
        return instance;
    }
}
