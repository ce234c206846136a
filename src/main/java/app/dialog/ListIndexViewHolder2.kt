/*
 * Holds an item binding whose source view must be a ConstraintLayout, together with an
 * IndexListAdapter.OnIndexListListener for the row.
 */
package app.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.repository.ItemBinding
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListAdapter

class ListIndexViewHolder2(
    val binding : ItemBinding,
    val listener: IndexListAdapter.OnIndexListListener
): RecyclerView.ViewHolder(binding.source as ConstraintLayout){
}
