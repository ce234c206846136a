/*
 * Shows a channel listing filtered by one search keyword. onCreate inflates and checks the layout,
 * wires an ItemDetail presenter with a repository and tracker from the app component, and sets the
 * toolbar from the keyword extra. It then places a ChannelFragment in the container with channel
 * and keyword arguments and loads a sticky banner into the two side panels. The tracker given to
 * the presenter in onCreate is started with a screen name in onStart and stopped in onStop, so
 * both lifecycle calls rely on onCreate having finished.
 */
package org.pelsatra.rss.ui.berita_daerah.berita_daerah_news

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.analytics.AnalyticsTracker3
import app.base.BaseActivity2
import app.click.ImageUtils
import app.dao.NewsRepository
import app.detail.ItemDetail
import app.component.AppComponent
import app.feed.ChannelFragment
import layouts.ActivityCommentLiveBinding
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.ui.custom.DetikTextView

class BeritaDaerahNewsActivity : BaseActivity2() {
    /**
     * Assigned in onCreate and read by onStart, onStop and releaseResources, so calling any of
     * those after a failed onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: ItemDetail
    lateinit var binding: ActivityCommentLiveBinding
    /**
     * Starts empty and is replaced in onCreate by the ARG_KEYWORD extra; it feeds the toolbar
     * title, the fragment's "searchKeyword" argument and the screen name sent in onStart.
     */
    var keyword: String = ""

    override fun releaseResources() {
        // Dropping the view reference keeps the presenter from holding this activity after
        // release.
        mPresenter.view = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout views; fails with the id of the first missing view
        val view = layoutInflater.inflate(2131558432, null, false)
        // Each step records the id it is about to check, so a null lookup falls through to the
        // throw with that id.
        var missingId = 2131361895
        val firstPanel = ViewBindings.findChildViewById<LinearLayout>(view, 2131361895)
        if (firstPanel != null) {
            missingId = 2131361915
            // The app bar is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361915) != null) {
                missingId = 2131362162
                val secondPanel = ViewBindings.findChildViewById<LinearLayout>(view, 2131362162)
                if (secondPanel != null) {
                    missingId = 2131362176
                    val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362176)
                    if (container != null) {
                        // Unlike the earlier lookups, this id is recorded only after the check
                        // fails, by the assignment after this block, which gives the same message.
                        val toolbarView = ViewBindings.findChildViewById<android.view.View>(view, 2131363354)
                        if (toolbarView != null) {
                            val toolbarBinding = ActivityCommentLiveBinding.bind(toolbarView)
                            val root = view as CoordinatorLayout
                            // Later code reaches the toolbar, icon, title and back button through
                            // binding.holder and the banner panels through leftPanel and
                            // rightPanel.
                            binding = ActivityCommentLiveBinding(root, firstPanel, secondPanel, container, toolbarBinding, 1)
                            setContentView(root)

                            val activityComponent = getAdLoader()
                            val appComponent = activityComponent.primary as AppComponent
                            val dataManager = appComponent.pushManager
                            // Each component dependency is checked for null before it is stored or
                            // handed to the presenter.
                            ImageUtils.checkNotNull(dataManager)
                            this.adManager = dataManager
                            // This is the inherited presenter field; the local presenter declared
                            // below shadows that name for the rest of the block.
                            presenter = activityComponent.toPair()
                            val repository = appComponent.session
                            ImageUtils.checkNotNull(repository)
                            val tracker = appComponent.adManager
                            ImageUtils.checkNotNull(tracker)
                            // Built by hand and given its repository and tracker before being
                            // stored, because onStart and onStop cast that tracker to
                            // AnalyticsTracker3.
                            val presenter = ItemDetail()
                            presenter.repository = repository
                            presenter.tracker = tracker
                            mPresenter = presenter
                            mPresenter.view = this

                            // A missing extras bundle and a missing key both yield the empty
                            // string, so keyword is never null.
                            keyword = intent.extras?.getString(ARG_KEYWORD) ?: ""

                            // The toolbar is installed as the action bar before its icon, title
                            // and back handler are set.
                            setSupportActionBar((binding.holder as ActivityCommentLiveBinding).toolbar as Toolbar)

                            ((binding.holder as ActivityCommentLiveBinding).icon as AppCompatImageView).setImageResource(2131230830)
                            ((binding.holder as ActivityCommentLiveBinding).titleText as DetikTextView).setText(keyword)
                            ((binding.holder as ActivityCommentLiveBinding).backButton as AppCompatImageView).setOnClickListener { v -> onBackPressed() }

                            val fragment: Fragment = ChannelFragment()
                            val bundle = Bundle()
                            // The channel title is read through the presenter's repository cast to
                            // NewsRepository; any other repository type throws ClassCastException
                            // here.
                            val channelTitle = (mPresenter.repository as NewsRepository).context.getString(2131820558)
                            val myChannel = ChannelItem(991, "berita_daerah", channelTitle, null, null, null, 0, false, "", "")

                            // The fragment gets this channel under "myChannel" and a parent item
                            // whose only set field is the title "berita_daerah" under
                            // "myChannelParent".
                            bundle.putParcelable("myChannel", myChannel)

                            val myChannelParent = ChannelItem()
                            myChannelParent.title = "berita_daerah"
                            bundle.putParcelable("myChannelParent", myChannelParent)

                            // The keyword travels as a Serializable String, so an empty keyword is
                            // still passed.
                            bundle.putSerializable("searchKeyword", keyword)
                            fragment.arguments = bundle
                            // Replaces whatever is in the container checked above.
                            // commitAllowingStateLoss lets the commit go through even after state
                            // is saved, and no back-stack entry is made, so back does not pop this
                            // fragment.
                            supportFragmentManager.beginTransaction()
                                    .replace(2131362176, fragment, ChannelFragment.TAG)
                                    .disallowAddToBackStack()
                                    .commitAllowingStateLoss()

                            // An empty keyword list is handed to the banner loader.
                            val keywords = ArrayList<String>()

                            loadStickyBanner(this, "2", binding.leftPanel as LinearLayout, binding.rightPanel as LinearLayout, keywords)
                            return
                        }
                        missingId = 2131363354
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the recorded id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val tracker = mPresenter.tracker as AnalyticsTracker3
        tracker.start(this)
        // For keyword "Bandung" the screen name is "Berita Daerah/Bandung"; an empty keyword gives
        // "Berita Daerah/".
        tracker.sendScreen(this, "Berita Daerah/$keyword")
    }

    override fun onStop() {
        super.onStop()
        // Throws ClassCastException when the tracker is not an AnalyticsTracker3.
        (mPresenter.tracker as AnalyticsTracker3).stop(this)
    }

    companion object {
        /**
         * Intent extra key that onCreate reads for the keyword.
         */
        const val ARG_KEYWORD = "ARG_KEYWORD"
        const val defaultValue = 0
    }
}
