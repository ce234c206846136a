package app.view;

import android.view.View;

/**
 * Told about an event on a view.
 */
public interface ViewCallback {
    void onViewEvent(View view);
}
