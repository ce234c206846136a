/*
 * Binds an article title row. The date color and the writer line both depend on whether a box
 * profile is included, and the subtitle and rating are shown only when present. Every view whose
 * visibility can change is set in both branches, so a recycled row does not carry visibility from
 * its previous item.
 */
package app.detail.holder

import android.view.View
import androidx.core.content.ContextCompat
import app.R
import app.databinding.DetailTitleBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailTitle
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail
import org.pelsatra.rss.ui.custom.CustomRatingBar
import org.pelsatra.rss.ui.custom.DetikTextView

class DetailTitleHolder(override val binding: DetailTitleBinding) :
    HolderDetail<DetailTitle>(binding) {

    override fun onBind() {
        val channelColor: Int
        // With a box profile the date uses channel_semi and the writer line is hidden; without one
        // the date uses text_subdued and the writer is shown.
        if (data.isIncludeBoxProfile) {
            channelColor = ContextCompat.getColor(itemView.context, R.color.channel_semi)
            binding.dateText.setTextColor(channelColor)
        } else {
            channelColor = ContextCompat.getColor(itemView.context, R.color.text_subdued)
            binding.dateText.setTextColor(channelColor)
        }

        // Only an empty subtitle hides the view. A null subtitle fails the == true check and
        // leaves the view visible with null text.
        if (data.subtitle?.isEmpty() == true) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = data.subtitle
        }

        binding.titleText.text = data.title

        if (data.isIncludeBoxProfile) {
            binding.writerText.visibility = View.GONE
        } else {
            binding.writerText.visibility = View.VISIBLE
            binding.writerText.text = data.writer
        }

        binding.dateText.text = data.date

        // A rating of 0 counts as no rating. In that case the divider, rating bar and rating
        // text are hidden.
        if (data.rating != 0) { // show hide rating

            binding.divider.visibility = View.VISIBLE
            binding.ratingBar.visibility = View.VISIBLE
            binding.ratingText.visibility = View.VISIBLE

            // The same integer goes to the bar and, through toString, to the label, so a rating of
            // 4 shows as "4".
            binding.ratingBar.setRating(data.rating)
            binding.ratingText.text = data.rating.toString()

        } else {

            binding.divider.visibility = View.GONE
            binding.ratingBar.visibility = View.GONE
            binding.ratingText.visibility = View.GONE
        }
    }
}
