/*
 * Routes taps on profile-menu entries to sign-out, about, privacy policy, notifications, settings
 * or sign-in, all through the ProfileActivity given at construction. Sign-out shows a bottom sheet
 * that reports back to the activity. The other entries start screens or open links. Most entries
 * also log panel or profile tracking events.
 */
package app.profile;

import app.ui.dialog.ActionSheet;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.about.AboutActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.notification.NotificationActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;
import org.pelsatra.rss.ui.setting.SettingsActivity;

/**
 * Actions 0–4 map to the cases below; any other value opens sign-in.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity profileActivity;

    public ProfileMenuClickListener(int action, ProfileActivity activity) {
        this.action = action;
        this.profileActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.profileActivity;

        switch (action) {
            case 0: { // Logout
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The sheet is a single instance held in an activity field, so it must not be
                // shown again while it is still attached.
                ActionSheet sheet = activity.selectionHelper;
                // Showing a fragment that is already added throws IllegalStateException. Repeated
                // taps therefore skip the show and only log the tracking event.
                if (!sheet.isAdded()) {
                    // The activity is set as the listener each time, so the sheet's choice reaches
                    // it.
                    sheet.setListener(activity);
                    sheet.show(activity.getSupportFragmentManager(), "logout_bottom_sheet");
                }
                activity.trackProfileAction("klik sign out", "box support");
                break;
            }

            case 1: { // About
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AboutActivity.class));
                activity.getPresenter().trackPanelEvent("tap about", "about");
                activity.trackProfileAction("klik about", "box support");
                break;
            }

            case 2: { // Privacy Policy
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The privacy page opens in the in-app browser with false and null for the
                // remaining options, as the dashboard link does.
                LinkDispatcher.openInAppBrowser(
                        "https://connect.newsportal.example/privacy-policy",
                        activity,
                        false,
                        null
                );
                activity.getPresenter().trackPanelEvent("tap privacy policy", "privacy policy");
                activity.trackProfileAction("klik privacy policy", "box support");
                break;
            }

            case 3: { // Notifications
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                activity.getPresenter().trackPanelEvent("tap notification", "notifications");
                activity.trackProfileAction("klik notification", "box settings");
                break;
            }

            case 4: { // Settings
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The only entry here that logs no tracking event.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }

            default: { // Masuk
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens sign-in with 1, as the signed-out personal-information path does. The
                // openProfile strings match those of the sign-in button in
                // ProfileActionClickListener.
                LinkDispatcher.openAuthPage(activity, 1);
                activity.getPresenter().openProfile(
                        activity,
                        "Profil",
                        "Click Account",
                        "Click Button Masuk"
                );
                break;
            }
        }
    }
}
