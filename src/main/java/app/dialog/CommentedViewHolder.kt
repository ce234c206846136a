/*
 * Shows a row of commented articles in a nested vertical list and opens the detail pager at the
 * tapped article. bind gets the category repository from the application component and fills the
 * holder's single TagListAdapter from the item's list. It then installs an index listener that
 * builds the launch intent from that same list and starts it through the given fragment, so the
 * fragment receives the result. Rows whose list is null or empty are hidden and collapsed to zero
 * size.
 */
package app.dialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.click.ViewHelpers
import app.feed.TagListAdapter
import app.repository.CategoryRepository
import app.util3.IndexListener
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.CommentedItem
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import app.ads.AdsLayoutBinding

class CommentedViewHolder(itemView: AdsLayoutBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView.container as LinearLayout) {

    val binding = itemView
    /**
     * One adapter per holder, reused across binds; init gives it an empty list before the first
     * bind.
     */
    private val adapter = TagListAdapter()
    lateinit var categoryRepository: CategoryRepository

    init {
        adapter.items = ArrayList()
    }

    fun bind(data: CommentedItem, fragment: Fragment) {
        categoryRepository = (itemView.context.applicationContext as DetikApp).appComponent.getFileStore()
        if (!data.items.isNullOrEmpty()) {
            itemView.visibility = View.VISIBLE
            ViewHelpers.setFixedLayoutParams(itemView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.vertical_list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(itemView.context)
            binding.vertical_list.adapter = adapter
            data.items?.let {
                adapter.items = it
            }
            // The adapter instance is reused between binds, so replacing its items alone would
            // leave rows from the previous bind on screen.
            adapter.notifyDataSetChanged()
            adapter.listener = object : IndexListener {
                override fun onIndexChanged(index: Int) {
                    val selectedPosition = index
                    val articleList = data.items
                    // Both lookups below use this same id, so the channel and parent-channel
                    // extras carry the same channel.
                    val channelId = "most_comment"
                    val channel = categoryRepository.getChannelById(channelId)
                    val parentChannel = categoryRepository.getChannelById(channelId)
                    itemView.context.also {
                        val detailActivityIntent = Intent(it, NewsDetailPagerActivity::class.java)
                        detailActivityIntent.also { p ->
                            p.putExtra("ARG_CHANNEL", channel)
                            p.putExtra("ARG_PARENT_CHANNEL", parentChannel)
                            p.putExtra("ARG_SOURCE_ARTICLE", 1)
                            p.putExtra("ARG_SELECTED_POSITION", selectedPosition)
                            p.putParcelableArrayListExtra("ARG_ARTICLE_LIST", articleList)
                            fragment.startActivityForResult(p, 3)
                        }
                    }

                }
            }
        } else {
            itemView.visibility = View.GONE
            // Zero width and height as well as GONE, so the hidden row takes no space in its
            // parent list.
            ViewHelpers.setFixedLayoutParams(itemView, 0, 0)
        }
    }
}
