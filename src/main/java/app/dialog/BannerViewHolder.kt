/*
 * Holds a card binding and an index listener, and gets an analytics tracker from the application
 * component at construction.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker2
import app.databinding.CardBinding
import app.util3.IndexListener
import org.pelsatra.rss.DetikApp

class BannerViewHolder(val binding: CardBinding,
                       val listener : IndexListener)
    : RecyclerView.ViewHolder(binding.rootLayout)
{
    val firebaseHelper : AnalyticsTracker2

    init{
        // The cast requires the app's own application class; any other application context makes
        // construction throw ClassCastException.
        val application = (itemView.context.applicationContext as
                DetikApp)
        firebaseHelper = application.appComponent.newRecommendationLoader()

    }

}
