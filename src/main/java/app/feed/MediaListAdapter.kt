/*
 * Renders media cards with a small badge showing whether an item is a photo, infographic or video,
 * plus an image and title. The items, listener and section title are lateinit and must be set
 * before the RecyclerView asks for the count or creates a holder. Unlike the other lists there are
 * no skeleton rows, so getItemCount reads items directly. onCreateViewHolder hands those values to
 * each holder, and a tap forwards the holder's list, its position and its section title to the
 * listener.
 */
package app.feed

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ImageUtils
import app.dialog.MediaViewHolder
import layouts.ActivityCommentLiveBinding
import app.util3.ItemListener
import app.util3.TextUtils2
import app.view.ViewFinder
import com.google.android.material.card.MaterialCardView
import org.pelsatra.rss.data.model.item.RssDaoItem
import images.ImageUrls

class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<RssDaoItem>
    lateinit var onArticleListener: ItemListener
    lateinit var sectionTitle: String

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MediaViewHolder

        val item = items[position]

        // The content type maps to a badge icon. A null or empty id, or a mapped type other than
        // photo, infografis or video, yields no icon; for example, an id that maps to "video"
        // gives ic_small_video.
        val contentTypeDrawable = item.id_content_type
            ?.let { contentType ->
                when {
                    contentType.isEmpty() -> null
                    TextUtils2.mapContentType(contentType) == "photo" -> {
                        R.drawable.ic_small_photo
                    }
                    TextUtils2.mapContentType(contentType) == "infografis" -> {
                        R.drawable.ic_small_gallery
                    }
                    TextUtils2.mapContentType(contentType) == "video" -> {
                        R.drawable.ic_small_video
                    }
                    else -> null
                }
            }

        // Without an icon the whole badge row is hidden, not just the image.
        if (contentTypeDrawable != null) {
            (holder.binding.first as LinearLayout).visibility = View.VISIBLE
            (holder.binding.second as AppCompatImageView).setImageResource(contentTypeDrawable)
        } else {
            (holder.binding.first as LinearLayout).visibility = View.GONE
        }

        // The image URL is resized with the "480" code before it is loaded into the card.
        ImageUtils.loadImageWithPlaceholder(
                holder.itemView.context,
                holder.binding.third as ImageView,
                ImageUrls.resize(item.imageURL, "480"),
                R.drawable.bg_gradient
            )

        (holder.binding.fourth as TextView).text = item.title

        // A tap reads the holder's items and sectionTitle, the values handed over in
        // onCreateViewHolder, not the adapter's fields at tap time. It uses bindingAdapterPosition
        // for the row's current place.
        holder.itemView.setOnClickListener {
            holder.articleListener.onListLoaded(
                ArrayList(holder.items), holder.bindingAdapterPosition, item.title.orEmpty(), 3, holder.sectionTitle
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.component_media_item,
                parent,
                false
            )

        // Looks up every required child view; the id of the first missing one is reported.
        var missingId = R.id.content_type_layout
        val contentTypeLayout = ViewFinder.findChildViewById(R.id.content_type_layout, itemView) as LinearLayout?
        if (contentTypeLayout != null) {
            missingId = R.id.card_date_layout
            // The date layout is only checked for presence; it is not kept in the binding.
            if ((ViewFinder.findChildViewById(R.id.card_date_layout, itemView) as LinearLayout?) != null) {
                missingId = R.id.content_type_icon
                val contentTypeIcon = ViewFinder.findChildViewById(R.id.content_type_icon, itemView) as AppCompatImageView?
                if (contentTypeIcon != null) {
                    missingId = R.id.card_image
                    val imageView = ViewFinder.findChildViewById(R.id.card_image, itemView) as ImageView?
                    if (imageView != null) {
                        // The root is cast to MaterialCardView before the title lookup, so a
                        // layout with a different root throws ClassCastException rather than the
                        // missing-view error.
                        val cardView = itemView as MaterialCardView
                        missingId = R.id.txt_mpc_login
                        val titleView = ViewFinder.findChildViewById(R.id.txt_mpc_login, itemView) as TextView?
                        if (titleView != null) {
                            return MediaViewHolder(
                                binding = ActivityCommentLiveBinding(
                                    cardView,
                                    contentTypeLayout,
                                    contentTypeIcon,
                                    imageView,
                                    titleView,
                                    10
                                ),
                                sectionTitle = sectionTitle,
                                items = items,
                                articleListener = onArticleListener as SponsorBannerCallback,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
