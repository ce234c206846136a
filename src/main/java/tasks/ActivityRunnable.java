package tasks;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.pelsatra.rss.data.model.pojo.ModelFloatingQR;
import org.pelsatra.rss.ui.main.MainActivity;

/**
 * Main-screen steps posted to the UI thread, chosen by kind: 18 applies the night mode (value is
 * the Boolean "enabled"), 17 shows or hides the floating QR button (value is the
 * ModelFloatingQR); the button opens the QR scanner.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final Object value;
    public final int kind;

    public ActivityRunnable(MainActivity activity, Object value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                AppCompatDelegate.setDefaultNightMode(Boolean.TRUE.equals(value)
                        ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case 17: {
                ModelFloatingQR floatingQr = (ModelFloatingQR) value;
                android.widget.Button button = (android.widget.Button) activity.binding.floatingButton;
                // The visibility is kept as the default that other screens restore.
                activity.defaultButtonVisibility = floatingQr.isActive() ? View.VISIBLE : View.GONE;
                button.setText(floatingQr.getTitle());
                button.setOnClickListener(view -> activity.openQrScanner(true));
                button.setVisibility(activity.defaultButtonVisibility);
                return;
            }
            default:
        }
    }
}
