/*
 * Shows a vertical list of region names loaded from a location-list endpoint, with pull-to-refresh
 * and a sticky banner ad. onCreate binds the views through nested lookups, creates the presenter
 * from the app component's session and tracker, wires the adapter and toolbar, then calls
 * onRefresh once for the first load. onRefresh enqueues a Retrofit call whose response is handed
 * to BodyCheckCallback and ResultCallback; the ItemListView methods here (showItems, showLoading,
 * hideLoading, showMessage) are what the presenter reaches through presenter.view. Start and stop
 * are reported to analytics, and the presenter's tracker sends the screen view and back-button
 * event.
 */
package org.pelsatra.rss.ui.berita_daerah.berita_daerah_list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter2.ListenerAdapter
import app.adapter3.ItemAdapter
import app.adapter3.ItemListView
import app.analytics.AnalyticsTracker3
import app.base.BaseActivity2
import app.click.ClickDispatchListener
import app.component.AppComponent
import app.dao.BodyCheckCallback
import app.databinding.RefreshListBinding
import app.net.ApiFactory
import layouts.ActivityCommentLiveBinding
import callback.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.custom.DetikRecyclerView
import org.pelsatra.rss.ui.custom.DetikTextView
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import org.pelsatra.rss.data.model.pojo.LocationListResponse
import region.RegionListPresenter

class BeritaDaerahListActivity : BaseActivity2(), ItemListView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Set in onCreate, which always runs before onStart reads its tracker.
     */
    lateinit var mPresenter: RegionListPresenter

    lateinit var mAdapter: ItemAdapter

    lateinit var binding: RefreshListBinding

    override fun onStart() {
        super.onStart()
        AnalyticsTracker3.reportActivityStart2(this)
        (mPresenter.tracker as AnalyticsTracker3).sendScreenView(this, "Berita Daerah")
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker3.reportActivityStop2(this)
    }

    /**
     * Clears the back-reference so later callbacks find no view.
     */
    override fun releaseResources() {
        mPresenter.view = null
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoading() {
        (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showLoading() {
        (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = true
    }

    /**
     * The view comes from the presenter, so after releaseResources the spinner is not shown, but
     * the request is still sent.
     */
    override fun onRefresh() {
        val presenter = mPresenter
        val view = presenter.view as ItemListView?
        view?.showLoading()
        // The same code 2 is given to ResultCallback and BodyCheckCallback.
        val callback = ResultCallback(presenter, 2)
        val dispatcher = presenter.dispatcher
        val baseUrl = dispatcher.baseUrl
        // enqueue is asynchronous, so onRefresh returns before any items arrive.
        ApiFactory.create(dispatcher.client, baseUrl, null).getLocationList()
            .enqueue(BodyCheckCallback(dispatcher, callback, 2) as retrofit2.Callback<LocationListResponse>)
    }

    override fun showItems(locationList: List<String>) {
        val adapter = mAdapter
        // The whole list is replaced, and notifyDataSetChanged redraws every row since no diff is
        // computed.
        adapter.items = locationList
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // super runs first; the activity object still exists, so the event is still sent.
        super.onBackPressed()
        (mPresenter.tracker as AnalyticsTracker3).sendEvent(
            this,
            "Open_Kanal/Berita Daerah",
            "Click Menu",
            "Back Button"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_berita_daerah_list, null, false)
        // Bind the layout's views, failing with the id of the first one that is missing
        var missingId = R.id.ad_container
        // Each lookup first sets missingId, so the exception at the end names the first view that
        // is missing.
        val linearLayout = ViewBindings.findChildViewById<View>(view, R.id.ad_container) as LinearLayout?
        if (linearLayout != null) {
            missingId = R.id.appbar_layout
            // The app bar is only checked for presence and not kept.
            if ((ViewBindings.findChildViewById<View>(view, R.id.appbar_layout) as AppBarLayout?) != null) {
                missingId = R.id.content_layout
                val innerLayout = ViewBindings.findChildViewById<View>(view, R.id.content_layout) as LinearLayout?
                if (innerLayout != null) {
                    missingId = R.id.region_list
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.region_list) as DetikRecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.region_swipe_refresh
                        val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.region_swipe_refresh) as SwipeRefreshLayout?
                        if (refreshLayout != null) {
                            missingId = R.id.view_toolbar
                            val toolbarView: View? = ViewBindings.findChildViewById<View>(view, R.id.view_toolbar)
                            if (toolbarView != null) {
                                // The included toolbar layout is bound separately and stored in
                                // the binding as recyclerLayout.
                                val toolbarBinding = ActivityCommentLiveBinding.bind(toolbarView)
                                val root = view as CoordinatorLayout
                                binding = RefreshListBinding(root, linearLayout, innerLayout, recyclerView, refreshLayout, toolbarBinding)
                                setContentView(root)
                                val components = getAdLoader()
                                val appComponent = components.primary as AppComponent
                                val dataManager = appComponent.pushManager
                                Preconditions.checkNotNullFromComponent(dataManager)
                                // The component's pushManager is stored as this activity's
                                // adManager.
                                this.adManager = dataManager
                                presenter = components.toPair()
                                val session = appComponent.session
                                Preconditions.checkNotNullFromComponent(session)
                                val analyticsTracker = appComponent.adManager
                                Preconditions.checkNotNullFromComponent(analyticsTracker)
                                mPresenter = RegionListPresenter(session, analyticsTracker)
                                mAdapter = ItemAdapter()
                                // The view must be set before onRefresh below, or showLoading
                                // would not reach this activity.
                                mPresenter.view = this

                                ((binding.recyclerLayout as ActivityCommentLiveBinding).icon as AppCompatImageView)
                                    .setImageResource(R.drawable.ic_widget_error)

                                ((binding.recyclerLayout as ActivityCommentLiveBinding).titleText as DetikTextView)
                                    .setText(R.string.reload_title)
                                // The toolbar from the included layout becomes the support action
                                // bar.
                                setSupportActionBar((binding.recyclerLayout as ActivityCommentLiveBinding).toolbar as Toolbar)

                                ((binding.recyclerLayout as ActivityCommentLiveBinding).backButton as AppCompatImageView)
                                    .setOnClickListener(ClickDispatchListener(this, 17))
                                // A vertical, non-reversed list.
                                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                                (binding.recyclerList as DetikRecyclerView).layoutManager = layoutManager
                                (binding.recyclerList as DetikRecyclerView).setHasFixedSize(true)
                                (binding.recyclerList as DetikRecyclerView).adapter = mAdapter
                                // Row clicks go to a ListenerAdapter built with this activity and
                                // code 5.
                                mAdapter.listener = ListenerAdapter(this, 5)
                                // Runs after the adapter is attached, because the results are
                                // written into mAdapter by showItems.
                                onRefresh()
                                // Loads the sticky banner into the ad container with an empty list
                                // as the last argument.
                                loadStickyBanner(
                                    this, "2", binding.itemsToolbar, binding.linearLayout as LinearLayout,
                                    ArrayList<String>()
                                )
                                (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(this)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
