/*
 * Row holder for one LayananItem, whose root view is binding.primary.
 * ServiceAdapter.onBindViewHolder sets the three lateinit dependencies and item before
 * ItemClickHandler reads them, and item stays null until then.
 */
package app.services2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation.Holder
import app.analytics.AnalyticsTracker2
import app.dao.NewsRepository
import app.repository.AccountRepository
import org.pelsatra.rss.data.model.item.LayananItem

class PromoViewHolder(val binding: Holder) : RecyclerView.ViewHolder(binding.primary as View) {
     lateinit var mDataManager: NewsRepository
     lateinit var firebaseAnalyticsHelper: AnalyticsTracker2
     lateinit var accountRepository: AccountRepository
    var item: LayananItem? = null
}
