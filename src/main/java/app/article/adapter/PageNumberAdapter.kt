/*
 * Shows a row of numbered page buttons and highlights the selected one. Each bind records the
 * item's container and number view in two shared lists and tags the container with its position.
 * updateSelection resets every recorded view to the unselected style, then highlights the chosen
 * one and stores its position in selectedPosition, which later binds compare against. The cover
 * photo and content given at construction are kept as properties.
 */
package app.article.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetBinding
import app.detail.holder.PaginationHolder.PaginationClickAdapter
import app.dispatch.ViewInflater
import app.news.list.ClickListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.InnerPageItem
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.ui.custom.DetikTextView
import app.view.ViewFinder

class PageNumberAdapter(
    listPageItem: ArrayList<InnerPageItem>,
    val coverPhoto: DetailCoverPhoto,
    val contentArticle: DetailContent,
    listener: PaginationClickAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pageItems: List<InnerPageItem> = listPageItem
    /**
     * The PaginationClickAdapter argument is stored under this interface type, so it must
     * implement OnArticleClickListener.
     */
    val listener: OnArticleClickListener = listener
    /**
     * Both lists grow on every bind and are not cleared here, so a recycled view can appear more
     * than once. Resetting it twice has the same effect as resetting it once.
     */
    val numberContainers = ArrayList<LinearLayout>()
    val pageNumberViews = ArrayList<DetikTextView>()
    /**
     * Starts at 0, so the first page is highlighted until another selection is made.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int = pageItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.item_page_number, parent, false)
        val layout = view as LinearLayout
        val pageNumber = ViewFinder.findChildViewById(R.id.page_number, view) as DetikTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.page_number)
            )
        val binding = WidgetBinding(layout, layout, pageNumber, 2)
        return PageNumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PageNumberViewHolder
        val pageItem = pageItems[position]

        val numberContainer = vh.binding.payload as LinearLayout
        numberContainers.add(numberContainer)
        // The tag lets updateSelection recover the position from the container view alone.
        numberContainer.setTag(R.id.page_number, position)

        val pageNumberView = vh.binding.target as DetikTextView
        pageNumberViews.add(pageNumberView)

        // Runs after the adds above. It marks the bound view as selected when it shows the
        // selected page, and as unselected otherwise.
        if (position == selectedPosition) {
            updateSelection(
                numberContainer,
                pageNumberView,
                vh.itemView.context,
            )
        } else {
            numberContainer.setBackgroundResource(R.drawable.rounded_shape_sixth)
            pageNumberView.setTextColor(ContextCompat.getColor(vh.itemView.context, R.color.gluten))
        }

        // Page numbers are one-based: position 0 shows "1", position 4 shows "5".
        pageNumberView.text = (position + 1).toString()

        // Replaced on every bind, so a recycled row carries its current position, page item and
        // holder.
        vh.itemView.setOnClickListener(
            ClickListener(this, position, pageItem, vh)
        )
    }

    fun updateSelection(
        selectedContainer: LinearLayout,
        selectedText: DetikTextView,
        context: Context
    ) {
        // Every recorded view is reset first, so the previously highlighted page loses its style
        // before the new one gains it.
        numberContainers.forEach { it.setBackgroundResource(R.drawable.rounded_shape_sixth) }
        pageNumberViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.gluten))
        }

        (selectedContainer.getTag(R.id.page_number) as? Int)?.let { selectedPosition = it }
        // When the tag is missing or not an Int, selectedPosition keeps its old value, but this
        // container is highlighted anyway.
        selectedContainer.setBackgroundResource(R.drawable.rounded_shape_fifth)
        selectedText.setTextColor(ContextCompat.getColor(context, R.color.buttercup))
    }

    class PageNumberViewHolder(val binding: WidgetBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Reports a chosen page by position, together with the cover photo, content and the image URL,
     * description, date and source strings.
     */
    interface OnArticleClickListener {
        fun onItemClick(
            position: Int,
            coverPhoto: DetailCoverPhoto,
            contentArticle: DetailContent,
            imageUrl: String,
            description: String,
            date: String,
            source: String
        )
    }

}
