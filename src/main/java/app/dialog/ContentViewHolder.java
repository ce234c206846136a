/*
 * Row holder that only stores its view. The two analytics trackers and two footer bindings are
 * public fields that stay null until code outside sets them.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.databinding.FooterBinding;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public AnalyticsTracker analyticsTracker;
    public AnalyticsTracker2 analyticsTracker2;
    public FooterBinding footerBinding;
    public FooterBinding footerBinding2;

    public ContentViewHolder(View view) {
        super(view);
    }
}
