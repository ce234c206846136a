package mainscreen;

import android.view.View;

import org.pelsatra.rss.ui.main.MainActivity;

/**
 * The promo logo of the main screen's header: a tap opens its landing URL the way the
 * destination says (see MainActivity.openLanding).
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String logoUrl;
    public final String landingUrl;
    public final int destination;

    public HeaderClickListener(MainActivity activity, String logoUrl, String landingUrl, int destination) {
        this.activity = activity;
        this.logoUrl = logoUrl;
        this.landingUrl = landingUrl;
        this.destination = destination;
    }

    @Override
    public void onClick(View view) {
        activity.openLanding(destination, landingUrl, true);
    }
}
