/*
 * Binds a video title row into footer-layout views. Each view is cast to the text view type it is
 * used as, so the layout must supply those types or binding throws ClassCastException.
 */
package app.detail.holder

import android.view.View
import android.widget.TextView
import app.databinding.FooterBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailTitleVideo
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail
import org.pelsatra.rss.ui.custom.DetikTextView
import app.util3.TextUtils2

class DetailVideoHolder(override val binding: FooterBinding) :
    HolderDetail<DetailTitleVideo>(binding) {

    override fun onBind() {

        // As in the article title, only an empty subtitle hides the bar; a null one leaves it
        // visible.
        if (data.subtitle?.isEmpty() == true) {
            (binding.middleBar as TextView).visibility = View.GONE
        } else {
            (binding.middleBar as TextView).visibility = View.VISIBLE
            binding.middleBar.text = data.subtitle
        }

        (binding.bottomBar as DetikTextView).text = data.title

        (binding.overlay as DetikTextView).text = data.writer

        // With a null or empty date, topBar is not written and keeps whatever text it already had.
        if (!data.date.isNullOrEmpty()) {

            // The stored date must match the first pattern. It is rendered with the weekday, the
            // abbreviated month and the time zone.
            val displayDate = TextUtils2.reformatDate(
                data.date,
                "yyyy-MM-dd HH:mm:ss",
                "EEEE, dd MMM yyyy HH:mm z"
            )
            (binding.topBar as DetikTextView).text = displayDate
        }
    }
}
