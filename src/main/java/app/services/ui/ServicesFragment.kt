/*
 * Shows the services screen: a swipe-to-refresh list backed by a ServicesAdapter, whose data
 * arrives from a ServicesPresenter through the ServicesView callbacks. The presenter is built in
 * onCreate from the hosting BaseActivity's components, attached in onViewCreated and detached in
 * onDestroyView, while binding exists only between onCreateView and onDestroyView. Two listener
 * objects translate adapter events into edits, reloads, navigation to detail or more-list
 * activities, channel switching on MainActivity, and analytics calls. The first view creation
 * triggers a load; later loads come from swipe refresh or from edit actions.
 */
package app.services.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.click.ViewHelpers
import app.component.AppComponent
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.ui.ListItemBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.detik_feature.more_feature.DetikFeatureMoreListActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.main.MainActivity
import presentation.ServicesPresenter
import layouts.ActivityCommentLiveBinding
import app.util3.AppUtils

class ServicesFragment : Fragment(), ServicesView {
    /**
     * Assigned only in onCreate, and only when the host returns a non-null getAdLoader(). Every
     * later lifecycle method reads it, so each of them depends on that assignment having happened.
     */
    lateinit var presenter: ServicesPresenter

    /**
     * Non-null only while the view exists; the !! accesses below assume the view is alive.
     */
    var binding: ListItemBinding? = null

    /**
     * Survives view recreation along with the fragment instance, so returning to the screen does
     * not trigger another automatic load.
     */
    var initialLoadDone = false
    /**
     * Set to true in onCancelEdit and to false in onFinishEdit.
     */
    var settingsOpen = false

    /**
     * Size of the channel section's data, recomputed by updateChannelSection.
     */
    var channelCount: Int = 0

    lateinit var pagerSnapHelper: PagerSnapHelper

    /**
     * Created together with the fragment, so the adapter and its data outlive each view.
     */
    val adapter = ServicesAdapter().apply {
        services = ArrayList()
    }

    /**
     * Holds the channel entries taken from section index 1; onStartEdit saves this list.
     */
    var services: List<ServicesPage> = ArrayList()

    override fun hideLoading() {
        (binding!!.third as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showLoading() {
        (binding!!.third as SwipeRefreshLayout).isRefreshing = true
    }

    /**
     * A null list is ignored completely: no data change and no channel-section update.
     */
    override fun showServices(items: List<ServicesPage>?) {
        items?.let {
            adapter.apply {
                services = it
                notifyDataSetChanged()
            }
            // Runs after the data is replaced, so the edit state is derived from the new sections.
            updateChannelSection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is a non-null activity that is not a BaseActivity. A null
        // host skips presenter creation.
        val activity : BaseActivity? = activity as BaseActivity?
        activity?.let {
            val activityComponent = it.getAdLoader()
            if (activityComponent != null) {
                // The primary component is cast to AppComponent, which supplies two of the three
                // repositories.
                val appComponent = activityComponent.primary as AppComponent
                presenter = ServicesPresenter(
                    appComponent.contentRepository,
                    activityComponent.buildSecond(),
                    appComponent.commentRepository
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_services, container ,false)
        // Holds the id currently being looked up, so the exception names the first absent view.
        var missingId = R.id.counter
        val counter = view.findViewById<RecyclerView>(R.id.counter)
        if (counter != null) {
            missingId = R.id.flag
            val flag = view.findViewById<SwipeRefreshLayout>(R.id.flag)
            if (flag != null) {
                val swipeRef = view as ConstraintLayout
                // counter is stored as second and flag as third, which matches the RecyclerView
                // and SwipeRefreshLayout casts used elsewhere in this class.
                binding = ListItemBinding(
                    swipeRef, 8, counter, flag
                )
                return swipeRef
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches this fragment from the presenter in the same step that clears binding.
        presenter.view = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Requires the host to be MainActivity. Its toolbar is hidden on every resume.
        val mainActivity = activity as MainActivity
        ((mainActivity.binding.toolbarBinding as ActivityCommentLiveBinding).toolbar as Toolbar).visibility = View.GONE
        // The page view and panel tracking are sent on each resume, not just the first.
        presenter.analytics.trackPageView("services", "other")
        val pageTracker = presenter.pageTracker
        ViewHelpers.sendPanelTracking(pageTracker, pageTracker.getNgtmdc(), 6, "pelsatra/category")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the presenter.view = null assignment in onDestroyView.
        presenter.view = this

        pagerSnapHelper = PagerSnapHelper()
        (binding!!.second as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding!!.second as RecyclerView).adapter = adapter
        // The callbacks are rewired on every view creation. The lambdas call requireContext, which
        // succeeds only while the fragment is attached.
        adapter.apply {
            onEditServiceListener = sectionListener
            onClickServiceListener = channelClickListener
            snapHelper = pagerSnapHelper
            onAddFavorite = {
                Toast.makeText(requireContext(), "Berhasil menambahkan 1 item favorit", Toast.LENGTH_SHORT).show()
            }
            onFullLimitFavorite = {
                ViewHelpers.showCustomDialog(requireContext(), requireActivity(), R.layout.dialog_oops_item_favorit, true)
            }
            // The dialog receives a ServiceActionCallback bound to this fragment.
            onDeleteFavorite = { channel, type ->
                ViewHelpers.showDeleteFavoriteDialog(requireContext(), channel, type, ServiceActionCallback(this@ServicesFragment, 0))
            }
            // Navigates to the service detail destination with "20detik" as the id argument.
            onClick20Detik = {
                val bundle = Bundle().apply {
                    putString("id", "20detik")
                }
                findNavController().navigate(R.id.dest_service_detail, bundle)
            }

        }
        (binding!!.third as SwipeRefreshLayout).setOnRefreshListener {
            // Swipe refresh always reloads, regardless of initialLoadDone.
            presenter.loadServices()
        }
        // Only the first view creation loads. For example, after coming back from the back stack
        // with initialLoadDone already true, the adapter's existing data is shown unchanged.
        if (!initialLoadDone) {
            presenter.loadServices()
            initialLoadDone = true
        }
    }

    fun updateChannelSection() {
        // Index 1 is read without a bounds check, so the list must hold at least two sections. A
        // section at that index that is not a ServiceChannel is skipped by the safe cast.
        val channelSection = adapter.services[1] as? ServiceChannel
        channelSection?.let {
            services = it.data
            channelCount = it.data.size

            // Exactly 12 channels turns editing on. For example, 12 entries sets isEditable and
            // redraws, while 11 or 13 leave it untouched; nothing here ever sets it back to false.
            if (channelCount == 12) {
                adapter.isEditable = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Receives edit-related events from the adapter.
     */
    val sectionListener = object : ServicesAdapter.EditServiceListener {
        override fun onSaveEdit(
            list: ArrayList<LayananItem>,
            layananType: Int,
            type: String,
            title: String
        ) {
            val context = requireContext()
            // boxed so the extra is stored as a Serializable Integer
            val boxedType: Int? = layananType
            // Starts the more-list activity with the list, the type and two labels under four
            // extra keys.
            val intent = Intent(context, DetikFeatureMoreListActivity::class.java)
            intent.putParcelableArrayListExtra("ARG_DETIK_FITUR", list)
            intent.putExtra("LAYANAN_TYPE", boxedType)
            intent.putExtra("LAYANAN_TYPE_NAME", type)
            intent.putExtra("LAYANAN_NAME", title)
            context.startActivity(intent)
        }

        override fun onStartEdit() {
            // The snapshot is taken before launching, so the save uses the list as it was when
            // editing began. The reload runs in the save's completion callback.
            val currentServices = services
            presenter.scope.launch {
                presenter.saveServices(currentServices) {
                    presenter.loadServices()
                }
            }
        }

        override fun onCancelEdit() {
            presenter.scope.launch {
                // The reload runs in a launched coroutine, so the lines below do not wait for it;
                // updateChannelSection here sees the adapter's current data, not the reloaded
                // data.
                presenter.loadServices(true)
            }
            settingsOpen = true
            updateChannelSection()
            presenter.sendClick("setting", "setting", null)
            presenter.sendEvent("wp pelsatra", "klik setting", "category")
        }

        override fun onFinishEdit() {
            // Reloads and then clears the settings flag.
            presenter.loadServices()
            settingsOpen = false
        }

    }

    val channelClickListener = object : ServicesAdapter.ServiceClickListener {
        override fun onServiceClick(item: LayananItem, layoutType: String, layoutName: String, order: Int) {
            if (item != null) {
                when (item.typeId) {
                    -1 -> {
                        if (item.appPackageName != "") {
                            // app with package name
                            LinkDispatcher.openAppOrStore(requireContext(), item.appPackageName)
                        } else {
                            LinkDispatcher.openExternalUrl(item.url, requireContext(), null)
                        }
                    }
                    0 -> {
                        // open in app
                        DetikFeatureDetailActivity.Launcher.start(requireContext(), item, layoutType, layoutName)
                    }
                    else -> {
                        // url
                        LinkDispatcher.openExternalUrl(item.url, requireContext(), null)
                    }
                }

                // Analytics
                presenter.sendClick(item.title ?: "", layoutName, item.title)
                // The title is lowercased inside a string template. A null title therefore
                // produces "klik channel null".
                presenter.sendEvent("wp pelsatra", "klik channel ${item.title?.lowercase()}", "category")
            }
        }

        override fun onChannelClick(item: ChannelItem, boxTitle: String, order: Int) {
            // Updates MainActivity's channel state first and only then switches the bottom
            // navigation to the category tab.
            if (item != null) {
                (activity as MainActivity).run {
                    isPendingRefresh = true
                    currentChannel = item
                    parentChannel = item
                    openedChannel = item
                    pendingRequest = 0
                    (binding.bottomNavigation as BottomNavigationView).selectedItemId = R.id.navigation_category
                    // Dark mode uses the night promo header and light mode the day header. In
                    // either case, an empty header falls back to the detail icon URL.
                    if (AppUtils.isDarkMode(resources)) {
                        if (item.promoHeaderNight == "") {
                            loadToolbarIcon(item.iconDetailUrl)
                        } else {
                            loadToolbarIcon(item.promoHeaderNight)
                        }
                    } else {
                        when (item.promoHeaderDay) {
                            "" -> {
                                loadToolbarIcon(item.iconDetailUrl)
                            }
                            else -> { loadToolbarIcon(item.promoHeaderDay) }
                        }
                    }
                }

                // Maps the box title to an analytics id; for example, "Regional Channel" becomes
                // "box channel regional" and any unrecognized title becomes "".
                val id = when (boxTitle) {
                    "Channel" -> "box channel"
                    "Regional Channel" -> "box channel regional"
                    "Favorite" -> "box favoritemu"
                    else -> ""
                }
                if (boxTitle == "Favorite") {
                    // order + 1 turns a zero-based position into a one-based label, so order 0 is
                    // reported as "pinned 1".
                    val sectionOrder = "pinned ${order + 1}"
                    presenter.sendClick(sectionOrder, id, item.title)
                } else {
                    presenter.sendClick(item.title, id, item.title)
                }

                if (boxTitle == "Favorite") {
                    presenter.sendEvent("wp pelsatra", "klik pinned ${item.title.lowercase()}", "category")
                } else {
                    presenter.sendEvent("wp pelsatra", "klik channel ${item.title.lowercase()}", "category")
                }
            }
        }
    }

}
