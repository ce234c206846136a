/*
 * Binds notification items to rows that show a channel name, a relative date, a thumbnail and a
 * title, and reports taps by adapter position. The owner fills the public items list. The owner
 * must also set onNotificationListener before any row is created, because both onCreateViewHolder
 * and each row click read it.
 */
package org.pelsatra.rss.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.pelsatra.rss.data.model.item.ListNotifItem

import app.databinding.FragmentBinding
import app.viewutil.DimensionUtils
import app.click.ImageUtils
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.dialog.NotificationViewHolder

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var onNotificationListener: OnNotificationListener

    val items = ArrayList<ListNotifItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NotificationViewHolder) {
            val notif = items[position]
            //time ago formatter
            val timeAgoFormatter = TimeAgoFormatter()
            //build sub title
            //date, channel and time item
            val hasChannel = !notif.channel_name.isNullOrBlank()

            DimensionUtils.setTextOrHide(binding.channelName, notif.channel_name)
            // The bullet separator gets text only when the channel name is non-blank; otherwise
            // takeIf yields null.
            DimensionUtils.setTextOrHide(binding.dotSpace,
                " \u2022 ".takeIf { hasChannel })

            // The date text is set when created_date is non-empty, and cleared otherwise.
            if (notif.created_date.isNotEmpty()) {

                // The stored date is reformatted for display as day, full month name and year, and
                // separately parsed to epoch seconds; formatRelativeTime receives both.
                val dateText = TextUtils2.reformatDate(
                    notif.created_date,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd MMMM yyyy"
                )
                // creation time in seconds, 0 when the date cannot be parsed
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("ID"))
                val createdSeconds = try {
                    val date: Date? = dateFormat.parse(notif.created_date)
                    // Milliseconds are divided by 1000, so 1,500,000 ms becomes 1,500 s; a null
                    // parse result also yields 0.
                    date?.time?.div(1000) ?: 0L
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0L
                }
                binding.date.text = timeAgoFormatter.formatRelativeTime(
                    dateText, createdSeconds
                )
            } else {
                binding.date.text = ""
            }

            //image thumb
            ImageUtils.loadImageWithPlaceholder(
                itemView.context, binding.image,
                notif.image,
                2131231439
            )

            // Only an exactly empty title falls back to the content; a title made of spaces is
            // shown as it is.
            val titleItem = if (notif.title == "") notif.content else notif.title

            binding.title.text = titleItem

            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the callback gets the row's current
                // position rather than the one it was bound at.
                onNotificationListener.onItemClick(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = FragmentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Reading the lateinit onNotificationListener here throws
        // UninitializedPropertyAccessException if the owner has not set it yet.
        return NotificationViewHolder(binding, onNotificationListener)
    }

    /**
     * Implemented by the adapter's owner; it receives the adapter position of the tapped row.
     */
    interface OnNotificationListener {
        fun onItemClick(position: Int)
    }
}
