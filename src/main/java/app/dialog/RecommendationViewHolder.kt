/*
 * Shows recommendation items in a two-column grid inside a feed row, or hides the row when there
 * are none. bind first gets the config and tracker objects from the application component. It then
 * sets up the inner RecyclerView with the grid, the spacing and the holder's FeaturedListAdapter,
 * replaces the adapter's items, and wires the more button, item clicks and item-shown callbacks.
 * The section tag is added whether or not the row is shown.
 */
package app.dialog

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.channel.HomeClickListener
import decoration.GridSpacingItemDecoration
import app.feed.FeaturedListAdapter
import app.feed.FeedCallback
import app.feed.FokusTagCallback
import app.feed.SponsorBannerCallback
import app.repository.CategoryRepository
import app.click.ViewHelpers
import kotlin.math.roundToInt
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.RecommendationItem
import org.pelsatra.rss.ui.custom.CustomDetikButton
import viewmodel.ViewModelProviderHolder

class RecommendationViewHolder(val binding : ViewModelProviderHolder)
    : RecyclerView.ViewHolder(binding.holder as LinearLayout)
{
    /**
     * A single adapter serves each holder and is reused across binds; its items stay empty until
     * bind replaces them.
     */
    val adapter = FeaturedListAdapter().apply {
        this.items = ArrayList()
    }

    /**
     * These are set on every bind, so reading them before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configHelper : CategoryRepository
    lateinit var tracker : AnalyticsTracker
    lateinit var firebaseHelper : AnalyticsTracker2

    fun bind(data : RecommendationItem,
             fragment : Fragment,
             onLayananSelengkapnyaClickListener : FeedCallback,
             sponsorListener : SponsorBannerCallback?,
             fokusListener : FokusTagCallback?)
    {
        val context = itemView.context
        val application = (context.applicationContext as
                DetikApp).
        appComponent

        configHelper = application.fileStore
        tracker = application.newAdLoader()
        firebaseHelper = application.newRecommendationLoader()

        with(data.items){
            if(this!=null && isNotEmpty()){
                itemView.visibility = View.VISIBLE
                ViewHelpers.setFixedLayoutParams(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                (binding.extras as RecyclerView).layoutManager = GridLayoutManager(itemView.context, 2)

                // The spacing decoration is added only while none exists, so rebinding a recycled
                // holder doesn't stack the spacing.
                val recyclerView = binding.extras as RecyclerView
                // 8dp spacing between the grid cells
                if(recyclerView.itemDecorationCount==0)
                    recyclerView.addItemDecoration(GridSpacingItemDecoration(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.context.resources.displayMetrics).roundToInt()))

                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
                val recommendations = data.items
                val moreButton = binding.factory as CustomDetikButton
                if (recommendations != null) {
                    adapter.items = recommendations
                    moreButton.visibility = if (recommendations.size > 0) View.VISIBLE else View.GONE
                }
                // The whole grid is redrawn because the item list is swapped out in one piece.
                adapter.notifyDataSetChanged()

                // The listeners are rebuilt on every bind so they capture the current data,
                // fragment and callbacks.
                moreButton.setOnClickListener(HomeClickListener(onLayananSelengkapnyaClickListener, this@RecommendationViewHolder, 5))
                adapter.listener = RecommendationClickListener(this@RecommendationViewHolder, data, fragment)
                adapter.onShowingListener = ItemListenerDelegate(sponsorListener)

            } else {
                // The row is shrunk to zero size as well as GONE, so an empty row leaves no gap.
                itemView.visibility = View.GONE
                ViewHelpers.setFixedLayoutParams(itemView, 0, 0)
            }
        }

        fokusListener?.addSectionTag("recommendation_wp")
    }

}
