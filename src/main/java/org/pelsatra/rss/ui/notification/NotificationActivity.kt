/*
 * Shows the user's notification list and opens a tapped notification in the news detail pager.
 * onCreate builds a NotificationPresenter from the component returned by getAdLoader, makes this
 * activity the presenter's view, and wires up the adapter, close button and pull-to-refresh.
 * onResume reloads the list and sends tracking. The presenter calls back through showLoading,
 * hideLoading, showNotifications or showEmptyState. The adapter's items list is shared state:
 * showNotifications replaces its contents and the click listener reads from it.
 */
package org.pelsatra.rss.ui.notification

import android.content.Intent
import android.os.Bundle
import android.view.View

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.pelsatra.rss.data.model.item.ListNotifItem
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

import app.base.BaseActivity
import app.component.AppComponent
import app.databinding.FeedBinding
import app.click.ViewHelpers
import app.notification.NotificationView
import presenter.NotificationPresenter

class NotificationActivity : BaseActivity(), NotificationView {

    private lateinit var binding: FeedBinding

    @Inject
    lateinit var presenter: NotificationPresenter
    private val adapter = NotificationAdapter()

    /**
     * Handles a tap by reading the tapped item from adapter.items and starting
     * NewsDetailPagerActivity with its url and id, then asking the presenter to delete it and
     * setting the isActive preference.
     */
    private val onItemClickListener = object : NotificationAdapter.OnNotificationListener {
        override fun onItemClick(position: Int) {

            // listNotif is the same ArrayList as adapter.items, not a copy, so the deletion sees
            // any later change to the adapter's list.
            val listNotif: List<ListNotifItem> = adapter.items
            // A fresh AtomicInteger(1) returns 1 from getAndIncrement, so the news id extra is 1
            // on every tap.
            val id = AtomicInteger(1).getAndIncrement()

            val bundle = Bundle().apply {
                putString("ARG_PUSH_NOTIF_URL", adapter.items[position].url)
                putString("ARG_PUSH_NOTIF_ID", adapter.items[position].id)
                putInt("ARG_PUSH_NOTIF_NEWS_ID", id)
                // Type 1 puts a currId extra and no ARG_PUSH_NOTIF_TYPE; every other type,
                // including 2 and 7, gets the type "openx".
                when (adapter.items[position].type_id) {
                    1 -> putString("currId", "2")
                    2, 7 -> putString("ARG_PUSH_NOTIF_TYPE", "openx")
                    else ->
                        putString("ARG_PUSH_NOTIF_TYPE", "openx")
                }
            }
            val intent = Intent(this@NotificationActivity, NewsDetailPagerActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    putExtras(bundle)
                    startActivity(this)
                }

            with(presenter) {
                // Deletion runs in the presenter's scope after the detail screen has been started,
                // passing the captured list and the tapped position.
                scope.launch { deleteNotification(listNotif, position) }
            }

            presenter.prefs.putBoolean("isActive", true)
        }
    }

    /**
     * Shows the list and panel and hides the empty-state footer; showEmptyState toggles the same
     * three views the other way.
     */
    override fun showNotifications(items: List<ListNotifItem>) {

        binding.footer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.panel.visibility = View.VISIBLE

        // Caps the count text at two digits: 150 items show "99+", while 99 items show "99".
        binding.titleText.text = if (items.size > 99) {
            "99+"
        } else {
            "${items.size}"
        }

        // Replaces the contents of the existing list rather than swapping the reference, since the
        // click listener reads this same list; notifyDataSetChanged then rebinds every row.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        binding.apply {
            footer.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            panel.visibility = View.GONE
        }
    }

    override fun releaseResources() {
        // Clears the presenter's reference to this activity, so later presenter callbacks have no
        // view to reach.
        presenter.view = null
    }

    override fun hideLoading() {
        binding.swipeLayout.isRefreshing = false
    }

    override fun showLoading() {
        binding.swipeLayout.isRefreshing = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The component's primary part, cast to AppComponent, supplies the repositories and prefs,
        // and buildSecond() supplies the presenter's third argument.
        val component = getAdLoader()
        val appComponent = component.primary as AppComponent
        presenter = NotificationPresenter(appComponent.bookmarkRepository, appComponent.userPrefs,
            component.buildSecond(), appComponent.commentRepository)

        with(presenter) {
            view = this@NotificationActivity

            binding.recyclerView.adapter = adapter
            // The adapter's listener is lateinit and read in onCreateViewHolder, so it must be set
            // before the RecyclerView creates any row.
            adapter.onNotificationListener = onItemClickListener
            binding.actionButton.setOnClickListener { finish() }
            binding.swipeLayout.setOnRefreshListener {
                scope.launch { loadNotifications() }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        with(presenter) {
            // Reloads on every resume, not only at creation, so the list is fetched again after
            // returning from another screen.
            scope.launch { loadNotifications() }
            analytics.trackPageView("indeks notification", "other")
            // The send label lets this@send refer to accountRepository inside the nested tracking
            // call.
            accountRepository.apply send@ {

                ViewHelpers.sendPanelTracking(
                    this@send,
                    getNgtmdc(),
                    6,
                    "pelsatra/profil/notification-list"
                )
            }
        }
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
