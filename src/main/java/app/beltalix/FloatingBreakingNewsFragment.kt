/*
 * Shows a floating breaking-news panel for a NewsFeedBreakingNews passed in the fragment
 * arguments. onCreate builds a TextDrawableAnimator presenter from the activity's AppComponent.
 * onCreateView looks up each required child view and builds the binding. onViewCreated fills the
 * title, program label and image, starts the indicator animation and wires the click handlers.
 * Calls must follow the fragment lifecycle: the presenter has to exist before initViews runs in
 * onCreateView, and the binding lives only until onDestroyView clears it. On teardown,
 * onDestroyView detaches the presenter and onDestroy resets a stored flag and stops the indicator
 * drawable.
 */
package app.beltalix

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.MvpView
import app.click.ImageUtils
import app.component.AppComponent
import app.breakingnews.presenter.DeepLinkHandler
import app.databinding.FloatingBreakingNewsBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews
import org.pelsatra.rss.ui.custom.DetikTextView
import org.pelsatra.rss.ui.main.MainActivity

class FloatingBreakingNewsFragment : BaseFragment(), MvpView {
    /**
     * onResume casts this to MainActivity.BreakingNewsCallback, so any other implementation makes
     * onResume throw ClassCastException.
     */
    var callback: BeltaLixCallback? = null
    var rootView: View? = null
    /**
     * Starts from ARG_ISAUTOPLAY in onViewCreated and is flipped by each click on the image view.
     */
    var autoPlay : Boolean = true

    /**
     * Non-null only from onCreateView until onDestroyView; methods that read it with !! throw
     * outside that window.
     */
    @JvmField var binding: FloatingBreakingNewsBinding? = null
    /**
     * Assigned in onCreate. initViews, onCreateView and every later callback depend on it, so
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: TextDrawableAnimator

    lateinit var breakingNews: NewsFeedBreakingNews
    /**
     * Assigned from outside this class; while it is null, taps on the title or the root view do
     * nothing.
     */
    @JvmField var dismissHelper: DeepLinkHandler? = null
    /**
     * Read from ARG_SHOULDSHRINKBNEWS; when true, the panel collapses to the small indicator right
     * after the view is built.
     */
    var shrinkOnShow = false
    override fun getLayoutResId(): Int {
        return R.layout.news_item
    }

    /**
     * Collapses the header toward its bottom-right corner by moving the pivot to (width, height)
     * and scaling to zero. For example, a 300x80 header gets pivot (300, 80). It then hides the
     * header, shows the image, and moves the presenter's animation from the current drawable to
     * the shrink indicator. The binding must be non-null.
     */
    fun shrinkLiveIndicator() {
        val binding: FloatingBreakingNewsBinding = binding!!
        binding.headerView.setPivotX(binding.headerView.getWidth().toFloat())
        binding.headerView.setPivotY(binding.headerView.getHeight().toFloat())
        binding.headerView.setScaleX(0.0f)
        binding.headerView.setScaleY(0.0f)
        binding.headerView.setVisibility(View.GONE)
        binding.image.setVisibility(View.VISIBLE)
        presenter.drawable?.stop()
        val iconView: DetikTextView = binding.liveIndicatorShrink
        presenter.startCompoundAnimation(iconView)
    }

    /**
     * The catch absorbs any failure here, including an uninitialized presenter, so onDestroy can
     * always call this without throwing.
     */
    fun stopIndicatorAnimation() {
        try {
            // Stores false under this key in the presenter's preferences before stopping the
            // drawable.
            presenter.preferences.prefs.putBoolean(
                "IS_BREAKINGNEWS_GA_PLAY_TRIGGERED",
                false
            )
            presenter.drawable?.stop()
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The hosting activity must be a BaseActivity whose getAdLoader().primary is an
        // AppComponent; otherwise this throws ClassCastException.
        val appComponent: AppComponent = (getActivity() as BaseActivity).getAdLoader().primary as AppComponent
        val analytics = appComponent.adManager
        ImageUtils.checkComponentNonNull(analytics)
        ImageUtils.checkComponentNonNull(appComponent.pushManager)
        val preferences = appComponent.session
        ImageUtils.checkComponentNonNull(preferences)
        // The presenter gets the adManager as its helper and the session as its preferences, and
        // it holds this fragment. All of this is wired before super.onCreate.
        val presenter = TextDrawableAnimator()
        presenter.helper = analytics
        presenter.preferences = preferences
        this.presenter = presenter
        this.presenter.fragment = this
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initViews sets presenter.fragment again, which only works because onCreate has already
        // created the presenter.
        initViews()
        // The view is inflated with attachToRoot set to false; the fragment manager adds the
        // returned view to the container.
        val rootView: View = inflater.inflate(R.layout.news_item, container, false)
        // Each required child is looked up in turn. The first one missing throws a
        // NullPointerException naming its resource, so the binding is never built from a partial
        // layout.
        val selectTextView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.select_textview)
        if (selectTextView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.select_textview)
                )
            )
        }
        val rightToggleButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.right_toggle_button)
        if (rightToggleButton == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.right_toggle_button)
                )
            )
        }
        val headerView = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.header_view)
        if (headerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.header_view)
                )
            )
        }
        val image = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.image)
        if (image == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.image)
                )
            )
        }
        val backgroundView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.background_view)
        if (backgroundView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.background_view)
                )
            )
        }
        val leftToggleButton = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.left_toggle_button)
        if (leftToggleButton == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.left_toggle_button)
                )
            )
        }
        val titleView = ViewBindings.findChildViewById<DetikTextView>(rootView, R.id.title_view)
        if (titleView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.title_view)
                )
            )
        }
        val thumbnail = ViewBindings.findChildViewById<DetikTextView>(rootView, R.id.thumbnail)
        if (thumbnail == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.thumbnail)
                )
            )
        }
        val backLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.back_layout)
        if (backLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.back_layout)
                )
            )
        }
        val bodyView = ViewBindings.findChildViewById<DetikTextView>(rootView, R.id.body_view)
        if (bodyView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.body_view)
                )
            )
        }
        val iconView = ViewBindings.findChildViewById<DetikTextView>(rootView, R.id.icon_view)
        if (iconView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.icon_view)
                )
            )
        }
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = FloatingBreakingNewsBinding(
            rootView as RelativeLayout,
            rightToggleButton,
            headerView,
            image,
            titleView,
            thumbnail,
            bodyView,
            iconView
        )
        return rootView
    }

    override fun onDestroy() {
        // Stops the indicator and resets the stored flag; a failure here is swallowed inside
        // stopIndicatorAnimation.
        stopIndicatorAnimation()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so it no longer refers to views
        // that are about to go away.
        presenter.onDetach()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs only when a callback was set. It looks up the fragment tagged
        // FloatingBreakingNewsFragment in MainActivity. If that fragment is visible and the main
        // presenter reports the floating view as visible, hasPendingStream is cleared. The
        // floating button is redrawn only if it is VISIBLE.
        if (callback != null) {
            val mainActivity: MainActivity = (callback as MainActivity.BreakingNewsCallback).mainActivity
            val fr: FloatingBreakingNewsFragment? =
                mainActivity.supportFragmentManager.findFragmentByTag("FloatingBreakingNewsFragment") as FloatingBreakingNewsFragment?
            if (fr != null && fr.isVisible) {
                val p = mainActivity.mainPresenter
                if (p.isFloatingVisible) {
                    p.hasPendingStream = (false)
                }
            }
            if (mainActivity.binding.floatingButton.visibility == View.VISIBLE) {
                mainActivity.binding.floatingButton.invalidate()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        val binding: FloatingBreakingNewsBinding = binding!!
        // Stores the image view's current alpha in presenter.rotation before the image is hidden.
        presenter.rotation = binding.image.getAlpha()
        binding.image.setVisibility(View.GONE)
        // The parcel must be present. With no arguments, requireArguments throws
        // IllegalStateException, and a missing parcel makes the non-null cast throw.
        breakingNews = arguments?.getParcelable<NewsFeedBreakingNews>("ARG_NEWSFEED_BREAKINGNEWS") as NewsFeedBreakingNews
        autoPlay =  requireArguments().getBoolean("ARG_ISAUTOPLAY")
        requireArguments().getBoolean("ARG_ISGETUPDATEFROMWEBSOCKET")
        shrinkOnShow = requireArguments().getBoolean("ARG_SHOULDSHRINKBNEWS")
        // An empty title leaves the thumbnail text view unchanged.
        if (ImageUtils.isNonEmpty(breakingNews.title)) {
            val title = breakingNews.title
            binding.thumbnail.setText(title)
        }
        // The program name labels both the full and the shrink indicator; without it, both read
        // BREAKING NEWS.
        if (ImageUtils.isNonEmpty(breakingNews.program)) {
            val s = breakingNews.program
            binding.liveIndicator.setText(s)
            val program = breakingNews.program
            binding.liveIndicatorShrink.setText(program)
        } else {
            binding.liveIndicator.setText("BREAKING NEWS")
            binding.liveIndicatorShrink.setText("BREAKING NEWS")
        }
        // The image loads only when a URL is present, showing the generic placeholder until the
        // load finishes.
        if (ImageUtils.isNonEmpty(breakingNews.image_url)) {
            val context = binding.newsImage.context
            val url = breakingNews.image_url
            ImageUtils.loadImageWithPlaceholder(
                context,
                binding.newsImage,
                url,
                R.drawable.generic_placeholder_photo_1_1
            )
        }
        val iconView: DetikTextView = binding.liveIndicator
        // The full-size indicator animates first. If shrinkOnShow is set, shrinkLiveIndicator
        // stops it and moves the animation to the shrink indicator.
        presenter.startCompoundAnimation(iconView)
        binding.titleView.setOnClickListener(
            {
                dismissHelper?.dismiss()
            }
        )
        // Toggles playback. From autoPlay true, a click sets it false, stops the presenter and
        // sets play to false. The next click sets it true, sets play to true and restarts the
        // animation on the shrink indicator. The lambda uses the local binding captured here, not
        // the field.
        binding.image.setOnClickListener(
            {
                if (autoPlay) {
                    autoPlay = false
                    presenter.stop()
                    presenter.setPlay(false)
                } else {
                    autoPlay = true
                    presenter.setPlay(true)
                    presenter.startCompoundAnimation(binding.liveIndicatorShrink)
                }
            }
        )
        view.setOnClickListener { dismissHelper?.dismiss() }
        val audioManager: AudioManager? = if (getActivity() != null) getActivity()!!
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager else null
        if (shrinkOnShow) shrinkLiveIndicator()
    }



    /**
     * A marker type with no members; only the type of callback matters.
     */
    interface BeltaLixCallback

    /**
     * Points the presenter back at this fragment; the presenter must already have been created in
     * onCreate.
     */
    public override fun initViews() {
        presenter.fragment = this
    }

    /**
     * Detaches the presenter, the same step onDestroyView takes.
     */
    public override fun releaseViews() {
        presenter.onDetach()
    }

}
