/*
 * Handles a tap on a profile box. If the card is not active, it opens the card dialog with
 * showAlloCardDialog(true) and logs a profile action; if the card is active, the tap does nothing.
 */
package app.profile;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.profile.ProfileActivity;

public final class AlloClickListener implements View.OnClickListener {
    public final boolean alloActive;
    public final ProfileActivity profileActivity;

    public AlloClickListener(boolean alloActive, ProfileActivity profileActivity) {
        this.alloActive = alloActive;
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.profileActivity;
        // Throws at once if the activity reference is null, before any other step.
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (!alloActive) {
            activity.showAlloCardDialog(true);
            activity.trackProfileAction("klik allo", "box profile");
        }
    }
}
