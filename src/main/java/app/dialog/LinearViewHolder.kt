package app.dialog

import androidx.recyclerview.widget.RecyclerView
import layouts.ActivityCommentLiveBinding

/** A row of the discussion's article list: number, title and divider (binding variant 7). */
class LinearViewHolder(val binding: ActivityCommentLiveBinding) : RecyclerView.ViewHolder(binding.root)
