/*
 * Routes taps on profile support controls, chosen by action code: back, email feedback, dialog
 * dismissal, a card dialog, and a scan entry. Feedback builds an email from a device signature,
 * the app version and stored error logs taken from the presenter's repository. The scan entry sets
 * the profile view by sign-in state, then sends a panel tracking bundle filled key by key.
 */
package app.profile;

import app.analytics.AnalyticsTracker2;
import app.analytics.dispatch.BundleBuilder;
import app.base.MvpView;
import app.dao.NewsRepository;
import app.databinding.DataHolder;
import app.repository.AccountRepository;
import app.util3.AppUtils;
import app.util3.DeviceSignature;
import navigation.IntentHelper;
import util.text.StringTruncator;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.newsdetail.NewsDetailPagerPresenter;

import org.pelsatra.rss.ui.profile.ProfileActivity;

public final class ProfileSupportClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity profileActivity;

    public ProfileSupportClickListener(int action, ProfileActivity activity) {
        this.action = action;
        this.profileActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.profileActivity;

        switch (action) {
            case 0: { // Back navigation
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            case 1: { // Give feedback
                Intrinsics.checkNotNullParameter(activity, "this$0");

                NewsDetailPagerPresenter presenter = activity.getPresenter();
                // The support event is sent first, before the email is built.
                presenter.trackingManager.sendEvent(activity, "Setting", "Email Support", null);

                // The subject combines the static device signature with the installed version
                // name.
                String subject = BundleBuilder.buildSubject(
                        DeviceSignature.deviceSignature,
                        AppUtils.getVersionName(activity)
                );

                DataHolder dataHolder = new DataHolder(activity);
                NewsRepository newsRepository = presenter.newsDetailLoader;
                // The logs are always written into the holder, even when the list is empty.
                dataHolder.saveJsonList(newsRepository.getErrorLogs());

                boolean errorLogsEmpty = newsRepository.getErrorLogs().isEmpty();
                // An empty log list sends the email with null in place of the holder, so nothing
                // is attached.
                if (errorLogsEmpty) {
                    IntentHelper.sendEmail(activity, subject, null);
                } else {
                    IntentHelper.sendEmail(activity, subject, dataHolder);
                }

                activity.getPresenter().trackPanelEvent("tap feedback", "feedback");
                activity.trackProfileAction("klik give us feedback", "box support");
                break;
            }

            case 2: { // Dialog dismiss
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.cardDialog;
                // As in the other listeners, cardDialog must already be set, or
                // UninitializedPropertyAccessException is thrown.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                dialog.dismiss();
                break;
            }

            case 3: { // MPC view
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Makes the same card dialog call as the voucher action, but logs its own label.
                activity.showAlloCardDialog(false);
                activity.trackProfileAction("klik mpc", "box profile");
                break;
            }

            default: { // QR Scanner tracking flow
                Intrinsics.checkNotNullParameter(activity, "this$0");

                NewsDetailPagerPresenter presenter = activity.getPresenter();
                boolean isLoggedIn = ((AccountRepository) presenter.accountRepository)
                        .accountPreferences
                        .isLoggedIn();

                // Signed-in users see the view's empty state and signed-out users see its loading
                // state. A null view skips this step, but tracking below still runs.
                if (isLoggedIn) {
                    ProfileNewView profileView = (ProfileNewView) ((MvpView) presenter.view);
                    if (profileView != null) {
                        profileView.showEmpty();
                    }
                } else {
                    ProfileNewView profileView = (ProfileNewView) ((MvpView) presenter.view);
                    if (profileView != null) {
                        profileView.showLoadingState();
                    }
                }

                // The bundle starts from the presenter's detail tracker with the panel_tracking
                // category. The keys below add action, label, origin page fields and destination
                // title.
                Bundle eventBundle = BundleBuilder.build(
                        activity.getPresenter().getDetailTracker(),
                        "gaEventCategory",
                        "panel_tracking"
                );
                // Action and destination title go through StringTruncator.truncate with a limit of
                // 100. The label and origin fields are stored as given.
                eventBundle.putString("gaEventAction", StringTruncator.truncate(100, "tap tv profile"));
                eventBundle.putString("gaEventLabel", "tv profile");
                eventBundle.putString("detikPtOriginPageType", "profile");
                eventBundle.putString("detikPtOriginPageKanal", "-");
                eventBundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, "scan qr"));

                // Logged under the panel_tracking event name, after which a separate profile
                // action is recorded.
                AnalyticsTracker2.logEvent(eventBundle, "panel_tracking");
                activity.trackProfileAction("klik scan qr", "portaltv");
                break;
            }
        }
    }
}
