package org.pelsatra.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands each adapter intent bound by StackWidgetProvider to a new WidgetViewsFactory, passing the
 * application context.
 */
public class StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(this.getApplicationContext(), intent);
    }

}
