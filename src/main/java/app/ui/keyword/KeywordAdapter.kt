/*
 * Shows a list of keywords as rows, each with its 1-based number and title, and copies the current
 * channel and parent-channel details into each KeywordViewHolder. keywords is lateinit, so it must
 * be assigned before the RecyclerView asks for the item count. A click handler is attached to a
 * row only when clickListener is set.
 */
package app.ui.keyword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ListenerAdapter
import app.databinding.WidgetBinding
import app.dialog.ItemClickListener3
import app.dialog.KeywordViewHolder
import app.util3.ItemClickListener
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LipsusKeyword

class KeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned, for example in getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keywords: List<LipsusKeyword>
    var clickListener: ItemClickListener? = null
    var channel: ChannelItem? = null
    var parentChannel: ChannelItem? = null

    override fun getItemCount(): Int = keywords.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val keywordHolder = holder as KeywordViewHolder
        val keyword = keywords[position]
        val c = channel
        val p = parentChannel

        // Rows are numbered from 1
        keywordHolder.binding.textNumber.text = (keywordHolder.bindingAdapterPosition + 1).toString()
        keywordHolder.binding.textTitle.text = keyword.title
        keywordHolder.keywordTitle = keyword.title
        // With no parent channel, the holder keeps its current parentTitle, which for a recycled
        // holder is the value from its previous bind.
        keywordHolder.parentTitle = if (p == null) keywordHolder.parentTitle else p.title

        // Channel fields are only overwritten when a channel is set.
        if (c != null) {
            keywordHolder.channelId = c.id
            keywordHolder.channelTitle = c.title
        }
        val listener = clickListener
        if (listener != null) {
            // The cast requires clickListener to be a ListenerAdapter, and any other
            // ItemClickListener throws ClassCastException here.
            keywordHolder.itemView.setOnClickListener(ItemClickListener3(listener as ListenerAdapter, keywordHolder, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = WidgetBinding.inflate(inflater, parent, false)
        return KeywordViewHolder(binding)
    }
}
