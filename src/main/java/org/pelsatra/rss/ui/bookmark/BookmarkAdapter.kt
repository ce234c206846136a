/*
 * Binds each bookmarked RssDaoItem to a BookmarkViewHolder row, with cover image, optional
 * content-type icon, channel name with a bullet, title, subtitle and a date line. The activity
 * must set items, onBookmarkListener and onDelete before the list asks for rows, because all three
 * are lateinit and are read in getItemCount, onBindViewHolder or onCreateViewHolder. selectionMode
 * is read at bind time, so a change shows only after rows are rebound. Every bind installs fresh
 * click listeners carrying that row's item and mode.
 */
package org.pelsatra.rss.ui.bookmark

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.DetikTextView
import app.click.ImageUtils
import app.channel.HomeClickListener
import app.databinding.DetailPlayerBinding
import app.dialog.BookmarkViewHolder
import app.dialog.ItemClickListener2
import app.ui.panel.PanelActionHandler
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.viewutil.DimensionUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * RecyclerView adapter for displaying bookmarked items.
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkViewHolder>() {
    /**
     * Replaced by reference from showItems; getItemCount throws until it is set.
     */
    lateinit var items: ArrayList<RssDaoItem>
    /**
     * Passed to every holder when it is created, so it must be set before the first row is made.
     */
    lateinit var onBookmarkListener: OnBookmarkListener
    lateinit var onDelete: PanelActionHandler
    /**
     * Read only in onBindViewHolder; changing it needs a rebind, such as notifyDataSetChanged, to
     * show.
     */
    var selectionMode = false


    /**
     * Interface for handling bookmark item click events.
     */
    interface OnBookmarkListener {
        /**
         * Called when an item in the bookmark list is clicked.
         *
         * @param item The clicked RSS item
         * @param position The position of the item in the list
         */
        fun onBookmark(item: RssDaoItem, position: Int)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val item = items.get(position)
        // A local copy is captured by the row's click listener, so the listener keeps the mode
        // that held when the row was bound.
        val selectionMode = selectionMode
        val context = holder.itemView.context
        (context.applicationContext as DetikApp).appComponent.fileStore
        val timeAgoFormatter = TimeAgoFormatter()
        val binding = holder.binding
        // This button shows only in selection mode, and is hidden again when a recycled row is
        // bound outside it.
        binding.backButton.visibility = if (selectionMode) View.VISIBLE else View.GONE
        ImageUtils.loadImageWithPlaceholder(holder.itemView.context, binding.heroView as CropImageView, item.cover, 2131231439)

        val contentType = item.id_content_type
        var dateText: String? = null
        // A null or empty type gives no icon; mapped names "photo", "infografis" and "video" each
        // pick their own drawable, and any other name gives null.
        val typeIcon: Int? = if (contentType != null && contentType.length != 0) {
            if (TextUtils2.mapContentType(contentType) == "photo") {
                2131231497
            } else if (TextUtils2.mapContentType(contentType) == "infografis") {
                2131231496
            } else if (TextUtils2.mapContentType(contentType) == "video") {
                2131231498
            } else {
                null
            }
        } else {
            null
        }
        val typeIconContainer = binding.infoLayout
        // The container is hidden when no icon applies, so a recycled row does not keep a previous
        // item's icon.
        if (typeIcon != null) {
            typeIconContainer.visibility = View.VISIBLE
            (binding.iconView as AppCompatImageView).setImageResource(typeIcon)
        } else {
            typeIconContainer.visibility = View.GONE
        }

        val kanalParent = item.kanalParent
        // False for null, empty or whitespace-only names; only then is the bullet text passed,
        // otherwise null goes to setTextOrHide.
        val hasChannel = kanalParent != null && !kanalParent.isBlank()
        val channelName: TextView = binding.badgeView
        DimensionUtils.setTextOrHide(channelName, kanalParent)
        val dotSpace = binding.titleView as DetikTextView
        DimensionUtils.setTextOrHide(dotSpace, if (hasChannel) " \u2022 " else null)

        val title = binding.sourceView as TextView
        title.text = item.title
        val subtitleText = item.subtitle
        val subtitle = binding.dateView as TextView
        // Without a subtitle the title may take up to three lines, ending in an ellipsis.
        if (subtitleText != null && subtitleText.length != 0) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = item.subtitle
        } else {
            subtitle.visibility = View.GONE
            title.maxLines = 3
            title.ellipsize = TextUtils.TruncateAt.END
        }

        val pubTimestamp = item.pubTimestamp
        if (pubTimestamp != null && pubTimestamp.length != 0) {
            val pubTimestampValue = item.pubTimestamp
            val timestamp: Long? = if (pubTimestampValue != null) pubTimestampValue.toLong() else null
            if (timestamp != null) {
                dateText = ""
                try {
                    // Full month names in Indonesian, with both formatter and calendar set to
                    // GMT+7; only the formatter's zone affects the output text.
                    val dateFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("id", "ID"))
                    dateFormat.timeZone = TimeZone.getTimeZone("GMT+7")
                    val calendar = Calendar.getInstance()
                    // The stored timestamp is in seconds, so 1700000000 becomes 1700000000000
                    // milliseconds for Date.
                    calendar.time = Date(timestamp * 1000)
                    calendar.timeZone = TimeZone.getTimeZone("GMT+7")
                    dateText = dateFormat.format(calendar.time)
                } catch (e: Exception) {
                    // the date text stays empty when formatting fails
                }
            }
            (binding.infoView as DetikTextView).text = timeAgoFormatter.formatRelativeTime(dateText, timestamp)
        }

        (binding.actionButton as AppCompatImageButton).setOnClickListener(HomeClickListener(holder, item, 3))
        holder.itemView.setOnClickListener(ItemClickListener2(selectionMode, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BookmarkViewHolder {
        // Each new holder gets the shared delete handler and bookmark listener, which must already
        // be set.
        return BookmarkViewHolder(DetailPlayerBinding.inflate(LayoutInflater.from(parent.context), parent), onDelete, onBookmarkListener)
    }
}
