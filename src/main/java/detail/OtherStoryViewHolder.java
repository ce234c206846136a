/*
 * A RecyclerView holder whose binding, tracker and analyticsHelper are assigned after
 * construction. OtherStoryClickListener reads tracker and analyticsHelper on every click.
 */
package detail;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.databinding.CardBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OtherStoryViewHolder extends RecyclerView.ViewHolder {

  public CardBinding binding;
  public AnalyticsTracker tracker;
  public AnalyticsTracker2 analyticsHelper;

  public OtherStoryViewHolder(View itemView) {
    super(itemView);
  }
}
