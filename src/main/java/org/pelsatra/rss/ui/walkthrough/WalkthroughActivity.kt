/*
 * Runs a six-page onboarding walkthrough in a swipeable pager with a page indicator, a skip button
 * and a footer button. onCreate binds the layout and builds WalkthroughPresenter from the session,
 * content and comment repositories. It also draws the screen behind a transparent status bar and
 * starts loadServices in the presenter's coroutine scope. The activity listens to its own pager:
 * each selected page goes through showPage, which sets the texts and button states, and also moves
 * the indicator, while back steps one page left until the first. onDestroy cancels the presenter's
 * scope, which ends any unfinished loading job.
 */
package org.pelsatra.rss.ui.walkthrough

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.click.ClickDispatcher
import app.click.ViewHelpers
import app.component.AppComponent
import dagger.internal.Preconditions
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.pelsatra.rss.ui.custom.CustomViewPager
import org.pelsatra.rss.ui.custom.IndicatorView
import pager.WalkthroughPagerAdapter
import viewbinding.ActivityWalkthroughBinding
import walkthrough.WalkthroughPresenter

/*
 * Walkthrough activity
 */
class WalkthroughActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    // Views and presenter
    private lateinit var binding: ActivityWalkthroughBinding
    /**
     * The presenter owns the coroutine scope used for loading, which onDestroy cancels;
     * releaseResources clears its view.
     */
    lateinit var mPresenter: WalkthroughPresenter

    /*
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set binding
        val view = layoutInflater.inflate(2131558463, null, false)
        val layout = view as RelativeLayout
        // Each child is found by ID and cast to its expected type, so a missing view throws
        // NullPointerException naming the resource, and a view of another type throws
        // ClassCastException.
        val indicator = ViewBindings.findChildViewById<View>(view, 2131362530) as IndicatorView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362530)
            )
        val firstTextView = ViewBindings.findChildViewById<View>(view, 2131363274) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363274)
            )
        val secondTextView = ViewBindings.findChildViewById<View>(view, 2131363301) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363301)
            )
        val thirdTextView = ViewBindings.findChildViewById<View>(view, 2131363311) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363311)
            )
        val fourthTextView = ViewBindings.findChildViewById<View>(view, 2131363316) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363316)
            )
        val viewPager = ViewBindings.findChildViewById<View>(view, 2131363439) as CustomViewPager?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363439)
            )
        binding = ActivityWalkthroughBinding(
            layout,
            indicator,
            firstTextView,
            secondTextView,
            thirdTextView,
            fourthTextView,
            viewPager
        )
        setContentView(layout)

        // Inject dependencies
        val component = getAdLoader()
        // The component's primary object must be an AppComponent, or this cast throws.
        val applicationComponent = component.primary as AppComponent
        val dataManager = applicationComponent.getPushManager()
        Preconditions.checkNotNullFromComponent(dataManager)
        this.adManager = dataManager
        presenter = component.toPair()
        val repository = applicationComponent.getSession()
        Preconditions.checkNotNullFromComponent(repository)
        val authenticationRepository = applicationComponent.getContentRepository()
        val accountRepository = applicationComponent.getCommentRepository()
        // The presenter is built directly from three repositories, and only the session repository
        // is checked for null beforehand.
        mPresenter = WalkthroughPresenter(repository, authenticationRepository, accountRepository)

        // Subscribe view to presenter
        mPresenter.view = this

        // Set transparent status bar
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        // Together with the layout-fullscreen flags, content is laid out under the status bar,
        // which is made transparent so the pages show through.
        window.statusBarColor = Color.TRANSPARENT

        // Load services
        val walkthroughPresenter = mPresenter
        // loadServices runs in the presenter's scope, not the activity's, and keeps running until
        // onDestroy cancels that scope.
        walkthroughPresenter.scope.launch {
            walkthroughPresenter.loadServices()
        }

        // View pager adapter
        val viewPagerAdapter = WalkthroughPagerAdapter(supportFragmentManager, 0)
        binding.swipeLayout.setAdapter(viewPagerAdapter)

        binding.indicator.setSelectedIcon(2131231820)
        binding.indicator.setUnselectedIcon(2131231821)
        // The indicator is sized for six items, matching positions 0 to 5 handled in showPage, so
        // both must change together.
        binding.indicator.setMaxItem(6)
        binding.indicator.setCurrent(0)

        // Button click listener
        binding.actionButton.setOnClickListener {
            // The skip button jumps straight to the last page, index 5, without animation;
            // onPageSelected then hides this button.
            binding.swipeLayout.setCurrentItem(5, false)
        }

        // The footer ends the walkthrough from any page (on the last page it is the only button):
        // ClickDispatcher's case 22 saves the onboarding, opens the main screen and finishes.
        binding.footer.setOnClickListener(ClickDispatcher(this, 22))

        binding.swipeLayout.addOnPageChangeListener(this)
        // ViewPager does not report the initial page through onPageSelected, so the first page's
        // texts are set by this explicit call.
        showPage(binding.swipeLayout.currentItem)
    }

    /**
     * Pages 0 to 4 share this state; page 5 hides the button and relabels the footer, so going
     * back from page 5 relies on this call to restore both.
     */
    private fun showSkipLabel() {
        binding.actionButton.visibility = View.VISIBLE
        binding.footer.setText(2131820741)
    }

    /*
     * Show page
     */
    private fun showPage(position: Int) {
        // Positions outside 0 to 5 match no branch and leave the texts unchanged.
        when (position) {
            0 -> {
                showSkipLabel()
                binding.recyclerView.setText(2131820708)
                binding.titleText.setText(2131820701)
            }
            1 -> {
                showSkipLabel()
                binding.recyclerView.setText(2131820709)
                binding.titleText.setText(2131820702)
            }
            2 -> {
                showSkipLabel()
                binding.recyclerView.setText(2131820710)
                binding.titleText.setText(2131820703)
            }
            3 -> {
                showSkipLabel()
                binding.recyclerView.setText(2131820711)

                // The string must contain "Explore"; otherwise indexOf returns -1 and setSpan
                // rejects the negative start. The end offset adds 7, the length of the word.
                val span = SpannableString(getString(2131820704))
                span.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    span.indexOf("Explore"),
                    span.indexOf("Explore") + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.titleText.text = span
            }
            4 -> {
                showSkipLabel()
                // indexOf is case-sensitive and finds only the first match, so the body styles
                // "Channel" and "Favorite" while the title styles lowercase "channel" and
                // "favorite" plus "Category". Each end offset is the word's length, for example 8
                // for "Favorite".
                val span = SpannableString(getString(2131820712))
                span.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    span.indexOf("Channel"),
                    span.indexOf("Channel") + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    span.indexOf("Favorite"),
                    span.indexOf("Favorite") + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.recyclerView.text = span
                val spanTitle = SpannableString(getString(2131820705))
                spanTitle.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    spanTitle.indexOf("channel"),
                    spanTitle.indexOf("channel") + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spanTitle.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    spanTitle.indexOf("favorite"),
                    spanTitle.indexOf("favorite") + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spanTitle.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    spanTitle.indexOf("Category"),
                    spanTitle.indexOf("Category") + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.titleText.text = spanTitle
            }
            5 -> {
                // The last page hides the skip button, changes the footer label and italicizes
                // "smartphone" in the title, covering its 10 characters.
                binding.actionButton.visibility = View.GONE
                binding.footer.setText(2131820637)
                binding.footer.setText(2131820649)
                binding.recyclerView.setText(2131820713)
                val text = getString(2131820706)
                val span = SpannableString(text)
                span.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    span.indexOf("smartphone"),
                    span.indexOf("smartphone") + 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.titleText.text = span
            }
        }
    }

    /*
     * On back pressed
     */
    override fun onBackPressed() {
        // Back moves one page left with animation and finishes the activity only from the first
        // page; it never calls the base onBackPressed.
        val currentPosition = binding.swipeLayout.currentItem
        if (currentPosition > 0) {
            binding.swipeLayout.setCurrentItem(currentPosition - 1, true)
        } else {
            finish()
        }
    }

    /*
     * On page scrolled interface
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /*
     * On page selected interface
     */
    override fun onPageSelected(position: Int) {
        // Runs for swipes and for setCurrentItem calls alike, keeping the texts and the indicator
        // in step with the pager.
        showPage(position)
        binding.indicator.setCurrent(position)
    }

    /*
     * On page scroll state changed interface
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    /*
     * Release resource
     */
    override fun releaseResources() {
        // Detaches this activity from the presenter so the presenter keeps no reference to it.
        mPresenter.view = null
    }

    /*
     * On destroy
     */
    override fun onDestroy() {
        // The presenter's scope is cancelled after the base teardown, and any job later launched
        // in that scope will not run.
        super.onDestroy()

        // Cancel all job
        mPresenter.scope.cancel()
    }

    /*
     * On resume
     */
    public override fun onResume() {
        // Tracking is sent on every resume, passing the account repository together with its
        // ngtmdc value.
        super.onResume()

        // Tracking callback
        ViewHelpers.sendPanelTracking(
            mPresenter.accountRepository,
            mPresenter.accountRepository.getNgtmdc(),
            6,
            "pelsatra/other"
        )
    }
}
