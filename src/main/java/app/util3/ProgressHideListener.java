package app.util3;

import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Both callbacks hide progressBar. They differ only in the flag they return.
 */
public final class ProgressHideListener implements c3.f_2 {
    public final ProgressBar progressBar;

    public ProgressHideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean a(Object resource) {
        // 8 is View.GONE.
        this.progressBar.setVisibility(8);
        return false;
    }

    @Override
    public final boolean b(GlideException exception) {
        this.progressBar.setVisibility(8);
        return true;
    }
}
