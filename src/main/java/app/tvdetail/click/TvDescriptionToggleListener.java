/*
 * Either opens the login page or shows and hides the schedule drawer's description text, depending
 * on an int passed at construction. Action 0 calls LinkDispatcher.openAuthPage with argument 2.
 * Any other value reads the activity's view binding, flips the description's visibility and swaps
 * the icon on the drawer's btnSchedule image in the same step.
 */
package app.tvdetail.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import databinding.ActivityTvDetailBinding;
import kotlin.jvm.internal.Intrinsics;


import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class TvDescriptionToggleListener implements View.OnClickListener {
    public final int action;
    public final TvDetailActivity activity;

    public TvDescriptionToggleListener(TvDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Reads the activity's static field; the value itself is not used
        int unset;
        // Only action 0 is matched; every other value falls to the toggle branch.
        switch (this.action) {
            case 0:
                TvDetailActivity this$0 = this.activity;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LinkDispatcher.openAuthPage(this$0, 2);
                return;
            default:
                TvDetailActivity detailActivity = this.activity;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                ActivityTvDetailBinding binding = detailActivity.binding;
                // The binding is null until the activity has assigned it, so a click before then
                // throws UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView description = binding.drawer.description;
                ImageView toggle = binding.drawer.btnSchedule;
                // Only a GONE description gets shown; an
                // INVISIBLE one takes the else branch and becomes GONE.
                if (description.getVisibility() == View.GONE) {
                    description.setVisibility(View.VISIBLE);
                    // The two branches set different drawable ids, so starting from VISIBLE or
                    // GONE the icon alternates together with the description on each tap.
                    toggle.setImageDrawable(ContextCompat.getDrawable(detailActivity, 2131231127));
                    return;
                } else {
                    description.setVisibility(View.GONE);
                    toggle.setImageDrawable(ContextCompat.getDrawable(detailActivity, 2131231126));
                    return;
                }
        }
    }
}
