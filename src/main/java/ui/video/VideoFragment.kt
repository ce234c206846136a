/*
 * Hosts the video list screen: it builds a VideoPresenter from the activity's component and wires
 * the VideoListAdapter callbacks to presenter loads, analytics events, sheets and navigation.
 * Results come back through the VideoView methods. The presenter's view is set in onViewCreated
 * and cleared in onDestroyView, so results reach the screen only while a view exists. A QR scan
 * follows a chain: the scan option checks the login session, and a logged-out user goes through a
 * login sheet and the auth page with pendingQrScan raised, so that onResume continues the scan
 * once logged in. Opening shorts replaces this fragment on the back stack, and a stored timestamp
 * limits reloads when the view is recreated.
 */
package ui.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.component.AppComponent
import app.databinding.SwipeListBinding
import app.services.ui.ServiceActionCallback
import app.shorts.ShortsFragment
import app.ui.dialog.CategoryVideoSheet
import app.ui.dialog.OptionsSheet
import app.ui.dialog.TitleSheet
import app.util3.AppUtils
import app.util3.ShortsListener
import app.util3.TextUtils2
import comment.CommentSheetFragment
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.video.VideoPage
import org.pelsatra.rss.data.model.item.video.CategoryVideo
import org.pelsatra.rss.data.model.item.video.Shorts
import org.pelsatra.rss.data.model.pojo.DataCategoryVideo
import org.pelsatra.rss.data.model.pojo.DataProgramVideo
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import org.pelsatra.rss.ui.qrcode.ActivityQRCode

class VideoFragment : Fragment(), VideoView, SubCategoryAdapter.SubCategoryClickListener,
    OptionsSheet.Callback2, TitleSheet.Callback2 {

    lateinit var presenter: VideoPresenter

    private var binding: SwipeListBinding? = null
    private var listener: VideoFragmentListener? = null

    /**
     * Raised after the auth page is opened from the login sheet. onResume clears it once the
     * session reports logged in and leaves it set otherwise, so a later resume can retry.
     */
    private var pendingQrScan = false
    /**
     * This per-instance flag is checked together with a stored timestamp, so a view recreated on
     * the same instance within three minutes skips reloading.
     */
    private var hasLoaded = false

    /**
     * Holds the rationale flag from the previous camera permission result. Because it starts true,
     * the first permanent denial only records state and shows no settings dialog.
     */
    private var rationaleShown = true

    /**
     * Articles from the last showVideos call, copied into the detail pager intent when a video
     * item is opened.
     */
    private var articles: List<RssDaoItem> = ArrayList()
    private val adapter = VideoListAdapter()
    private val loginRequestSheet: OptionsSheet = OptionsSheet()
    private val loginBottomSheet = TitleSheet()
    @JvmField val networkHelper = CommentSheetFragment()

    // ========================
    // INIT
    // ========================

    init {
        // Starting with an empty list makes showVerticalVideo do nothing until the first page of
        // videos arrives.
        adapter.videos = ArrayList()
        adapter.selectedCategory = ""
        adapter.titleCategory = ""
    }

    // ========================
    // INTERFACE
    // ========================

    interface VideoFragmentListener {
        fun onShortsClosed()
    }

    // ========================
    // LIFECYCLE
    // ========================

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time, because openShortsPage relies on the host to receive
        // onShortsClosed.
        if (context !is VideoFragmentListener) {
            throw RuntimeException("$context must implement VideoFragmentListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // presenter is assigned only when the host is a BaseActivity with a non-null ad loader;
        // otherwise the lateinit access in onViewCreated throws.
        val activity = activity as BaseActivity?
        activity?.getAdLoader()?.let { holder ->
            val appComp = holder.primary as AppComponent
            presenter = VideoPresenter(
                fileStore = appComp.getFileStore(),
                videoRepository = appComp.getNewsRepository(),
                commentRepository = appComp.getCommentRepository(),
                analyticsHelper = holder.buildSecond(),
                localStore = checkNotNull(appComp.getUserPrefs()),
                apiService = appComp.getSearchRepository()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.swipe_list, container, false)
        binding = SwipeListBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching here and detaching in onDestroyView keeps presenter results from reaching a
        // destroyed view.
        presenter.view = this

        with(binding!!) {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapter

            adapter.onVideoListener = channelListener
            adapter.selectCategoryListener = categoryListener
            adapter.columnCount = 2

            adapter.onClickFilter = { tab, position -> ServiceActionCallback(this@VideoFragment, 1)(tab, position) }
            // The shorts filter fetches shorts without a category referral.
            adapter.onClickFilterShorts = { presenter.getShortsVideo(null) }

            adapter.onClickScanQR = {
                loginRequestSheet.listener = this@VideoFragment
                loginRequestSheet.show(parentFragmentManager, null)
            }

            adapter.onClickLiveTV = {
                presenter.trackPanelEvent("klik tv", "box live tv", "video", "-", null)
            }

            // Pull to refresh reloads the presenter's current page.
            refreshLayout.setOnRefreshListener { presenter.loadVideos(page = presenter.pageNumber) }
        }

        val lastLoadTime = presenter.settingsRepository
            .prefs.getLong("last_load_video", 0L)
        val currentTime = System.currentTimeMillis()

        // Reloads when this instance has never loaded, or when at least 180000 ms (3 min) have
        // passed since the stored time. For example, returning from shorts after 2 minutes keeps
        // the existing list.
        if (!hasLoaded || currentTime - lastLoadTime >= 3 * 60 * 1000) {
            presenter.loadVideos(page = presenter.pageNumber)

            presenter.settingsRepository.putLong(
                System.currentTimeMillis(),
                "last_load_video",
            )
            hasLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is nulled as well, so showLoading and hideLoading must not run after this point
        // because they dereference it with !!.
        presenter.view = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        presenter.trackPageView("video ${presenter.currentTab.lowercase()}", "index")

        if (pendingQrScan && presenter.localStore.session.isLoggedIn()) {
            startQrScan()
            pendingQrScan = false
        }
    }

    // ========================
    // PERMISSION
    // ========================

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSION_CAMERA -> {
                val showRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

                // A granted first result opens the scanner directly.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    qrScanLauncher.launch(Intent(requireContext(), ActivityQRCode::class.java))
                } else if (!rationaleShown && !showRationale) {
                    TextUtils2.showAlertDialog(
                        requireContext(),
                        getString(R.string.msg_camera_permission_title),
                        getString(R.string.msg_no_camera_permission),
                        {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireContext().packageName, null)
                                )
                            )
                        }
                    )
                }
                // Stored after the branch so that the next result is compared against this one.
                rationaleShown = showRationale
            }
        }
    }

    // ========================
    // ROUTERS
    // ========================

    private val qrScanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // ========================
    // DISPATCH
    // ========================

    private val channelListener: ShortsListener = object : ShortsListener {
        override fun onShortsLoaded(list: ArrayList<DataShorts>) {
        }

        override fun onShortsError(position: Int, channelId: String, schemeValue: String) {
            // A copy of the current articles is passed as the pager list, and position selects the
            // one to open. Tracking labels use position + 1, so position 0 is reported as video 1.
            val detailList = ArrayList(articles)
            val activeChannel = presenter.videoRepository.getChannelById(channelId)
            val parentChannel = presenter.videoRepository.getChannelById(channelId)

            val intent = Intent(requireContext(), NewsDetailPagerActivity::class.java)
            intent.putExtra("ARG_CHANNEL", activeChannel)
            intent.putExtra("ARG_PARENT_CHANNEL", parentChannel)
            intent.putExtra("ARG_SOURCE_ARTICLE", 1)
            intent.putExtra("ARG_SELECTED_POSITION", position)
            intent.putExtra("ARG_IS_FIRST_OPEN", true)
            intent.putParcelableArrayListExtra("ARG_ARTICLE_LIST", detailList)
            requireContext().startActivity(intent)

            presenter.trackPanelEvent(
                "video ${position + 1}",
                "box video ${presenter.currentTab.lowercase()}",
                "video ${presenter.currentTab.lowercase()}",
                "",
                schemeValue,
            )

            presenter.trackVideoEvent(
                "wp 20detik",
                "klik artikel video ${position + 1}",
                "newsfeed",
                schemeValue,
            )
        }

        override fun onShortsPage(schemeValue: String, items: List<DataShorts>, index: Int, hasNextPage: Boolean) {
            // Opens the shorts page at the tapped index with the shorts source flag set, then logs
            // the tap with a 1-based index.
            val params = Shorts(items)
            openShortsPage(params, index, true)

            presenter.trackPanelEvent(
                "${"Shorts".lowercase()}",
                "box ${"Shorts".lowercase()}",
                "video ${presenter.currentTab.lowercase()}",
                "",
                schemeValue,
            )

            presenter.trackVideoEvent(
                "wp 20detik",
                "klik artikel video ${index + 1}",
                "box shorts",
                schemeValue,
            )
        }
    }

    private val categoryListener: VideoListAdapter.CategorySelectListener = object : VideoListAdapter.CategorySelectListener {
        override fun onCategorySelected(video: CategoryVideo) {
            // The category sheet opens for every selection, but analytics are sent only for the
            // two picker titles, mapped to kategori or program.
            val args = Bundle().apply { putParcelable("list_category", video) }

            val bottomSheet = CategoryVideoSheet().apply {
                arguments = args
                listener = this@VideoFragment
            }
            bottomSheet.show(childFragmentManager, "category_video_bottom_sheet")

            if (video.title == "Pilih Kategori" || video.title == "Pilih Program") {
                val categoryType = if (video.title == "Pilih Kategori") "kategori" else "program"

                presenter.trackPanelEvent(
                    "${"tap ${video.title}".lowercase()}",
                    "$categoryType ${presenter.currentTab.lowercase()}",
                    "video ${presenter.currentTab.lowercase()}",
                    "",
                    null,
                )

                val category = if (video.title == "Pilih Kategori") "detikupdate" else "special program"

                presenter.trackVideoEvent(
                    "wp 20detik",
                    "klik ${video.title.lowercase()}",
                    category,
                    null,
                )
            }
        }
    }

    override fun onFirstOption() {
        when {
            // For the scan option, a logged-in session goes through showEmpty, which starts the QR
            // scan. A logged-out session goes through showError, which opens the login sheet.
            presenter.localStore.session.isLoggedIn() -> presenter.view?.showEmpty()
            else -> presenter.view?.showError()
        }

        presenter.trackPanelEvent("open popup tv", "login tv qr", "video", "-", "scan qr")
    }

    override fun onSecondOption() {
        presenter.trackPanelEvent(
            "open popup tv",
            "informasi", "video",
            "-", "learn more tv",
        )
    }

    // ========================
    // NAVIGATION
    // ========================

    fun openShortsPage(
        detailShorts: Shorts,
        indexOpen: Int,
        isSourceShorts: Boolean,
    ) {
        // The host is notified before the transaction is committed.
        listener?.onShortsClosed()

        presenter.settingsRepository.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", true)

        // Replacing the container and adding to the back stack lets back navigation restore this
        // fragment. That recreates its view and reaches the reload check in onViewCreated.
        val shortsFragment = ShortsFragment()
        shortsFragment.arguments = Bundle().apply {
            putParcelable("arg_list_shorts", detailShorts)
            putInt("arg_position_shorts", indexOpen)
            putBoolean("arg_source_shorts", isSourceShorts)
            putBoolean("arg_is_from_home", false)
            putBoolean("arg_is_from_index_shorts", false)
        }

        (requireActivity()).supportFragmentManager.beginTransaction().replace(R.id.container, shortsFragment).addToBackStack(null).commit()
    }

    fun startQrScan() {
        // Without camera permission, the request goes through the rationale helper and returns in
        // onRequestPermissionsResult under PERMISSION_CAMERA; otherwise the scanner opens at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            AppUtils.requestPermissionsWithRationale(
                null, this,
                PERMISSION_CAMERA,
                arrayOf(Manifest.permission.CAMERA),
                childFragmentManager,
            )
        } else {
            qrScanLauncher.launch(Intent(requireContext(), ActivityQRCode::class.java))
        }
    }

    // ========================
    // UI STATE
    // ========================

    override fun showVerticalVideo(video: VerticalVideo) {
        // Only the item at position 3 is replaced. For example, with 5 items the fourth is swapped
        // and rebound, while a list of 3 or fewer ignores the shorts result.
        if (adapter.videos.size > 3) {
            adapter.videos[3] = video
            adapter.notifyItemChanged(3)
        }
    }

    override fun showVideos(
        videosList: ArrayList<VideoPage>,
        articlesList: ArrayList<RssDaoItem>,
        preserveTitleCategory: Boolean,
    ) {
        articles = articlesList
        adapter.selectedCategory = presenter.currentTab
        adapter.videos = videosList
        // When preserveTitleCategory is true, the title set by onCategoryClicked or
        // onProgramClicked survives the reload; otherwise it is cleared.
        adapter.titleCategory = if (preserveTitleCategory) adapter.titleCategory else ""
        // A full rebind, since the whole list and the header state may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        binding!!.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding!!.refreshLayout.isRefreshing = false
    }

    override fun showError() {
        // The isAdded check keeps the sheet from being shown twice when errors repeat.
        if (!loginBottomSheet.isAdded) {
            loginBottomSheet.listener = this
            loginBottomSheet.show(childFragmentManager, "login_bottom_sheet")
        }
    }

    override fun showEmpty() {
        startQrScan()
    }

    // ========================
    // CLICK EVENTS
    // ========================

    override fun onConfirmed() {
        // The auth page opens as another screen, and pendingQrScan lets onResume continue the scan
        // on return.
        LinkDispatcher.openAuthPage(requireContext(), 1)
        pendingQrScan = true
    }

    override fun onCategoryClicked(category: DataCategoryVideo) {
        // Loads by the category slug. The title below is set right away and kept when the results
        // arrive, because preserveTitleCategory is true.
        presenter.loadVideos(
            categoryValue = category.slug,
            preserveTitleCategory = true,
            page = presenter.pageNumber,
        )

        adapter.titleCategory = category.name.orEmpty()
        // Rebinds only the row at position 1, so the new title appears without a full refresh.
        adapter.notifyItemChanged(1)

        presenter.trackPanelEvent(
            "${"tap ${category.name}"}",
            "list kategori detikupdate",
            "video detikupdate",
            "",
            category.name.orEmpty(),
        )

        presenter.trackVideoEvent(
            "wp 20detik",
            "${"klik ${category.name}"}",
            "detikupdate",
            null,
        )
    }

    override fun onProgramClicked(program: DataProgramVideo) {
        // A null or non-numeric program id becomes a null programId.
        presenter.loadVideos(
            programId = program.id?.toIntOrNull(),
            preserveTitleCategory = true,
            page = presenter.pageNumber,
        )

        adapter.titleCategory = program.name.orEmpty()
        adapter.notifyItemChanged(1)

        presenter.trackPanelEvent(
            "${"tap ${program.name}"}",
            "list program special",
            "video special",
            "",
            program.name.orEmpty(),
        )

        presenter.trackVideoEvent(
            "wp 20detik",
            "${"klik ${program.name}"}",
            "special program",
            null,
        )
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val PERMISSION_CAMERA = 1144
    }

}
