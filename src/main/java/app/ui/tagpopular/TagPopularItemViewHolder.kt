/*
 * Row holder for one tag whose trackers, repository and optional fragment are filled in by the
 * adapter on each bind.
 */
package app.ui.tagpopular

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.GoogleAnalyticsHelper
import app.repository.AccountRepository
import app.databinding.DataHolder

// Tag Populer Layout ViewHolder
class TagPopularItemViewHolder(val binding: DataHolder) :
    RecyclerView.ViewHolder(
        binding.root as LinearLayout
    ) {
    		/**
    		 * These are assigned in the adapter's onBindViewHolder; reading them before the first
    		 * bind throws.
    		 */
    		lateinit var mGoogleAnalyticsHelper: GoogleAnalyticsHelper
    		lateinit var dataRangersHelper: AnalyticsTracker
    		lateinit var firebaseAnalyticsHelper: AnalyticsTracker2
    		lateinit var accountRepository: AccountRepository
var fragment: Fragment? = null
}
