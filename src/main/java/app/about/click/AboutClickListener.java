/*
 * Handles taps on the About screen, one instance per view, each fixed to an index. Website rows
 * open a page, report their shown banner text lowercased as a web view through the presenter, and
 * send a profile event; social icons open outside the app; back only closes.
 */
package app.about.click;

import android.view.View;

import java.util.Locale;

import org.pelsatra.rss.ui.about.AboutActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;

/**
 * The third About listener: index 0 is the logo, 1 and 2 the info-iklan and karir rows, 3 the back
 * button, 4 Instagram and any other index TikTok.
 */
public final class AboutClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value above 4, or a negative one, reaches the default branch.
     */
    public final int index;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.index = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.index) {
            case 0:
                aboutActivity.openLink("https://www.news.example");
                return;
            case 1:
                aboutActivity.openLink("https://www.news.example/info-iklan");
                // The name is read from the row's shown text at tap time, so editing that text
                // changes what is reported.
                track(aboutActivity.binding.bannerText3.getText().toString());
                aboutActivity.sendProfileEvent("klik info iklan", "menu about");
                return;
            case 2:
                aboutActivity.openLink("https://www.news.example/karir");
                track(aboutActivity.binding.bannerText4.getText().toString());
                aboutActivity.sendProfileEvent("klik karir", "menu about");
                return;
            case 3:
                aboutActivity.finish();
                return;
            case 4:
                LinkDispatcher.openExternalUrl("https://www.instagram.com/newsportal", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik Instagram", "social media");
                return;
            default:
                LinkDispatcher.openExternalUrl("https://www.tiktok.com/@newsportal", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik Tiktok", "social media");
        }
    }

    private void track(String label) {
        // Locale.ROOT keeps the lowercasing independent of the device language; the one string
        // serves as both name and title.
        String lowerCase = label.toLowerCase(Locale.ROOT);
        activity.getPresenter().trackEvent(lowerCase, lowerCase);
    }
}
