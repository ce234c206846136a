package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoMenuRowBinding
import ui.video.VideoListAdapter

/**
 * The video tab's title row; its button opens the category or program choice through
 * onSelectCategory.
 */
class MenuViewHolder(
    val binding: VideoMenuRowBinding,
    val onSelectCategory: VideoListAdapter.CategorySelectListener?
) : RecyclerView.ViewHolder(binding.root)
