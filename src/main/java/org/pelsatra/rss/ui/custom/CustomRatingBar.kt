/*
 * Inflates a row of five star images and fills the first N of them to show a whole-number rating.
 */
package org.pelsatra.rss.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import org.pelsatra.rss.R

class CustomRatingBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Kept in order star1 to star5; the !! makes construction throw if the layout lacks any of
     * them.
     */
    val stars: Array<AppCompatImageView>

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_rating_bar, this, true)
        stars = arrayOf(
                findViewById<AppCompatImageView>(R.id.star1)!!,
                findViewById<AppCompatImageView>(R.id.star2)!!,
                findViewById<AppCompatImageView>(R.id.star3)!!,
                findViewById<AppCompatImageView>(R.id.star4)!!,
                findViewById<AppCompatImageView>(R.id.star5)!!
        )
    }

    /**
     * Stars with an index below rating get the filled icon and the rest get the outline. A rating
     * of 3 gives three filled and two outlined; 0 or less leaves all outlined, and 5 or more fills
     * all.
     */
    fun setRating(rating: Int) {
        var i = 0
        val starViews = stars
        val len = starViews.size
        while (i < len) {
            if (i < rating) {
                starViews[i].setImageResource(R.drawable.ic_star_black_24dp)
            } else {
                starViews[i].setImageResource(R.drawable.ic_star_border_black_24dp)
            }
            i++
        }
    }

}
