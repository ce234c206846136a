/*
 * Builds a swipeable pager of event pages from the intent's "events" list and can add one more
 * page for a single event fetched by id. Each event becomes a WebViewFragment when its type is 2,
 * or else an EventDetailFragment that gets the event id and the live flag. The pager adapter's
 * fragments list is shared between onCreate and addEventPage, and both of them append to it. If
 * the "id" extra is non-zero, a detail request is queued through the presenter's repository. Its
 * result reaches addEventPage after onCreate returns, and that method appends the page and resets
 * the pager.
 */
package org.pelsatra.rss.ui.watch.live.event.detailpager

import android.os.Bundle
import android.view.MenuItem
import app.net.ApiFactory
import app.base.BaseActivity
import app.dao.SuccessCheckCallback
import di.ComponentChecks
import databinding.ActivityEventDetailPagerBinding
import app.ui.event.EventDetailFragment
import eventpager.EventDetailPagerAdapter
import eventpager.EventDetailPresenter
import eventpager.EventDetailView
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.ui.watch.live.event.activityComponent
import org.pelsatra.rss.ui.watch.live.event.adManager
import org.pelsatra.rss.ui.watch.live.event.advertisingIdClient
import org.pelsatra.rss.ui.watch.live.event.analytics
import org.pelsatra.rss.ui.watch.live.event.appComponent
import org.pelsatra.rss.ui.watch.live.event.eventRepository
import retrofit2.Callback
import webview.WebViewFragment

class EventDetailPagerActivity : BaseActivity(), EventDetailView {

    lateinit var presenter: EventDetailPresenter
    lateinit var binding: ActivityEventDetailPagerBinding
    lateinit var eventDetailPagerAdapter: EventDetailPagerAdapter
    /**
     * Read from the "is_live" extra, false by default, and copied into each EventDetailFragment's
     * arguments as "live".
     */
    var isLive = false
    /**
     * Zero means there is no single event to fetch; any other value from the "id" extra starts the
     * detail request.
     */
    var eventId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies taken from the activity component
        val component = activityComponent()
        val appComponent = component.appComponent
        val manager = appComponent.adManager()
        ComponentChecks.checkProvided(manager)
        adManager = manager
        advertisingIdClient = component.advertisingIdClient()

        val eventRepository = appComponent.eventRepository()
        ComponentChecks.checkProvided(eventRepository)
        val tracker = appComponent.analytics()
        ComponentChecks.checkProvided(tracker)
        presenter = EventDetailPresenter(eventRepository, tracker)
        binding = ActivityEventDetailPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set before the request below is queued, so the presenter already has this view when it
        // hands over the fetched event.
        presenter.view = this

        eventDetailPagerAdapter = EventDetailPagerAdapter(supportFragmentManager)
        // A new list that the loop below and addEventPage both append to, so it must exist before
        // either of them runs.
        eventDetailPagerAdapter.fragments = ArrayList()

        val events = intent.getParcelableArrayListExtra<DetikEvent>("events")
        val position = intent.getIntExtra("position", 0)
        isLive = intent.getBooleanExtra("is_live", isLive)

        eventId = intent.getIntExtra("id", eventId)
        // Without the extra, no adapter is attached here, and the pager stays empty until
        // addEventPage attaches one.
        if (events != null) {
            // Each event gives exactly one page, in list order, so page i matches events[i].
            events.map {
                // Type 2 events are shown as a web page
                if (it.type == 2) {
                    val url: String = it.url
                    val fragment = WebViewFragment()
                    val args = Bundle()
                    args.putString("url", url)
                    fragment.arguments = args
                    eventDetailPagerAdapter.fragments.add(fragment)
                } else {
                    val id = it.id
                    val fragment = EventDetailFragment()
                    val args = Bundle()
                    // The page gets only the id and the live flag; for example, id 42 opened with
                    // is_live true gets event=42 and live=true.
                    args.putInt("event", id)
                    args.putBoolean("live", isLive)
                    fragment.arguments = args
                    eventDetailPagerAdapter.fragments.add(fragment)
                }
            }
            binding.contentPager.viewPager.adapter = eventDetailPagerAdapter
            // The page to open first; for example, position 2 opens the third event.
            binding.contentPager.viewPager.currentItem = position
        }

        if (eventId != 0) {
            val repository = presenter.eventRepository
            // The request runs asynchronously, so its result comes back after onCreate has
            // returned; the presenter hands the event to addEventPage.
            ApiFactory.create(repository.baseUrl, repository.userAgent, null)
                .getEventDetail(eventId)
                // SuccessCheckCallback is a raw Callback in Java; it answers for this call's type.
                .enqueue(@Suppress("UNCHECKED_CAST") (SuccessCheckCallback(repository, presenter, 1) as Callback<DetikEvent>))
        }
    }

    override fun releaseResources() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Appends one page for the fetched event, using the same type rule as onCreate, after any
     * pages built from the events extra.
     */
    override fun addEventPage(event: DetikEvent?) {
        event!!.let {
            if (it.type == 2) {
                val url: String = it.url
                val fragment = WebViewFragment()
                val args = Bundle()
                args.putString("url", url)
                fragment.arguments = args
                eventDetailPagerAdapter.fragments.add(fragment)
            } else {
                val id = it.id
                val fragment = EventDetailFragment()
                val args = Bundle()
                args.putInt("event", id)
                args.putBoolean("live", isLive)
                fragment.arguments = args
                eventDetailPagerAdapter.fragments.add(fragment)
            }
        }
        // Setting the adapter again makes the pager take up the added page, and the view then
        // moves to the first page, not the new one. For example, with three events and position 2,
        // the fetched page becomes index 3 while the pager shows index 0.
        binding.contentPager.viewPager.adapter = eventDetailPagerAdapter
        binding.contentPager.viewPager.currentItem = 0
    }
}
