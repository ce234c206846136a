/*
 * A notification list row, keeping the row's views and the adapter's notification listener for its
 * handlers.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import org.pelsatra.rss.ui.notification.NotificationAdapter

class NotificationViewHolder(
    val binding: FragmentBinding,
    @JvmField val listener: NotificationAdapter.OnNotificationListener
) : RecyclerView.ViewHolder(binding.root)
