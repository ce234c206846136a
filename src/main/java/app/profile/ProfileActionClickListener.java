/*
 * Routes taps on profile-screen controls to one of eight branches, chosen by the action code given
 * at construction: sign-in, personal information, terms of service, a card link, dialog dismissal,
 * a notification toggle, a voucher card and bookmarks. Each branch works through the
 * ProfileActivity it holds, using its presenter for account, settings and remote-config data and
 * for tracking. Several branches log tracking events after acting. Branches that touch cardDialog
 * need that dialog to exist already.
 */
package app.profile;

import app.repository.AccountRepository;
import app.repository.SettingsRepository;
import app.remoteconfig.RemoteConfigLoader;
import app.util3.AppUtils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import app.newsdetail.NewsDetailPagerPresenter;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.info.InfoActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.profile.ProfileActivity;

public final class ProfileActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 each select a case, and any other value, negative or
     * larger, opens bookmarks.
     */
    public final int action;
    public final ProfileActivity profileActivity;

    public ProfileActionClickListener(int action, ProfileActivity activity) {
        this.action = action;
        this.profileActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.profileActivity;

        switch (action) {
            case 0: { // Masuk button
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Passes 2 to openAuthPage, while the other sign-in paths in these listeners pass
                // 1. openProfile then gets fixed strings.
                LinkDispatcher.openAuthPage(activity, 2);
                activity.getPresenter().openProfile(
                        activity,
                        "Profil",
                        "Click Account",
                        "Click Button Masuk"
                );
                break;
            }

            case 1: { // Personal Information
                Intrinsics.checkNotNullParameter(activity, "this$0");

                NewsDetailPagerPresenter presenter = activity.getPresenter();
                boolean isLoggedIn = ((AccountRepository) presenter.accountRepository)
                        .accountPreferences
                        .isLoggedIn();

                // Signed-in users get the account dashboard in the in-app browser, and others get
                // the sign-in page instead. Both paths then log the same two tracking events.
                if (isLoggedIn) {
                    LinkDispatcher.openInAppBrowser(
                            "https://connect.newsportal.example/dashboard/",
                            activity,
                            false,
                            null
                    );
                } else {
                    LinkDispatcher.openAuthPage(activity, 1);
                }

                activity.getPresenter().trackPanelEvent(
                        "tap personal information",
                        "personal information"
                );
                activity.trackProfileAction(
                        "klik personal information",
                        "box settings"
                );
                break;
            }

            case 2: { // Tos
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String tos = activity.getString(R.string.tos);
                Intrinsics.checkNotNullExpressionValue(tos, "getString(...)");

                // Starts InfoActivity with content_type 2, the localized terms title and an empty
                // url_page extra.
                Intent intent = new Intent(activity, InfoActivity.class);
                intent.putExtra("content_type", 2);
                intent.putExtra("title_page", tos);
                intent.putExtra("url_page", "");
                activity.startActivity(intent);

                activity.trackProfileAction(
                        "klik term of service",
                        "box support"
                );
                break;
            }

            case 3: { // Allo CTA
                Intrinsics.checkNotNullParameter(activity, "this$0");

                NewsDetailPagerPresenter presenter = activity.getPresenter();
                // The link comes from remote config under a fixed key. A null value makes
                // checkNotNullExpressionValue throw before the intent is built.
                String ctaUrl = ((RemoteConfigLoader) presenter.getRemoteConfigLoader())
                        .remoteConfig
                        .getString("allo_balance_cta_url");
                Intrinsics.checkNotNullExpressionValue(ctaUrl, "getValue(...)");

                // An ACTION_VIEW intent lets the system pick an app that handles the parsed URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(ctaUrl));
                activity.startActivity(intent);

                Dialog dialog = activity.cardDialog;
                // cardDialog must already be set. If it is null, this throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                // Closes the card dialog once the link has been handed to startActivity.
                dialog.dismiss();
                break;
            }

            case 4: { // Dialog dismiss
                Intrinsics.checkNotNullParameter(activity, "this$0");

                Dialog dialog = activity.cardDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }

                dialog.dismiss();
                break;
            }

            case 5: { // Notification toggle
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Without Play Services the tap does nothing, so the push setting stays as it is.
                if (AppUtils.checkPlayServices(activity)) {
                    // From API 33 on, posting notifications needs the runtime POST_NOTIFICATIONS
                    // permission, so this path may ask for it first.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The request is skipped when a reminder is due or push is already
                        // enabled; in either case the tap just toggles the push state.
                        boolean shouldSkipRequest = activity.isReminderDue()
                                || ((SettingsRepository) activity.getPresenter().getSettingsDataManager())
                                .isPushEnabled();

                        if (!shouldSkipRequest) {
                            boolean shouldShowRationale = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                            // The rationale flag is saved before the request. The result comes
                            // back to the activity's onRequestPermissionsResult with request code
                            // 101.
                            activity.notificationPromptShown = shouldShowRationale;

                            ActivityCompat.requestPermissions(
                                    activity,
                                    new String[]{"android.permission.POST_NOTIFICATIONS"},
                                    101
                            );
                        } else {
                            // Passes the inverse of the current push state: if isPushEnabled()
                            // returns true, updateLoginState receives false.
                            boolean newLoginState = !((SettingsRepository) activity.getPresenter().getSettingsDataManager())
                                    .isPushEnabled();
                            activity.getPresenter().updateLoginState(newLoginState);
                        }
                    } else {
                        // Below API 33 no runtime permission exists for this, so the tap toggles
                        // the push state directly.
                        boolean newLoginState = !((SettingsRepository) activity.getPresenter().getSettingsDataManager())
                                .isPushEnabled();
                        activity.getPresenter().updateLoginState(newLoginState);
                    }
                }
                break;
            }

            case 6: { // Voucher
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Opens the card dialog with false, whereas AlloClickListener passes true.
                activity.showAlloCardDialog(false);
                activity.trackProfileAction(
                        "klik voucher",
                        "box profile"
                );
                break;
            }

            default: { // Bookmark
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Bookmarks open with no checks, and then a panel event and a profile action are
                // logged.
                activity.startActivity(new Intent(activity, BookmarkActivity.class));
                activity.getPresenter().trackPanelEvent(
                        "tap bookmark",
                        "bookmark"
                );
                activity.trackProfileAction(
                        "klik bookmark",
                        "box settings"
                );
                break;
            }
        }
    }
}
