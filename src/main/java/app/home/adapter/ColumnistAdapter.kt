/*
 * Shows columnist entries in a RecyclerView, each with a resized article image, the contributor
 * photo, the title and the contributor name, and shows three animated placeholder rows while items
 * is empty. The public items list and onExploreListener are handed to every ColumnListViewHolder
 * at creation, so onExploreListener has to be set before the RecyclerView asks for its first view
 * holder. Each bind flips between headerView for data and an animated iconView for loading.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.click.ImageUtils
import app.databinding.NewsItemBinding
import images.ImageUrls
import app.ui.viewholder.ColumnListViewHolder
import explore.ExploreAdapter.ExploreListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem

class ColumnistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<RssDaoItem> = arrayListOf()
    lateinit var onExploreListener: ExploreListener

    // Three placeholder items are shown while no columns are loaded
    override fun getItemCount(): Int = if (items.size > 0) items.size else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val columnListViewHolder = holder as ColumnListViewHolder
        val isData = items.size > 0
        val binding = columnListViewHolder.binding
        if (isData) {
            val item = items[position]
            binding.headerView.visibility = View.VISIBLE
            binding.iconView.apply {
                visibility = View.GONE
                clearAnimation()
            }

            // The article image URL goes through ImageUrls.withSize with "240" before loading, and
            // the placeholder drawable fills the view meanwhile.
            ImageUtils.loadImageWithPlaceholder(
                columnListViewHolder.itemView.context,
                binding.image as ImageView,
                ImageUrls.withSize(item.imageURL, "240"),
                R.drawable.placeholder_horizontal
            )

            // The contributor photo uses a different loader call that takes an error drawable,
            // author_failed, instead of a placeholder.
            ImageUtils.loadImageWithErrorIcon(
                columnListViewHolder.itemView.context,
                binding.thumbnail as ImageView,
                item.contributor_photo,
                R.drawable.author_failed
            )

            (binding.titleView as TextView).text = item.title
            (binding.footerView as TextView).text = item.contributor_name.isNullOrEmpty().let {
                // A null or empty contributor_name falls back to the fixed label "Kolumnis", so
                // the footer is never left blank for a data row.
                if (it) {
                    "Kolumnis"
                } else {
                    item.contributor_name
                }
            }

            columnListViewHolder.itemView.setOnClickListener(
                DispatchClickListener(
                    columnListViewHolder, item, 9
                )
            )
        } else {
            // Loading state mirrors the data branch: headerView is hidden and iconView animates
            // until a rebind with data clears the animation.
            binding.headerView.visibility = View.GONE
            binding.iconView.apply {
                visibility = View.VISIBLE
                startAnimation(columnListViewHolder.animation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ColumnListViewHolder(binding, items, onExploreListener)
    }
}
