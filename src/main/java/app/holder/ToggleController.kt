package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CropEditorBinding
import app.newslist.popular.PopularAdapter

/**
 * A ranked article row of the popular list (CropEditorBinding); listener opens the tapped article.
 */
internal class ToggleController(
    val binding: CropEditorBinding,
    val listener: PopularAdapter.ItemClickListener,
) : RecyclerView.ViewHolder(binding.root)
