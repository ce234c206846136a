/*
 * Shows a list of tag strings, one text view per row. Each bind sets the text and installs a
 * ClickHandler carrying the adapter, the position and the tag.
 */
package app.article.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.holder.RelatedTopicHolder.RelatedTopicTagListener
import app.dispatch.ViewInflater
import app.repository.ItemBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.custom.DetikTextView
import app.view.ViewFinder

class TagAdapter(
    val listTag: List<String>,
    listener: RelatedTopicTagListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The RelatedTopicTagListener argument is stored under this interface type, so it must
     * implement OnTagClickListener.
     */
    val listener: OnTagClickListener = listener

    override fun getItemCount(): Int = listTag.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.item_tag, parent, false)
        val layout = view as LinearLayout
        val tagView = ViewFinder.findChildViewById(R.id.tv_tags, view) as DetikTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tags)
            )
        // The binding's spec slot holds the tag text view, which onBindViewHolder reads back by
        // cast.
        val binding = ItemBinding(layout, tagView, 9)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TagViewHolder
        val item = listTag[position]
        (vh.binding.spec as DetikTextView).text = item

        // Replaced on every bind, so a recycled row carries its current position and tag.
        vh.itemView.setOnClickListener(ClickHandler(this, position, 0, item))
    }

    /**
     * The binding root must be a LinearLayout, matching the layout cast in onCreateViewHolder.
     */
    class TagViewHolder(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root as LinearLayout)

    interface OnTagClickListener {
        fun onTagClick(position: Int, tag: String)
    }
}
