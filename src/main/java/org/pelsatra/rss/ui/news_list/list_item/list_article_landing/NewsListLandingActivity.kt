/*
 * Hosts one of several list screens, picked by the integer extra "LIST_LANDING_TYPE", inside a
 * container view of the inflated binding. onCreate reads that type, sets a capitalised toolbar
 * title and adds either a ChannelFragment, set up with a channel and extras in a Bundle, or a
 * VideoBoxFragment. onCreate must run first, because it assigns mPresenter, which the tracking
 * calls in onStart, onResume and onStop read. The landing type stored in onCreate also decides
 * which screen and page-view tracking runs later.
 */
package org.pelsatra.rss.ui.news_list.list_item.list_article_landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.analytics.ScreenTracker
import app.base.BaseActivity
import app.click.ClickDispatcher2
import app.click.ViewHelpers
import app.component.AppComponent
import androidx.appcompat.widget.Toolbar
import app.feed.ChannelFragment
import app.feedlist.VideoBoxFragment
import app.presenter.ServicesPresenter
import app.ui.ListItemBinding
import app.util3.AppUtils
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import images.ImageUrls
import java.util.Locale

class NewsListLandingActivity : BaseActivity() {

    /**
     * Holds the channel handed to the fragment: one built inline for types 1, 3 and 4, or one
     * looked up from the repository for types 5 and 6.
     */
    private var channel: ChannelItem? = null
    /**
     * Stays 0 when the intent has no extras. Bundle.getInt also returns 0 for a missing key. Type
     * 0 matches no branch, so no fragment is added.
     */
    var landingType: Int = 0
    private lateinit var binding: ListItemBinding

    /**
     * Built in onCreate; releaseResources clears its view so the presenter stops pointing back at
     * this screen.
     */
    lateinit var mPresenter: ServicesPresenter

    override fun releaseResources() {
        mPresenter.view = null
    }

    /**
     * The repository lookup can return null. The null is still put in the bundle, but then no
     * fragment is added.
     */
    private fun loadChannelFragment(channelId: String) {
        val bundle = Bundle()
        channel = mPresenter.repository.getChannelById(channelId)
        bundle.putParcelable("myChannel", this.channel)
        bundle.putParcelable("myChannelParent", null)
        val channelFragment = ChannelFragment()
        channelFragment.arguments = bundle
        val ch = channel
        // Skips adding when a fragment tagged with the channel id already exists, for example one
        // restored after the activity is recreated, so the list is not stacked twice.
        if (ch != null && supportFragmentManager.findFragmentByTag(ch.id) == null) {
            AppUtils.addFragment(
                    supportFragmentManager,
                    channelFragment,
                    (binding.second as android.view.View).id,
                    ch.id)
        }
    }

    /**
     * Clears any menu items left from a previous call before setting the back arrow and title.
     */
    private fun setToolbarTitle(toolbarTitle: String) {
        if ((binding.third as Toolbar).menu != null) {
            (binding.third as Toolbar).menu.clear()
        }

        (binding.third as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        (binding.third as Toolbar).setNavigationOnClickListener(
                ClickDispatcher2(this, 11))

        // Capitalize the first letter of every word
        var title = ""
        // Each word gets an uppercase first character plus a trailing space, so "hello world"
        // becomes "Hello World " with a final space. An empty title splits into one empty word and
        // gives " ".
        for (s in toolbarTitle.split(" ")) {
            title = (title + s.take(1).uppercase(Locale.getDefault())) +
                s.drop(1) + " "
        }

        (binding.third as Toolbar).title = title
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val loader = getAdLoader()
        val appComponent = loader.primary as AppComponent
        adManager = appComponent.pushManager
        presenter = loader.toPair()
        mPresenter = ServicesPresenter(
                appComponent.adManager, appComponent.fileStore, loader.buildSecond(), appComponent.commentRepository)

        // Reads the type once; the branches below and the onStart and onResume tracking all depend
        // on it.
        this.landingType = if (intent.extras != null) {
            intent.extras?.getInt("LIST_LANDING_TYPE") ?: this.landingType
        } else this.landingType

        val bundle = Bundle()

        // Tag article, or search opened from a tag box
        if (this.landingType == 1 || this.landingType == 3) {

            val tag = intent.extras?.getString("tagarticle") ?: ""
            this.setToolbarTitle(tag)

            // VIEW CHANNEL FRAGMENT
            val tagArticle = if (intent.extras != null) {
                intent.extras?.getString("tagarticle") ?: ""
            } else ""

            // Types 1 and 3 share this fixed search channel; only type 3 adds the tag-box flag
            // below.
            this.channel = ChannelItem(354, "SEARCH", "Halaman Pencarian", "drawable://2131231003", null, "SEARCH", 0, false, "", "")
            if (this.landingType == 3) {
                bundle.putBoolean("is from tag box", true)
            }
            bundle.putString("tagarticle", tagArticle)
            bundle.putParcelable("myChannel", this.channel)
            bundle.putParcelable("myChannelParent", null)

            val channelFragment = ChannelFragment()
            channelFragment.arguments = bundle

            val ch = this.channel
            if (ch != null && supportFragmentManager.findFragmentByTag(ch.id) == null) {
                AppUtils.addFragment(supportFragmentManager, channelFragment, (binding.second as android.view.View).id, ch.id)
            }
        } else if (this.landingType == 4) {
            // Trending topic list
            // VIEW CHANNEL FRAGMENT
            val trending = intent.extras?.getString("trending") ?: ""
            this.setToolbarTitle(ImageUrls.formatTitle(trending))

            val tagArticle = if (intent.extras != null) {
                intent.extras?.getString("keyword") ?: ""
            } else ""

            // The trending list uses the "keyword" extra as its tag. The "trending" extra only
            // supplies the title.
            this.channel = ChannelItem(414, "414", "Halaman Program", "drawable://2131231003", null, "414", 0, false, "", "")

            bundle.putString("tagarticle", tagArticle)
            bundle.putParcelable("myChannel", this.channel)
            bundle.putParcelable("myChannelParent", null)
            bundle.putBoolean("is_from_home", true)

            val channelFragment = ChannelFragment()
            channelFragment.arguments = bundle

            val ch = this.channel
            if (ch != null && supportFragmentManager.findFragmentByTag(ch.id) == null) {
                AppUtils.addFragment(supportFragmentManager, channelFragment, (binding.second as android.view.View).id, ch.id)
            }
        } else if (this.landingType == 2) {
            // Video box list
            val toolbarListTitle = intent.extras?.getString("VIDEO_BOX_TITLE") ?: ""
            this.setToolbarTitle(toolbarListTitle)

            // Falls back to an empty list when the extra is missing, so the fragment always
            // receives a list.
            val videosList: java.util.ArrayList<out Parcelable?> = intent.extras?.getParcelableArrayList<Parcelable>("VIDEO_BOX_LIST") ?: arrayListOf()

            val dataBundle = Bundle()
            dataBundle.putParcelableArrayList("VIDEO_BOX_LIST",
                    videosList)
            dataBundle.putBoolean("IS_VIDEO_BOX_LIST_LANDING", true)
            dataBundle.putString("VIDEO_BOX_TITLE",
                    intent.extras?.getString("VIDEO_BOX_TITLE"))

            val fragment = VideoBoxFragment()
            fragment.arguments = dataBundle

            val containerId = (binding.second as android.view.View).id
            // Is null here because the fragment has not been added yet, so the transaction and the
            // back-stack entry carry no tag.
            val fragmentTag = fragment.tag
            // When the activity is recreated, the fragment manager restores the earlier fragment,
            // so adding again would duplicate it.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                        .add(containerId, fragment, fragmentTag)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss()
            }

        } else if (this.landingType == 5) {
            // Most popular news channel
            val toolbarTitle = getString(R.string.channel_berita_terpopuler)
            this.setToolbarTitle(toolbarTitle)
            // Channel "999" comes from the repository through loadChannelFragment, unlike the
            // inline channels above.
            loadChannelFragment("999")

        } else if (this.landingType == 6) {
            // Editor's picks channel
            val toolbarTitle = getString(R.string.channel_pilihan_redaksi)
            this.setToolbarTitle(toolbarTitle)
            loadChannelFragment("UTAMA")

        }
    }

    override fun onResume() {
        super.onResume()

        // Only the trending list sends a page view, using the same formatted title as its toolbar.
        if (this.landingType == 4) {
            val trending = intent.extras?.getString("trending") ?: ""
            mPresenter.eventTracker.trackPageView(ImageUrls.formatTitle(trending), "tag")

        }

        val commentRepository = mPresenter.commentRepository
        // Runs for every landing type, with the same fixed values each time.
        ViewHelpers.sendPanelTracking(commentRepository, commentRepository.getNgtmdc(), 3,
                "pelsatra/tag")
    }

    override fun onStart() {
        super.onStart()
        // CUSTOM TRACKING

        if (this.landingType == 2) {
            // The screen is tracked only when a title was passed; with no title nothing is sent.
            val landingTitle = intent.extras?.getString("VIDEO_BOX_TITLE")
            if (landingTitle != null) {
                val screenTracker = mPresenter.screenTracker as ScreenTracker
                screenTracker.start(this)
                // Removes every "Video " from the title, so "Video Highlights" is sent as
                // "Video/Highlights".
                screenTracker.sendScreen(this, String.format("Video/%s", landingTitle.replace("Video ", "")))
            }

        } else if (this.landingType == 5) {
            mPresenter.sendScreenView(this, "Berita Terpopuler")

        } else if (this.landingType == 6) {
            mPresenter.sendScreenView(this, "Pilihan Redaksi")

        }
    }

    /**
     * Stops the screen tracker for every landing type, even though onStart starts it only for type
     * 2.
     */
    override fun onStop() {
        super.onStop()
        (mPresenter.screenTracker as ScreenTracker).stop(this)
    }

    companion object NewsListLandingLauncher {
        const val defaultValue = 0
        const val defaultType = 0

        /**
         * Opens the tag-article list as landing type 1; the "tagarticle" extra becomes both the
         * toolbar title and the fragment's tag.
         */
        fun start(context: Context, tagArticles: String, namaKanal: String) {
            val itn = Intent(context, NewsListLandingActivity::class.java)
            itn.putExtra("tagarticle", tagArticles)
            itn.putExtra("namaKanal", namaKanal)
            itn.putExtra("LIST_LANDING_TYPE", 1)
            context.startActivity(itn)
        }
    }
}
