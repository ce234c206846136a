/*
 * Builds the about screen. It inflates a layout, looks up each required child view into a
 * SettingsRowBinding, takes dependencies from the injected component to build an AboutPresenter,
 * and fills in the footer and version text. Each row gets a click listener made from this activity
 * and an index. The presenter holds a reference to the activity from onCreate until
 * releaseResources clears it. onResume reads the presenter, so it relies on onCreate having set it
 * first.
 */
package org.pelsatra.rss.ui.about

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.about.click.AboutClickListener
import app.about.click.AboutLinkClickListener
import app.about.click.AboutMenuClickListener
import app.about.click.AboutPresenter
import app.analytics.AnalyticsEvents
import app.analytics.EventParams
import app.base.BaseActivity
import app.component.AppComponent
import app.databinding.SettingsRowBinding
import app.util3.AppUtils
import app.click.ViewHelpers
import app.view.ViewFinder
import dagger.internal.Preconditions
import java.util.Calendar
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.login.LinkDispatcher

class AboutActivity : BaseActivity() {

    /**
     * Captured when the activity is constructed; onCreate reads only its year, for the footer.
     */
    private val calendar = Calendar.getInstance()
    /**
     * lateinit, so releaseResources, getPresenter and onResume throw if they run before onCreate
     * assigns it.
     */
    private lateinit var presenter: AboutPresenter
    lateinit var binding: SettingsRowBinding
    var selectedIndex = 1

    override fun releaseResources() {
        // Drops the presenter's back-reference to this activity that onCreate set.
        presenter.view = null
    }

    fun getPresenter() = presenter

    fun openLink(url :String) {
        LinkDispatcher.openInAppBrowser(url, this, false, null)
    }

    fun sendProfileEvent(event : String, label : String) {
        getPresenter()
        // Each call builds fresh params with a fixed category and channel, then tracks the given
        // event and label under "profile".
        val params = EventParams()
        params.category = "other"
        params.channelName = "pelsatra"
        AnalyticsEvents.trackEvent("profile", event, label, params.build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and not attached; setContentView attaches it later.
        val root = layoutInflater.inflate(R.layout.activity_about, null, false)

        // Looks up a required child view, failing with its resource name when it is absent
        @Suppress("UNCHECKED_CAST")
        fun <T : View> find(id: Int): T =
            ViewFinder.findChildViewById(id, root) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Assumes the layout's root is a LinearLayout; any other root throws ClassCastException
        // here.
        val layout = root as LinearLayout
        // Arguments are positional, so their order must match the SettingsRowBinding constructor.
        // Any absent view makes find throw before the content is set.
        binding = SettingsRowBinding(
            layout,
            find(R.id.btn_back),
            find(R.id.copyright),
            find(R.id.about_row_redaksi),
            find(R.id.about_logo),
            find(R.id.about_row_info_iklan),
            find(R.id.about_whatsapp),
            find(R.id.about_row_karir),
            find(R.id.about_row_disclaimer),
            find(R.id.about_facebook),
            find(R.id.about_x),
            find(R.id.about_row_media_partner),
            find(R.id.about_row_pedoman),
            find(R.id.about_row_kotak_pos),
            find(R.id.about_text_redaksi),
            find(R.id.about_text_info_iklan),
            find(R.id.about_text_karir),
            find(R.id.about_text_disclaimer),
            find(R.id.about_text_media_partner),
            find(R.id.about_text_pedoman),
            find(R.id.about_text_kotak_pos),
            find(R.id.about_instagram),
            find(R.id.about_linkedin),
            find(R.id.tv_version),
            find(R.id.about_youtube),
            find(R.id.about_tiktok)
        )
        setContentView(layout)

        // dependency injection
        val component = getAdLoader()
        val appComponent = component.primary as AppComponent
        val sessionManager = appComponent.pushManager
        // Fails early when the component supplies no instance.
        Preconditions.checkNotNullFromComponent(sessionManager)
        this.adManager = sessionManager
        // Assigns the base class's presenter, which is separate from this class's private
        // presenter field.
        super.presenter = component.toPair()
        val permissionHelper = appComponent.permissionHelper
        val userPrefs = appComponent.userPrefs
        Preconditions.checkNotNullFromComponent(userPrefs)
        val articleRepository = component.buildSecond()
        val fileStore = appComponent.fileStore
        val accountRepository = appComponent.commentRepository
        presenter = AboutPresenter(
            permissionHelper,
            userPrefs,
            articleRepository,
            fileStore,
            accountRepository
        )
        // Links the presenter back to this activity; releaseResources undoes this.
        presenter.view = this

        // A version name of "5.0.1" gives the about_pelsatra text, a space, then "5.0.1 (396)".
        val capVersionName = getString(R.string.about_pelsatra) + " " + AppUtils.getVersionName(this) + " (396)"

        // The current year is formatted into the about_footer string, for example "2025" in place
        // of its single placeholder.
        val cYear = String.format(getString(R.string.about_footer), calendar.get(Calendar.YEAR).toString())
        // The footer text goes into titleAction and the version text into introText, whatever the
        // field names suggest.
        binding.titleAction.text = cYear
        binding.introText.text = capVersionName

        // Indices 0 to 4 are reused by all three listener classes, so a row's action is set by its
        // listener class together with its index.
        binding.apply {
            buttonAction.setOnClickListener(AboutClickListener(this@AboutActivity, 3))
            userName.setOnClickListener(AboutClickListener(this@AboutActivity, 0))
            container.setOnClickListener(AboutLinkClickListener(this@AboutActivity, 0))
            footerTabSimpleProfile.setOnClickListener(AboutMenuClickListener(this@AboutActivity, 0))
            dateComment.setOnClickListener(AboutClickListener(this@AboutActivity, 1))
            ginsengLayout.setOnClickListener(AboutLinkClickListener(this@AboutActivity, 1))
            datailSimpleProfil.setOnClickListener(AboutMenuClickListener(this@AboutActivity, 1))
            linearBottom.setOnClickListener(AboutClickListener(this@AboutActivity, 2))
            contentComment.setOnClickListener(AboutLinkClickListener(this@AboutActivity, 2))
            level.setOnClickListener(AboutMenuClickListener(this@AboutActivity, 2))
            btnOption.setOnClickListener(AboutLinkClickListener(this@AboutActivity, 3))
            imageView.setOnClickListener(AboutMenuClickListener(this@AboutActivity, 3))
            imgCDE.setOnClickListener(AboutClickListener(this@AboutActivity, 4))
            imgPlain.setOnClickListener(AboutLinkClickListener(this@AboutActivity, 4))
            imageView4.setOnClickListener(AboutMenuClickListener(this@AboutActivity, 4))
            linearLayout1.setOnClickListener(AboutClickListener(this@AboutActivity, 5))
        }

    }



    override fun onResume() {
        super.onResume()
        val accountRepository = presenter.accountRepository
        // Uses the repository the presenter was built with, so this needs onCreate to have run.
        ViewHelpers.sendPanelTracking(accountRepository, accountRepository.getNgtmdc(), 6, "pelsatra/profil/about")

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
