/*
 * Uses the same index dispatch as the link listener for five other about-screen rows, with the
 * constructor's index choosing the branch in onClick. Indices 0 and 1 open site pages through
 * openLink and give the lower-cased text of a binding view to the presenter's trackEvent. Index 0
 * then sends a "menu about" profile event, while index 1 returns straight after trackEvent. Index
 * 2, index 3 and any other value open an external page through LinkDispatcher and send a "social
 * media" profile event.
 */
package app.about.click;

import app.databinding.SettingsRowBinding;

import android.view.View;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.about.AboutActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;

/**
 * The activity and index are fixed at construction, so one instance always takes the same branch
 * on every tap.
 */
public final class AboutMenuClickListener implements View.OnClickListener {
    public final int index;
    public final AboutActivity activity;

    public AboutMenuClickListener(AboutActivity aboutActivity, int i) {
        this.index = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        // A value of 4 or more, or a negative one, falls to the default branch.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.openLink("https://www.news.example/pedoman-media");
                SettingsRowBinding settingsRowBinding = aboutActivity.binding;
                // Reading binding before it is set throws here, after openLink has run, so the
                // page still opens but nothing is tracked.
                if (settingsRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String lowerCase = settingsRowBinding.appName.getText().toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                aboutActivity.getPresenter().trackEvent(lowerCase, lowerCase);
                aboutActivity.sendProfileEvent("klik pedoman media siber", "menu about");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.openLink("https://www.news.example/media-partner");
                SettingsRowBinding settingsRowBinding2 = aboutActivity.binding;
                if (settingsRowBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Locale.ROOT keeps the lower-cased text the same whatever the device language is.
                String lowerCase2 = settingsRowBinding2.dateText.getText().toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                aboutActivity.getPresenter().trackEvent(lowerCase2, lowerCase2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // As with the other social branches, binding is not read and LinkDispatcher gets
                // null as its third argument.
                LinkDispatcher.openExternalUrl("https://www.whatsapp.com/channel/0000000000000000000000", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik Whatsapp", "social media");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                LinkDispatcher.openExternalUrl("https://x.com/newsportal", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik X", "social media");
                return;
            default:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                LinkDispatcher.openExternalUrl("https://www.youtube.com/newsportal", aboutActivity, null);
                aboutActivity.sendProfileEvent("klik Youtube", "social media");
                return;
        }
    }
}
