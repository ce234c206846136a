package app.click;

import android.os.Bundle;

import app.analytics.AnalyticsTracker2;
import app.repository.AccountRepository;

/** Sends the page-path view of a screen with the reader's login state and account id. */
public final class TrackingHelper {
    private TrackingHelper() {
    }

    /** pageLevel is the depth of the page in the app (1 for a tab of the home screen). */
    public static void trackPageView(AccountRepository accountRepository, String accountId, int pageLevel, String pagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("page_path", pagePath);
        bundle.putInt("page_level", pageLevel);
        bundle.putString("login_status", accountRepository.getLoginStatus());
        bundle.putString("user_id", accountId);
        AnalyticsTracker2.logEvent(bundle, "page_view");
    }
}
