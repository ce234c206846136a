/*
 * A RecyclerView holder whose binding, tracker and analyticsHelper are filled in after
 * construction. RelatedNewsClickListener reads tracker and analyticsHelper on every click.
 */
package detail;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.ui.ListItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RelatedNewsViewHolder extends RecyclerView.ViewHolder {

  public ListItemBinding binding;
  public AnalyticsTracker tracker;
  public AnalyticsTracker2 analyticsHelper;

  public RelatedNewsViewHolder(View itemView) {
    super(itemView);
  }

}
