package media;

import android.view.View;
import android.widget.Button;

import org.pelsatra.rss.data.model.pojo.ModelFloatingURL;
import org.pelsatra.rss.ui.main.MainActivity;

/**
 * Shows or hides the main screen's floating button for a server-given link (kind 20): the button
 * carries the link's title and opens its URL the way the main screen opens landing links.
 */
public final class AudioManagerLookupTask implements Runnable {
    public final MainActivity activity;
    public final ModelFloatingURL floatingUrl;
    public final int kind;

    public AudioManagerLookupTask(MainActivity activity, ModelFloatingURL floatingUrl, int kind) {
        this.activity = activity;
        this.floatingUrl = floatingUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        Button button = (Button) activity.binding.floatingButton;
        activity.defaultButtonVisibility = floatingUrl.isActive() ? View.VISIBLE : View.GONE;
        button.setText(floatingUrl.getTitle());
        button.setOnClickListener(view -> activity.openLanding(0, floatingUrl.getUrl(), true));
        button.setVisibility(activity.defaultButtonVisibility);
    }
}
