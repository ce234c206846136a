/*
 * Shows a list of feed items as rows with a cropped image and a title. onCreateViewHolder looks up
 * both views in one layout, wraps them in a binding, and hands that binding, the items list and
 * the detail listener to a RecommendationHolder2. onBindViewHolder then fills the binding for each
 * position. Both lateinit fields must be set before the list is laid out.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.click.ImageUtils
import app.detail.holder.RecommendationHolder2
import app.ui.ListItemBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CropImageView
import images.ImageUrls
import app.view.ViewFinder

class ArticleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder, and passed to every holder; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<RssDaoItem>
    lateinit var onDetailArticleListener: DetailArticleAdapter.OnDetailArticleListener

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dpop, parent, false)
        // Holds the ID of the lookup in progress, so the exception names the view that was
        // missing. With the image found but the title absent, it holds news_title.
        var missingId = R.id.news_image
        val imageView = ViewFinder.findChildViewById(R.id.news_image, view) as CropImageView?
        if (imageView != null) {
            missingId = R.id.news_title
            val titleView = ViewFinder.findChildViewById(R.id.news_title, view) as TextView?
            if (titleView != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                val layout = view as LinearLayout
                val binding = ListItemBinding(layout, 13, imageView, titleView)

                return RecommendationHolder2(binding, items, onDetailArticleListener)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold = holder as RecommendationHolder2
        val item = items[position]

        // The binding's second and third slots hold the image and title views passed to
        // ListItemBinding in onCreateViewHolder, so the casts below match.
        val binding = hold.binding
        val context = hold.itemView.context

        ImageUtils.loadImageWithPlaceholder(
            context,
            binding.second as CropImageView,
            ImageUrls.applySize(ImageUrls.removeTemplate(item.imageURL, "$##$"), "480"),
            R.drawable.avatar_fbms
        )

        // With a null or empty title the view is cleared, so a recycled row shows no stale text.
        if (!(item.title.isNullOrEmpty())) {
            (binding.third as TextView).text = item.title
        } else {
            (binding.third as TextView).text = ""
        }

        // Replaced on every bind, so a recycled row reports the item it now shows.
        hold.itemView.setOnClickListener(DispatchClickListener(hold, item, 1))

    }


}
