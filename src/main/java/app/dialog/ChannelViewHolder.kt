package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoRowBinding
import app.util3.ShortsListener

/**
 * One video of the video tab's list; a tap goes to listener (see VideoClickListener).
 */
class ChannelViewHolder(
    val binding: VideoRowBinding,
    val listener: ShortsListener
) : RecyclerView.ViewHolder(binding.root)
