/*
 * Runs one of four deferred actions on an s_2, chosen by code. Code 0 calls k, and code 1
 * rebalances children between group f and group g so they fit the usable width. Code 2 starts
 * animator n, and any other code calls i(2).
 */
package app.click;

import A1.s_2;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverflowRunnable implements Runnable {
    public final int type;
    public final s_2 manager;

    public OverflowRunnable(s_2 manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void run() {
        ArrayList arrayList;
        switch (this.type) {
            case 0:
                this.manager.k();
                break;
            case 1:
                s_2 layoutManager = this.manager;
                ViewGroup viewGroup = layoutManager.f;
                // Needs both f and g; if either is null the pass does nothing.
                if (viewGroup != null) {
                    ViewGroup viewGroup2 = layoutManager.g;
                    if (viewGroup2 != null) {
                        View view = layoutManager.a;
                        // Usable width excludes horizontal padding: a 400 px view with 16 px on
                        // each side leaves 368.
                        int width = view.getWidth() - view.getPaddingLeft();
                        int i = width - view.getPaddingRight();
                        // Move all overflowed buttons back into the main bar before measuring again
                        while (viewGroup2.getChildCount() > 1) {
                            // Taking g's second-to-last child and inserting it at f's front
                            // restores the original order, while g's last child stays put.
                            View childAt = viewGroup2.getChildAt(viewGroup2.getChildCount() - 2);
                            viewGroup2.removeViewAt(viewGroup2.getChildCount() - 2);
                            viewGroup.addView(childAt, 0);
                        }
                        View view2 = layoutManager.k;
                        if (view2 != null) {
                            view2.setVisibility(8);
                        }
                        View view3 = layoutManager.i;
                        int totalWidth = s_2.c(view3);
                        // f's last child is left out of the sum and is never moved.
                        int childCount = viewGroup.getChildCount() - 1;
                        for (int index = 0; index < childCount; index++) {
                            totalWidth += s_2.c(viewGroup.getChildAt(index));
                        }
                        // Example with 368 usable: a sum of 420 overflows, k adds 40 for 460, and
                        // removing children worth 60 and 50 leaves 350. The first two children
                        // therefore move.
                        if (totalWidth > i) {
                            if (view2 != null) {
                                view2.setVisibility(0);
                                totalWidth += s_2.c(view2);
                            }
                            arrayList = new ArrayList();
                            for (int i2 = 0; i2 < childCount; i2++) {
                                View childAt2 = viewGroup.getChildAt(i2);
                                totalWidth -= s_2.c(childAt2);
                                arrayList.add(childAt2);
                                if (totalWidth <= i) {
                                    break;
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                viewGroup.removeViews(0, arrayList.size());
                                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                                    // Each moved child goes just before g's last child, keeping
                                    // that child at the end and the moved ones in their original
                                    // order.
                                    viewGroup2.addView((View) arrayList.get(i3), viewGroup2.getChildCount() - 1);
                                }
                            }
                        } else {
                            // When everything fits, h is visible and r is not running, q is
                            // cancelled before r starts, so the two do not run at once here.
                            View view4 = layoutManager.h;
                            if (view4 != null && view4.getVisibility() == 0 && !layoutManager.r.isStarted()) {
                                layoutManager.q.cancel();
                                layoutManager.r.start();
                            }
                        }
                    }
                }
                break;
            case 2:
                this.manager.n.start();
                break;
            default:
                this.manager.i(2);
                break;
        }
    }
}
