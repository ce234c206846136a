/*
 * Fills a news-feed video row through whichever of two bindings the caller has set. Either may be
 * null, and bind skips the missing one. The full binding shows title, duration and thumbnail, and
 * the compact one also shows how old the item is.
 */
package app.newsfeed.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import app.databinding.HeaderBinding2
import layouts.ActivityCommentLiveBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

class VideoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: ActivityCommentLiveBinding? = null
    var compactBinding: HeaderBinding2? = null

    fun bind(item: NewsFeedVideoItem) {
        binding?.let { b ->
            b.titleView.text = item.title
            b.durationView.text = item.duration
            ImageUtils.loadImageWithPlaceholder(
                b.thumbnailView.context,
                b.thumbnailView,
                item.imageUrl,
                R.drawable.ic_placeholder_video
            )
        }
        // Example: an item created 90 minutes ago gives diff 5,400,000 ms. That is 5,400 s and 90
        // min, so both of those checks fail, and the hours branch shows 1. Math.abs makes a future
        // date count the same way.
        compactBinding?.let { c ->
            (c.textView as TextView).text = item.title
            (c.buttonView as TextView).text = item.duration
            // Relative age for items younger than a day, otherwise the raw creation date
            val diff = Math.abs(
                Calendar.getInstance().timeInMillis - (runCatching {
                    // Parsed in the device's default time zone with hours 1-24. A parse failure
                    // yields time 0, so the difference spans everything since the epoch and the
                    // raw date string is shown.
                    SimpleDateFormat(
                        "yyyy-MM-dd kk:mm:ss",
                        Locale.US
                    ).parse(item.dateCreated)
                }.getOrNull()?.time ?: 0L)
            )
            (c.toolbarView as TextView).text =
                if (TimeUnit.MILLISECONDS.toSeconds(diff) < 60) "${
                    TimeUnit.MILLISECONDS.toSeconds(diff).absoluteValue
                } Detik Yang Lalu"
                else if (TimeUnit.MILLISECONDS.toMinutes(diff) < 60) "${
                    TimeUnit.MILLISECONDS.toMinutes(diff).absoluteValue
                } Menit Yang Lalu"
                else if (TimeUnit.MILLISECONDS.toHours(diff) < 24) "${
                    TimeUnit.MILLISECONDS.toHours(diff).absoluteValue
                } Jam Yang Lalu"
                else item.dateCreated

            ImageUtils.loadImageWithPlaceholder(
                c.imageView.context,
                c.imageView as ImageView,
                item.imageUrl,
                R.drawable.ic_placeholder_video
            )
        }
    }
}
