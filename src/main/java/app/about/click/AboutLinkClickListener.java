/*
 * Handles taps on five rows of the about screen, with one listener class serving every row and the
 * index passed at construction choosing the branch in onClick. Indices 0 to 2 open a site page
 * through the activity's openLink, read the text of a view in the activity's binding, lower-case
 * it, give it to the presenter's trackEvent and then send a profile event tagged "menu about".
 * Index 3 and any other value open an external social page through LinkDispatcher and send a
 * profile event tagged "social media".
 */
package app.about.click;

import app.databinding.SettingsRowBinding;

import android.view.View;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.about.AboutActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;

/**
 * Each instance keeps its activity and a fixed index, and onClick reads only that index, so the
 * caller must pass the index that matches the row the listener is attached to.
 */
public final class AboutLinkClickListener implements View.OnClickListener {
    public final int index;
    public final AboutActivity activity;

    public AboutLinkClickListener(AboutActivity aboutActivity, int i) {
        this.index = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        // Indices 4, 5 and negative values all reach the default branch, so only 0 to 3 have their
        // own targets.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.openLink("https://www.news.example/redaksi");
                SettingsRowBinding settingsRowBinding = aboutActivity.binding;
                // The link has already been opened by this point, so an unset binding still lets
                // the page open before UninitializedPropertyAccessException is thrown and the
                // tracking steps are skipped.
                if (settingsRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Locale.ROOT makes the lower-casing ignore the device language, so a label such
                // as "Redaksi" becomes "redaksi" on every device.
                String lowerCase = settingsRowBinding.bannerWidget.getText().toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // The same lower-cased label is passed as both arguments of trackEvent.
                aboutActivity.getPresenter().trackEvent(lowerCase, lowerCase);
                aboutActivity.sendProfileEvent("klik redaksi", "menu about");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.openLink("https://www.news.example/kotak-pos");
                SettingsRowBinding settingsRowBinding2 = aboutActivity.binding;
                if (settingsRowBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String lowerCase2 = settingsRowBinding2.appBar.getText().toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                aboutActivity.getPresenter().trackEvent(lowerCase2, lowerCase2);
                aboutActivity.sendProfileEvent("klik kotak pos", "menu about");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.openLink("https://www.news.example/disclaimer");
                SettingsRowBinding settingsRowBinding3 = aboutActivity.binding;
                if (settingsRowBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String lowerCase3 = settingsRowBinding3.bgHeadphone.getText().toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                aboutActivity.getPresenter().trackEvent(lowerCase3, lowerCase3);
                aboutActivity.sendProfileEvent("klik disclaimer", "menu about");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // The social branches never read binding, so they work even before it is set;
                // LinkDispatcher gets null as its third argument.
                LinkDispatcher.openExternalUrl("https://web.facebook.com/newsportal?_rdc=1&_rdr", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik Facebook", "social media");
                return;
            default:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                LinkDispatcher.openExternalUrl("https://www.linkedin.com/company/news-portal", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik LinkedIn", "social media");
                return;
        }
    }
}
