/*
 * Binds the article's cover image row. When an image URL is present, it loads a resized image with
 * Glide, shows the caption, and shows either a photo count or the list view; otherwise it clears
 * and hides the image views. Content type "infografis" keeps the original image URL and drops the
 * fixed ratio. The progress bar goes to a ProgressHideListener attached to the load, and a tap on
 * the image goes to a ClickDispatchListener built with this holder and 5.
 */
package app.detail.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.click.ClickDispatchListener
import app.click.ImageUtils
import androidx.core.content.ContextCompat
import app.databinding.ScreenBinding2
import images.ImageUrls
import com.bumptech.glide.signature.ObjectKey
import app.util3.ProgressHideListener
import app.util3.TextUtils2
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

class CoverPhotoHolder(
    override val binding: ScreenBinding2,
    @JvmField val listener: OnDetailArticleListener
) : HolderDetail<DetailCoverPhoto>(binding) {

    @SuppressLint("SetTextI18n")
    override fun onBind() {
        val url = data.imageUrl
        if (ImageUtils.isNonEmpty(url)) {
            val contentType = TextUtils2.mapContentType(data.idContentType)
            val titleView = binding.titleView
            val constraintLayoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
            // Rows that are not infografis use 16:9. An empty ratio for infografis removes the
            // ratio constraint, so the view is not forced into that shape.
            constraintLayoutParams.dimensionRatio = "16:9"
            if (contentType == "infografis") {
                constraintLayoutParams.dimensionRatio = ""
            }

            var image: String? = null
            image = when {
                contentType == "infografis" -> data.imageUrl
                // For other types, the image is the base name given size "720" through withSize.
                // If baseName returns null, the image stays null.
                url != null -> ImageUrls.baseName(url)?.let { ImageUrls.withSize(it, "720") }
                else -> image
            }

            var cover: String? = null
            if (contentType == "infografis") {
                cover = data.cover
            }
            else {
                val currentCover = data.cover
                if (currentCover != null) {
                    cover = ImageUrls.baseName(currentCover)
                    if (cover != null) {
                        cover = ImageUrls.withSize(cover, "720")
                    }
                }
            }

            binding.titleView.layoutParams = constraintLayoutParams
            val context = itemView.getContext()

            val glideListener = ProgressHideListener(binding.bottomView as ProgressBar)

            var imageSource: String? = null
            // An empty image string is turned into null, so Glide receives null rather than an
            // empty string.
            if (!TextUtils.isEmpty(image)) {
                imageSource = image
            }

            // Loading is skipped when the view has no context.
            if (context != null) {
                Glide.with(context)
                    .load(imageSource)
                    .signature(ObjectKey(if (imageSource != null && imageSource != "null" && imageSource != "") imageSource else ""))
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.thumb_placeholder))
                    .centerCrop()
                    .listener(glideListener)
                    .into(binding.contentView as ImageView)
            }

            binding.rootView.visibility = View.VISIBLE
            binding.contentView.visibility = View.VISIBLE
            binding.actionView.visibility = View.VISIBLE
            (binding.actionView as TextView).text = data.caption

            val imageCount = data.photoCount
            // A positive count such as 4 shows extraView with "4" in footerView and hides
            // listView. A count of zero or less does the reverse.
            if (imageCount > 0) {
                binding.listView.visibility = View.GONE
                binding.extraView.visibility = View.VISIBLE
                (binding.footerView as TextView).text = data.photoCount.toString()
            } else {
                binding.listView.visibility = View.VISIBLE
                binding.extraView.visibility = View.GONE
            }

            binding.contentView.setOnClickListener(ClickDispatchListener(this, 5))
        } else {
            (binding.contentView as ImageView).setImageDrawable(null)
            // The drawable was cleared just above, so a recycled row keeps no earlier picture. The
            // image, its root and the caption view are then hidden.
            binding.contentView.visibility = View.GONE
            binding.rootView.visibility = View.GONE
            binding.actionView.visibility = View.GONE
        }
    }
}
