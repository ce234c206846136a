/*
 * Runs one of two deferred layout actions on an s_2. Code 0 applies flag A to view e, to the time
 * bar j and to every view in list y. Any other code starts animator l and calls e with u and 2000
 * ms.
 */
package app.click;

import A1.s_2;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import java.util.ArrayList;

public final class VisibilityRunnable implements Runnable {
    public final int type;
    public final s_2 manager;

    public VisibilityRunnable(s_2 manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int i = this.type;
        s_2 layoutManager = this.manager;
        switch (i) {
            case 0:
                View view = layoutManager.e;
                int visibility = 0;
                if (view != null) {
                    // When A is true the view is shown; when false it becomes INVISIBLE (4), which
                    // keeps its layout space.
                    view.setVisibility(layoutManager.A ? 0 : 4);
                }
                View view2 = layoutManager.j;
                if (view2 != null) {
                    int dimensionPixelSize = layoutManager.a.getResources().getDimensionPixelSize(2131165421);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // With A set the bottom margin is zero; otherwise it comes from the
                        // dimension resource.
                        marginLayoutParams.bottomMargin = layoutManager.A ? 0 : dimensionPixelSize;
                        view2.setLayoutParams(marginLayoutParams);
                    }
                    // Only a DefaultTimeBar gets this update: any running N is cancelled, then P
                    // and O are set and rect c is redrawn.
                    if (view2 instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view2;
                        boolean z = layoutManager.A;
                        Rect rect = defaultTimeBar.c;
                        // There are four outcomes. A true gives P true and O 0, and A false with z
                        // 1 gives P false and O 0. z 3 leaves the bar untouched, and any other z
                        // gives P false and O 1.
                        if (z) {
                            ValueAnimator valueAnimator = defaultTimeBar.N;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.P = true;
                            defaultTimeBar.O = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            int state = layoutManager.z;
                            if (state == 1) {
                                ValueAnimator valueAnimator2 = defaultTimeBar.N;
                                if (valueAnimator2.isStarted()) {
                                    valueAnimator2.cancel();
                                }
                                defaultTimeBar.P = false;
                                defaultTimeBar.O = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            } else if (state != 3) {
                                ValueAnimator valueAnimator3 = defaultTimeBar.N;
                                if (valueAnimator3.isStarted()) {
                                    valueAnimator3.cancel();
                                }
                                defaultTimeBar.P = false;
                                defaultTimeBar.O = 1.0f;
                                defaultTimeBar.invalidate(rect);
                            }
                        }
                    }
                }
                ArrayList arrayList = layoutManager.y;
                int size = arrayList.size();
                int i2 = 0;
                // Each view in y is shown, except that with A set, a view for which s_2.j returns
                // true becomes INVISIBLE.
                while (i2 < size) {
                    Object obj = arrayList.get(i2);
                    i2++;
                    View view3 = (View) obj;
                    if (layoutManager.A && s_2.j(view3)) {
                        visibility = 4;
                    }
                    view3.setVisibility(visibility);
                    // Resetting to 0 keeps one hidden view from hiding the next.
                    visibility = 0;
                }
                break;
            default:
                // Any code other than 0 takes this branch.
                ValueAnimator valueAnimator4 = layoutManager.l;
                valueAnimator4.start();
                layoutManager.e(layoutManager.u, 2000L);
                break;
        }
    }
}
