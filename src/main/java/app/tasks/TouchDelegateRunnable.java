package app.tasks;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Posted to a button's parent once it is laid out: widens the button's touch area by extra pixels on
 * every side, through a TouchDelegate on the parent.
 */
public final class TouchDelegateRunnable implements Runnable {
    public final View button;
    public final View parent;
    public final int extra;

    public TouchDelegateRunnable(View button, View parent, int extra) {
        this.button = button;
        this.parent = parent;
        this.extra = extra;
    }

    @Override
    public void run() {
        Rect area = new Rect();
        button.getHitRect(area);
        area.top -= extra;
        area.left -= extra;
        area.bottom += extra;
        area.right += extra;
        parent.setTouchDelegate(new TouchDelegate(area, button));
    }
}
