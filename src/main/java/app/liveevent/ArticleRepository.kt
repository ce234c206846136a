package app.liveevent

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.data.model.pojo.DetikEvent

/**
 * An event row of the watch tab's event lists, as EventCardClickListener and
 * EventItemClickListener see it: its adapter position, and what the row records when its event is
 * opened. No list in the present code builds these rows or listeners.
 */
abstract class ArticleRepository(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onEventOpened(context: Context, event: DetikEvent, highlighted: Boolean)
}
