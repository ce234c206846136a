/*
 * Shows the events passed in the launching intent's "events" extra as a vertical list driven by
 * UpcomingEventAdapter. onCreate first takes the ad manager, advertising id client and analytics
 * tracker from the activity component, checking each one it is given. It then builds the toolbar
 * and the list, and fills the adapter only when the extra is present. Last, it reports a screen
 * view.
 */
package org.pelsatra.rss.ui.watch.live.event

import app.analytics.AnalyticsTracker3
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import di.ComponentChecks
import databinding.ActivityAllUpcomingEventBinding
import org.pelsatra.rss.data.model.pojo.DetikEvent
import upcoming.UpcomingEventAdapter

class AllUpcomingEventActivity : BaseActivity() {

    lateinit var adapter: UpcomingEventAdapter
    /**
     * Null when the intent has no "events" extra; the list then keeps the empty items set below.
     */
    var events: ArrayList<DetikEvent>? = null
    lateinit var binding: ActivityAllUpcomingEventBinding
    lateinit var analytic: AnalyticsTracker3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies taken from the activity component
        val component = activityComponent()
        val appComponent = component.appComponent
        val manager = appComponent.adManager()
        ComponentChecks.checkProvided(manager)
        adManager = manager
        advertisingIdClient = component.advertisingIdClient()

        adapter = UpcomingEventAdapter()
        // Starts empty so the adapter has a list to show before, or instead of, the intent's
        // events.
        adapter.items = listOf()
        val tracker = appComponent.analytics()
        ComponentChecks.checkProvided(tracker)
        analytic = tracker

        binding = ActivityAllUpcomingEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        events = intent.getParcelableArrayListExtra("events")
        binding.contentPager.upcomingRecyclerView.adapter = adapter
        binding.contentPager.upcomingRecyclerView.layoutManager = LinearLayoutManager(this)
        // Enabled before the items are swapped in, so the notify below redraws with the adapter
        // already active.
        adapter.enabled = true
        events?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        analytic.sendScreenView(this, "Watch/Indeks Akan Datang")
    }

    override fun releaseResources() {
    }

    /**
     * The up arrow enabled on the toolbar arrives as android.R.id.home and acts like back; every
     * other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
