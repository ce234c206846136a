// Stand-in for the Google Cast framework's CastButtonFactory (play-services-cast-framework is not
// served by Maven Central). With no cast device the cast menu item and button stay hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {}

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId);
        }
        item.setVisible(false);
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setVisibility(View.GONE);
    }
}
