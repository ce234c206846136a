/*
 * Binds a ranked list of RSS articles into RecyclerView rows, and shows animated loading rows
 * while the list is empty. Callers fill the public items list directly. onCreateViewHolder hands
 * that list reference and onExploreListener to each PopularListViewHolder, so the listener must be
 * assigned before the first holder is created, or the lateinit access throws. Each bind switches
 * between the preview layout and the animated footer layout, depending on whether items holds any
 * data.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.HomeClickListener
import app.click.ImageUtils
import app.databinding.CropEditorBinding
import app.viewutil.DimensionUtils
import app.ui.viewholder.PopularListViewHolder
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import explore.ExploreAdapter.ExploreListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem

class ArticleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by callers, and this class makes no notify call when it changes; the list reference
     * is given to every view holder at creation.
     */
    val items: ArrayList<RssDaoItem> = arrayListOf()
    lateinit var onExploreListener: ExploreListener

    // Three placeholder items are shown while no articles are loaded
    override fun getItemCount(): Int = if (items.size > 0) items.size else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listViewHolder = holder as PopularListViewHolder
        val isData = items.size > 0
        val binding = listViewHolder.binding
        if (isData) {
            val item = items[position]

            binding.previewLayout.visibility = View.VISIBLE
            binding.footerLayout.apply {
                visibility = View.GONE
                clearAnimation()
            }
            val timeAgoFormatter = TimeAgoFormatter()
            val isoTime =item.title
            binding.dateText.text = isoTime

            // Ranking number shown next to the article
            binding.authorText.text = (listViewHolder.bindingAdapterPosition + 1).toString()
            // nameText is hidden rather than left blank when subtitle is null or empty, so a
            // recycled row never keeps an earlier article's subtitle.
            if (!item.subtitle.isNullOrEmpty()){
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = item.subtitle
            } else {
                binding.nameText.visibility = View.GONE
            }

            val categoryText = item.kanalParent
            val isCategoryText = !categoryText.isNullOrBlank()
            // categoryFormat is null exactly when categoryText is null or blank, so the separator
            // view gets null whenever the channel name view does.
            val categoryFormat = if (isCategoryText) " \u2022 " else null

            DimensionUtils.setTextOrHide(binding.channelName, categoryText)

            DimensionUtils.setTextOrHide(binding.dotSpace, categoryFormat)

            // Reformats from weekday, day, short month, year, time and zone to day, full month
            // name and year. Without pubDate, descriptionText is cleared.
            if (!item.pubDate.isNullOrEmpty()){
                val dateText = TextUtils2.reformatDate(
                    item.pubDate, "EEEE, dd MMM yyyy HH:mm z", "dd MMMM yyyy"
                )
                // A timestamp string is converted with toLong and passed with the reformatted date
                // to formatRelativeTime; a non-numeric string makes toLong throw
                // NumberFormatException.
                if (!item.pubTimestamp.isNullOrEmpty()) {
                    binding.descriptionText.text = timeAgoFormatter.formatRelativeTime(
                        dateText, item.pubTimestamp?.toLong()
                    )
                } else {
                    binding.descriptionText.text = dateText
                }
            } else {
                // Clearing the text keeps a recycled row from showing the date of the article it
                // held before.
                binding.descriptionText.text = ""
            }
            ImageUtils.loadImageWithPlaceholder(
                listViewHolder.itemView.context,
                binding.cropView,
                item.imageURL,
                R.drawable.placeholder_horizontal
            )

            listViewHolder.itemView.setOnClickListener(
                HomeClickListener(listViewHolder, item, 13)
            )
        } else {
            // Loading state: the preview is hidden and the footer runs the holder's animation. The
            // data branch above calls clearAnimation, so the animation stops once real items
            // arrive and the rows are rebound.
            binding.previewLayout.visibility = View.GONE
            binding.footerLayout.apply {
                visibility = View.VISIBLE
                startAnimation(listViewHolder.animation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CropEditorBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PopularListViewHolder(binding, items, onExploreListener)
    }
}
