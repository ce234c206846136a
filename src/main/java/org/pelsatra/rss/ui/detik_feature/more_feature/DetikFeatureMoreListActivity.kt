/*
 * Shows a full list of feature items handed over in the launching intent, laid out as a
 * four-column grid or as a vertical list depending on an integer layout type. onCreate runs in a
 * fixed order: it fills the base class fields from the component that getAdLoader returns, creates
 * an EventDetailPresenter, inflates and binds the layout by hand, then sets up the toolbar, the
 * layout manager and the adapter. Tapping an item either opens the detail screen or passes the
 * item's URL to LinkDispatcher, and then sends an analytics event through the presenter's tracker.
 * The presenter's view reference is cleared in both releaseResources and onDestroy.
 */
package org.pelsatra.rss.ui.detik_feature.more_feature

import tornero.TorneRoAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import app.analytics.AnalyticsTracker3
import app.component.AppComponent
import app.databinding.ToolbarBinding
import decoration.GridSpacingItemDecoration
import decoration.SpaceItemDecoration
import featurelist.EventDetailPresenter
import app.ui.ListItemBinding
import listener.ItemClickCallback
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import app.util3.AppUtils
import app.view.ViewFinder

class DetikFeatureMoreListActivity : BaseActivity2() {

    companion object {
        const val defaultType = 0
    }

    private lateinit var binding: ListItemBinding
    private lateinit var mAdapter: TorneRoAdapter
    private lateinit var mPresenter: EventDetailPresenter
    private lateinit var mLayananLayoutTypeName: String
    private lateinit var mLayananLayoutName: String
    /**
     * Column count for the grid mode, used by both the GridLayoutManager and the spacing
     * decoration so that the gaps line up with the columns.
     */
    private val spanCount = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base class fields adManager and presenter have to be set before anything else
        // touches them, so they come first.
        val appAdLoader = getAdLoader()
        val appComponent = appAdLoader.primary as AppComponent
        adManager = checkNotNull(appComponent.pushManager)
        presenter = appAdLoader.toPair()
        mPresenter = EventDetailPresenter(checkNotNull(appComponent.adManager))
        mAdapter = TorneRoAdapter()

        // The presenter holds a reference back to this activity until releaseResources or
        // onDestroy clears it.
        mPresenter.view = this

        // Inflated with no parent, so the root's own layout params are not applied until
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_detik_feature_more_list, null, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        val toolbarView = ViewFinder.findChildViewById(R.id.toolbar, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        // The cast throws if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        // 2 marks this binding's layout variant
        binding = ListItemBinding(root, 2, recyclerView, toolbarBinding)
        setContentView(root)

        setSupportActionBar((binding.third as ToolbarBinding).secondaryToolbar)

        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close_white)
        }

        (binding.third as ToolbarBinding).titleView.isAllCaps = false
        (binding.third as ToolbarBinding).titleView.maxLines = 1
        (binding.third as ToolbarBinding).titleView.ellipsize = TextUtils.TruncateAt.END

        // The double-bang throws if the activity was started without any extras.
        val bundle = intent.extras!!
        // When LAYANAN_TYPE is missing, the adapter falls back to its section type, which also
        // selects the grid branch below.
        mAdapter.displayMode = bundle.getInt("LAYANAN_TYPE", mAdapter.viewTypeSection)

        // The cast to String throws if either name extra is missing, so a caller must always
        // supply both.
        mLayananLayoutName = bundle.getString("LAYANAN_NAME") as String
        mLayananLayoutTypeName = bundle.getString("LAYANAN_TYPE_NAME") as String

        // An empty name falls back to the generic title string resource.
        if (bundle.getString("LAYANAN_NAME") != null && !bundle.getString(
                "LAYANAN_NAME"
            ).equals(
                "",
                ignoreCase = false
            )
        ) {
            (binding.third as ToolbarBinding).titleView.text = bundle.getString("LAYANAN_NAME")
        } else {
            (binding.third as ToolbarBinding).titleView.text = resources.getString(R.string.title_activity_layanan)
        }

        // Reads the same extra with the same default as the adapter's displayMode, so the layout
        // manager and the item layouts always agree on grid or list.
        if (bundle.getInt("LAYANAN_TYPE", mAdapter.viewTypeSection) == mAdapter.viewTypeSection) {
            val layoutManager = GridLayoutManager(this, spanCount)
            (binding.second as RecyclerView).layoutManager = layoutManager

            // 8 dp is converted to pixels, for example 16 px at a density of 2.
            val margin = AppUtils.dpToPx(resources, 8)
            val itemDecoration = GridSpacingItemDecoration(spanCount, margin)
            (binding.second as RecyclerView).addItemDecoration(itemDecoration)
            (binding.second as RecyclerView).setHasFixedSize(true)
        } else {
            // The list mode uses a vertical CustomLinearLayoutManager that is not reversed, with
            // the vertical_space dimension between items.
            val layoutManager = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val itemDecoration = SpaceItemDecoration()
            itemDecoration.space = resources.getDimensionPixelSize(R.dimen.vertical_space)
            (binding.second as RecyclerView).addItemDecoration(itemDecoration)

            (binding.second as RecyclerView).layoutManager = layoutManager
            (binding.second as RecyclerView).setHasFixedSize(true)
        }

        // If this extra is missing, no adapter is attached and the screen stays empty.
        val detikFeatureList: ArrayList<LayananItem>? =
            bundle.getParcelableArrayList("ARG_DETIK_FITUR")

        detikFeatureList?.let {
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
            mAdapter.clickListener = object : ItemClickCallback {
                override fun onItemClick(view: View, item: LayananItem) {
                    val detikFeature = item
                    // Type 0 opens the in-app detail screen and passes along both layout names;
                    // every other type opens the item's URL.
                    when (detikFeature.typeId) {
                        0 -> DetikFeatureDetailActivity.Launcher.start(
                            this@DetikFeatureMoreListActivity,
                            detikFeature,
                            mLayananLayoutTypeName,
                            mLayananLayoutName
                        )
                        1 -> {
                            LinkDispatcher.openExternalUrl(
                                detikFeature.url,
                                this@DetikFeatureMoreListActivity,
                                null
                            )
                        }
                        else -> LinkDispatcher.openExternalUrl(
                            detikFeature.url,
                            this@DetikFeatureMoreListActivity,
                            null
                        )
                    }

                    // For any layout name other than that one fixed name, the event takes the type
                    // name and the action embeds the layout name, so a name "Travel" gives the
                    // action "Click/Travel".
                    val event =
                        if (mLayananLayoutName != "Detik Network") mLayananLayoutTypeName else "DetikNetwork"
                    val action =
                        if (mLayananLayoutName != "Detik Network") "Click/$mLayananLayoutName" else "Open Click"
                    // A missing title is sent as an empty label.
                    val label = detikFeature.title ?: ""

                    mPresenter.analyticsTracker.sendEvent(
                        this@DetikFeatureMoreListActivity,
                        event,
                        action,
                        label
                    )
                }
            }
            (binding.second as RecyclerView).adapter = mAdapter
        }
    }

    override fun releaseResources() {
        mPresenter.view = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.view = null
    }

    override fun onStart() {
        super.onStart()
        // Each start is paired with the stop report in onStop.
        AnalyticsTracker3.reportActivityStart2(this)
        // Reading the late-initialized properties fails early if any is missing
        mPresenter
        mLayananLayoutTypeName
        mLayananLayoutName
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker3.reportActivityStop2(this)
    }
}
