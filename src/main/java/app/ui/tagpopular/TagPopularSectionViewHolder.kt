/*
 * Binds the popular-tags section. Each bind builds a fresh TagPopularAdapter, fills it from the
 * model and the channel item, and sets the section title. It then attaches the adapter to the
 * inner list with a vertical layout manager.
 */
package app.ui.tagpopular

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ShortsBookmarkCallback
import layouts.ActivityCommentLiveBinding
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager

class TagPopularSectionViewHolder(
    val binding: ActivityCommentLiveBinding
) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    /**
     * Must be set before bind, since bind copies it into the new adapter; later changes don't
     * reach that adapter.
     */
    var fragment: Fragment? = null

    lateinit var mAdapter: TagPopularAdapter
    fun bind(model: TagSectionModel,channelItem: ChannelItem?,callback: ShortsBookmarkCallback?) {
        val context = itemView.context

        // looks up the app component; nothing is taken from it here
        (context.applicationContext as DetikApp).appComponent
        mAdapter = TagPopularAdapter()
        mAdapter.tags = ArrayList()
        mAdapter.channelItem = channelItem
        with(binding) {
            (textView as TextView).text = "Tag Terpopuler"
        }
        // A null tagList leaves the adapter with an empty list, so the section shows no rows.
        if (model.tagList != null) {
            mAdapter.tags = model.tagList!!
        }

        mAdapter.fragment = fragment

        val layoutManager = CustomLinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

        (binding.recyclerComment as RecyclerView).run {
            this.layoutManager = layoutManager
            this.adapter = this@TagPopularSectionViewHolder.mAdapter
        }
        mAdapter.listener = callback
    }
}
