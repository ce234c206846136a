/*
 * Keeps the player controls' popup placed correctly after the controls view is resized. Moves are
 * ignored; when width or height changes and the popup is showing, it is repositioned against the
 * right edge, above the anchor.
 */
package app.click;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PlayerControlView playerView;
    public PlayerLayoutChangeListener(PlayerControlView playerView) { this.playerView = playerView; }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerControlView pcv = this.playerView;
        // Compares sizes, not coordinates, so a pure move with unchanged width and height leaves
        // the popup alone.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            PopupWindow popup = pcv.z;
            if (popup.isShowing()) {
                pcv.u();
                // For example, width 1000, popup width 300 and A of 20 give x = 680. With popup
                // height 200, y = -220, placing the popup above the anchor.
                int x = pcv.getWidth() - popup.getWidth() - pcv.A;
                int y = -popup.getHeight() - pcv.A;
                // The two -1 values keep the popup's current width and height.
                popup.update(view, x, y, -1, -1);
            }
        }
    }
}
