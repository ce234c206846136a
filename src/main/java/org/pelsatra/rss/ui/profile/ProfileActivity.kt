/*
 * Builds and runs a profile screen. onCreate inflates the layout, checks that each required child
 * view is present, builds a presenter from injected dependencies, lays out a three-option theme
 * selector and attaches the row click listeners. The presenter calls back through the
 * ProfileNewView methods to switch between the logged-in and logged-out layouts, fill the Allo
 * card and open sheets or dialogs. onResume reloads the push switch and profile data, and resumes
 * a QR scan that was waiting on login. The permission and activity-result callbacks at the end
 * share state through isCameraBlocked, awaitingQrReturn and notificationPromptShown.
 */
package org.pelsatra.rss.ui.profile

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import de.hdodenhof.circleimageview.CircleImageView

import app.article.adapter.ClickHandler
import androidx.activity.result.contract.ActivityResultContracts
import app.article.adapter.SwitchCallback
import app.analytics.AnalyticsEvents
import app.analytics.EventParams
import app.base.BaseActivity
import app.channel.HomeClickListener
import comment.CommentSheetFragment
import app.click.ImageUtils
import app.click.ViewHelpers
import app.component.AppComponent
import dagger.internal.Preconditions
import kotlinx.coroutines.launch
import app.databinding.ProfileBinding
import app.ui.dialog.ActionSheet
import app.ui.dialog.TitleSheet
import app.analytics.dispatch.BundleBuilder
import app.font.FontRequest
import images.ImageUrls
import app.detail.holder.FeatureActionCallable
import app.newsdetail.NewsDetailPagerPresenter as ProfilePresenter
import app.profile.AlloClickListener
import app.profile.loadAlloValue
import app.profile.loadCurrentUserInfo
import app.profile.ProfileActionClickListener
import app.profile.ProfileDelayedTask
import app.profile.ProfileMenuClickListener
import app.profile.ProfileNewView
import app.profile.ProfileSupportClickListener
import app.profile.RegisterTokenCoroutine
import app.repository.AccountRepository
import app.remoteconfig.RemoteConfigLoader
import app.repository.SettingsRepository
import app.rss.dao.PreferenceStore
import app.util3.AppUtils
import app.util3.DataHolder
import utils.SessionUtils
import app.util3.TextUtils2
import app.view.ViewFinder as ViewLookup

import org.pelsatra.rss.data.model.pojo.AlloResponse
import org.pelsatra.rss.ui.custom.DetikTextView
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.qrcode.ActivityQRCode

/**
 * Besides showing the presenter's results, the activity acts as the login sheet's listener, which
 * showLoadingState assigns.
 */
class ProfileActivity : BaseActivity(), ProfileNewView, ActionSheet.Callback2, TitleSheet.Callback2 {

  companion object {
    const val DEFAULT_FLAG = 0

    /**
     * Tint all compound drawables (start/top/end/bottom) of a DetikTextView with the
     * given [color].
     */
    @JvmStatic
    fun tintCompoundDrawables(view: DetikTextView, color: Int) {
      // compoundDrawables always has four slots and empty positions are null, so the safe call
      // skips them. SRC_IN keeps each drawable's shape and alpha but replaces its colour.
      for (d in view.compoundDrawables) {
        d?.colorFilter = android.graphics.PorterDuffColorFilter(
            color, android.graphics.PorterDuff.Mode.SRC_IN
        )
      }
    }
  }

  // Presenter
  lateinit var presenter: ProfilePresenter

  /**
   * Assigned in onCreate before any other use; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ProfileBinding

  // State
  var balanceMasked = true
  /**
   * Holds the camera rationale flag from the previous camera result. It starts true, so the first
   * denial never shows the go-to-settings alert. A later denial shows it only when both the
   * previous and the current flag are false.
   */
  var isCameraBlocked = true

  // Theme choices for the inline pill selector
  val themeOptions = listOf("Auto", "Day", "Night")

  // Bottom sheets
  @JvmField
  val selectionHelper = ActionSheet()
  @JvmField
  val sharedRegistry = CommentSheetFragment()
  /**
   * A single instance is reused, so showLoadingState must check isAdded before showing it again.
   */
  val loginSheet = TitleSheet()

  // Dialogs
  lateinit var cardDialog: Dialog

  /**
   * Filled from DataHolder.getInstance() in onCreate. It stays nullable, so clearSession and
   * dismissDialog both tolerate a missing holder.
   */
  var settingsRepository: DataHolder? = null
  /**
   * Set by onConfirmed and consumed by onResume only once the user is logged in. If the user comes
   * back without logging in, it stays true until a later resume finds a session.
   */
  var awaitingQrReturn = false
  /**
   * While true, a repeated notification denial does not redirect to the system notification
   * settings.
   */
  @JvmField
  var notificationPromptShown = false

  // ActivityResultLauncher for the QR scanner
  val qrResultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(), SwitchCallback(this, 10)
  )

  override fun showLoadingState() {
    // Showing the same fragment instance while it is already added would throw an
    // IllegalStateException. The listener is set just before show so the sheet's callbacks reach
    // this activity.
    if (!loginSheet.isAdded) {
      @Suppress("LeakingThis")
      loginSheet.listener = this
      loginSheet.show(supportFragmentManager, "login_bottom_sheet")
    }
  }

  override fun clearSession() {
    if (settingsRepository != null) {
      settingsRepository!!.showDialog(this)
    }
  }

  override fun dismissDialog() {
    settingsRepository?.dismissDialog()
  }

  /**
   * After this, presenter callbacks see a null view, which is why onActionClicked reads the view
   * as nullable.
   */
  override fun releaseResources() {
    presenter.view = null
  }

  override fun setPushEnabled(enabled: Boolean) {
    binding.switchToggle.isChecked = enabled
  }

  /**
   * Switches to the logged-out layout, undoing what showUserProfile shows. cardView is hidden here
   * and becomes visible again only through showAlloResponse.
   */
  override fun showError() {
    binding.avatarImage.setImageResource(2131231185)
    binding.rowFive.visibility = View.GONE
    binding.rowThree.visibility = View.VISIBLE
    binding.rowTwelve.visibility = View.GONE
    binding.dividerView.visibility = View.GONE
    binding.cardView.visibility = View.GONE
  }

  override fun showEmpty() {
    // openQrScanner checks the camera permission first, so this may show a permission request
    // instead of the scanner.
    openQrScanner()
  }

  override fun onActionClicked() {
    val profilePresenter = presenter
    // Does nothing unless a session exists.
    if ((profilePresenter.accountRepository as AccountRepository).accountPreferences.isLoggedIn()) {
      val scope = profilePresenter.coroutineScope
      // Logout and RegisterTokenCoroutine run as separate coroutines, so their order is not fixed.
      // Local user data is cleared at once, and the UI switches before either coroutine finishes.
      scope.launch { profilePresenter.accountRepository.logout() }
      scope.launch { RegisterTokenCoroutine(profilePresenter)() }
      SessionUtils.clearUserData(profilePresenter.sessionManager as PreferenceStore)
      val view = profilePresenter.view as ProfileNewView?
      view?.showError()
      profilePresenter.openProfile(this, "Profil", "Click Account", "Click Button Keluar")
    }
  }

  override fun showUserProfile(
      name: String, email: String, photo: String, isAllo: Boolean
  ) {
    ImageUtils.loadImageWithPlaceholder(this, binding.avatarImage, photo, 2131231185)

    // Empty values leave the previous text in place instead of blanking the field.
    if (name.isNotEmpty()) binding.statusText.text = name
    if (email.isNotEmpty()) binding.infoText.text = email

    binding.rowFive.visibility = View.VISIBLE
    binding.rowThree.visibility = View.GONE

    binding.rowTwelve.visibility = View.VISIBLE
    binding.dividerView.visibility = View.VISIBLE

    // Only Allo accounts start loadAlloValue; other accounts skip that request.
    if (isAllo) {
      val profilePresenter = presenter
      profilePresenter.coroutineScope.launch { profilePresenter.loadAlloValue() }
    }
  }

  override fun onConfirmed() {
    LinkDispatcher.openAuthPage(this, 1)
    // Set after opening the auth page, so the next onResume with a logged-in session goes on to
    // the QR scanner.
    awaitingQrReturn = true
  }

  override fun showMessage(messageRes: Int) {
    Toast.makeText(this, 2131820599, Toast.LENGTH_SHORT).show()
  }

  // ==========================================================================
  // Lifecycle
  // ==========================================================================
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Inflated with no parent and not attached; setContentView below attaches the root.
    val root = layoutInflater.inflate(2131558454, null, false)

    // Looks up a child view and fails like a generated view binding when it is missing
    fun requireView(id: Int): View = ViewLookup.findChildView(id, root)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

    // Arguments are positional and must follow ProfileBinding's constructor order. Swapping two
    // views of the same type would compile and wire the wrong widgets.
    binding = ProfileBinding(
        root as LinearLayout,
        requireView(2131361807) as LinearLayout,
        requireView(2131361878) as TextView,
        requireView(2131361900) as CardView,
        requireView(2131361929) as AppCompatImageButton,
        requireView(2131361933) as TextView,
        requireView(2131361944) as LinearLayout,
        requireView(2131361975) as AppCompatButton,
        requireView(2131362134) as LinearLayout,
        requireView(2131362139) as LinearLayout,
        requireView(2131362143) as LinearLayout,
        requireView(2131362151) as LinearLayout,
        requireView(2131362157) as LinearLayout,
        requireView(2131362208) as TextView,
        requireView(2131362384) as LinearLayout,
        requireView(2131362414) as DetikTextView,
        requireView(2131362721) as TextView,
        requireView(2131362726),
        // 2131362905 must exist in the layout but is not kept in the binding
        (requireView(2131362899) as LinearLayout).also { requireView(2131362905) as LinearLayout },
        requireView(2131362940) as LinearLayout,
        requireView(2131362953) as TextView,
        requireView(2131362959) as LinearLayout,
        requireView(2131362960) as DetikTextView,
        requireView(2131362961) as TextView,
        requireView(2131362962) as CircleImageView,
        requireView(2131363011) as DetikTextView,
        requireView(2131363072) as LinearLayout,
        requireView(2131363073) as LinearLayout,
        requireView(2131363103) as TextView,
        requireView(2131363149) as LinearLayout,
        requireView(2131363239) as LinearLayout,
        requireView(2131363330) as LinearLayout,
        requireView(2131363353) as SwitchCompat
    )
    setContentView(root)

    val bundle = getAdLoader()
    val appComponent = bundle.primary as AppComponent
    val loader = appComponent.pushManager
    // Dagger's checkNotNullFromComponent throws NullPointerException if the component hands back
    // null, so missing bindings stop onCreate here.
    Preconditions.checkNotNullFromComponent(loader)
    adManager = loader
    super.presenter = bundle.toPair()
    // The presenter's profile constructor takes, in order: account, push registration, preference
    // store, screen tracker, remote config, news store, event tracker, channels, settings.
    val accountRepository = appComponent.commentRepository
    val categoryRepository = appComponent.bookmarkRepository
    val preferenceStore = appComponent.userPrefs
    Preconditions.checkNotNullFromComponent(preferenceStore)
    val analyticsManager = appComponent.adManager
    Preconditions.checkNotNullFromComponent(analyticsManager)
    val trackingRepository = appComponent.preferenceStore
    Preconditions.checkNotNullFromComponent(trackingRepository)
    val remoteDataSource = appComponent.session
    Preconditions.checkNotNullFromComponent(remoteDataSource)
    val screenTracker = bundle.buildSecond()
    val configRepository = appComponent.fileStore
    val notificationRepository = appComponent.searchRepository
    presenter = ProfilePresenter(
        accountRepository, categoryRepository, preferenceStore, analyticsManager,
        trackingRepository, remoteDataSource, screenTracker, configRepository,
        notificationRepository
    )
    // Must be set before onResume, because presenter work started there reports back through this
    // view.
    presenter.view = this

    binding.avatarImage.setImageResource(2131231185)
    binding.valueText.text = BundleBuilder.concat(AppUtils.getVersionName(this), " (396)")

    // A shared instance from DataHolder; clearSession and dismissDialog use it.
    settingsRepository = DataHolder.getInstance()

    // Theme-mode pill selector: the saved night-mode preference ("Otomatis" | "Aktif" |
    // "Non-Aktif") decides which option is highlighted.
    val nightMode = (presenter.sessionManager as PreferenceStore).prefs
        .getString("night_mode", "Non-Aktif")
    // Worked cases: an unset preference falls back to "Non-Aktif" and selects index 1, which is
    // Day. "Aktif" selects 2 (Night) and "Otomatis" selects 0 (Auto). Any other stored string also
    // selects Day.
    val currentIndex = when (nightMode) {
      "Otomatis" -> 0
      "Aktif"    -> 2
      else       -> 1
    }
    val chipContainer = binding.themeModeContainer
    // Clears any children from the layout, so the container ends up holding exactly the three
    // cells built below.
    chipContainer.removeAllViews()
    val dayIcon = ContextCompat.getDrawable(this, 2131231477)
    val nightIcon = ContextCompat.getDrawable(this, 2131231472)
    val selectedColor = Color.parseColor("#FFFFFF")
    val unselectedColor = ContextCompat.getColor(this, 2131099989)
    themeOptions.forEachIndexed { i, option ->
      val cell = LayoutInflater.from(this).inflate(2131558762, chipContainer, false)
      // The cell layout must contain both ids; !! throws at once if either is missing.
      val cellText = cell.findViewById<DetikTextView>(2131362763)!!
      val cellRow = cell.findViewById<LinearLayout>(2131362764)!!

      cellText.text = option
      // Icon on the left of the pill: sun for Day, moon for Night, none for Auto.
      if (i == 1) {
        cellText.setCompoundDrawablesWithIntrinsicBounds(dayIcon, null, null, null)
      } else if (i == 2) {
        cellText.setCompoundDrawablesWithIntrinsicBounds(nightIcon, null, null, null)
      }
      // The selected cell gets the selected background and white text and icon; every other cell
      // gets the unselected background and colour.
      if (i == currentIndex) {
        cellRow.setBackgroundResource(2131230893)
        cellText.setTextColor(selectedColor)
        tintCompoundDrawables(cellText, selectedColor)
      } else {
        cellRow.setBackgroundResource(2131230894)
        cellText.setTextColor(unselectedColor)
        tintCompoundDrawables(cellText, unselectedColor)
      }

      // The handler gets the cell's index and the shared container.
      cell.setOnClickListener(ClickHandler(this, i, 1, chipContainer))

      // setMargins takes raw pixels, so the 4-pixel horizontal gap does not scale with screen
      // density.
      val lp = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply { setMargins(4, 0, 4, 0) }
      cell.layoutParams = lp
      chipContainer.addView(cell)
    }

    // Show / hide the TV login row based on config
    val showTvLogin = (presenter.remoteConfigLoader as RemoteConfigLoader).remoteConfig
        .getBoolean("login_tv_profile")
    binding.rowTen.visibility = if (showTvLogin) View.VISIBLE else View.GONE

    // Listeners
    binding.switchToggle.setOnClickListener(ProfileActionClickListener(5, this))
    binding.accountRow.setOnClickListener(ProfileMenuClickListener(3, this))
    binding.settingsRow.setOnClickListener(ProfileMenuClickListener(4, this))
    binding.alloRow.setOnClickListener(ProfileActionClickListener(0, this))
    binding.rowTwelve.setOnClickListener(ProfileMenuClickListener(0, this))
    binding.supportRow.setOnClickListener(ProfileSupportClickListener(0, this))
    binding.indicator.setOnClickListener(ProfileActionClickListener(1, this))
    binding.rowEight.setOnClickListener(ProfileMenuClickListener(1, this))
    binding.scrollView.setOnClickListener(ProfileSupportClickListener(1, this))
    binding.iconImage.setOnClickListener(ProfileActionClickListener(2, this))
    binding.preferenceRow.setOnClickListener(ProfileMenuClickListener(2, this))
    binding.dataText.setOnClickListener(ProfileSupportClickListener(4, this))
    binding.footerRow.setOnClickListener(ProfileActionClickListener(7, this))
  }

  override fun onResume() {
    super.onResume()

    // Read again on every resume so the switch matches the stored push setting each time the
    // screen comes back.
    val isChecked = (presenter.settingsDataManager as SettingsRepository)
        .isPushEnabled()
    binding.switchToggle.isChecked = isChecked

    // The profile card and current user info are reloaded on every resume, not just once in
    // onCreate.
    presenter.loadProfileCard()
    val profilePresenter = presenter
    profilePresenter.coroutineScope.launch { profilePresenter.loadCurrentUserInfo() }

    presenter.detailTracker.trackPageView("profil", "other")

    if (awaitingQrReturn &&
        (presenter.accountRepository as AccountRepository).accountPreferences.isLoggedIn()
    ) {
      // The flag is cleared only after the scanner has been launched.
      openQrScanner()
      awaitingQrReturn = false
    }

    val accountRepository = presenter.accountRepository as AccountRepository
    ViewHelpers.sendPanelTracking(accountRepository, accountRepository.getNgtmdc(), 6, "pelsatra/profil")
  }

  override fun showAlloResponse(data: AlloResponse) {
    binding.cardView.visibility = View.VISIBLE

    // A missing wallet and an inactive wallet both show titleText; only an active wallet shows the
    // balance in subtitleText.
    val wallet = data.data.balance
    if (wallet != null) {
      if (wallet.isActive) {
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
        // The first render follows balanceMasked, so a masked balance stays masked when the data
        // is refreshed.
        updateAlloBalance(wallet.alloBalance)
        binding.subtitleText.setOnClickListener(HomeClickListener(this, wallet, 15))
      } else {
        binding.titleText.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.GONE
      }
    } else {
      binding.titleText.visibility = View.VISIBLE
      binding.subtitleText.visibility = View.GONE
    }

    val loyalty = data.data.point
    if (loyalty != null) {
      binding.hintText.visibility = View.GONE
      binding.labelText.visibility = View.VISIBLE
      // Points are shown as their plain toString value, with no number formatting.
      binding.labelText.text = loyalty.totalMpcPoint.toString()
    } else {
      binding.hintText.visibility = View.VISIBLE
      binding.labelText.visibility = View.GONE
    }

    val coupon = data.data.coupon
    if (coupon != null) {
      binding.footerText.visibility = View.GONE
      binding.nameText.visibility = View.VISIBLE
      // The coupon total fills the placeholder of the string resource.
      binding.nameText.text = getString(2131820905, coupon.totalMpcCoupon)
    } else {
      binding.footerText.visibility = View.VISIBLE
      binding.nameText.visibility = View.GONE
    }

    // True only when balance is present and active. A null balance makes the safe call yield null,
    // and null == true is false.
    val balanceHasValue = data.data.balance?.isActive == true

    binding.rowOne.setOnClickListener(AlloClickListener(balanceHasValue, this))
    binding.rowFour3.setOnClickListener(ProfileSupportClickListener(3, this))
    binding.rowTwo.setOnClickListener(ProfileActionClickListener(6, this))
  }

  /**
   * Shows the Allo balance, or a masked amount while the balance is hidden.
   */
  fun updateAlloBalance(balance: Long) {
    // While hidden, the amount is masked with six bullets and a different end icon is used. Call
    // this again after flipping balanceMasked to refresh the text.
    if (balanceMasked) {
      binding.subtitleText.text = "Rp\u2022\u2022\u2022\u2022\u2022\u2022"
      val drawable = ContextCompat.getDrawable(this, 2131231446)
      binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    } else {
      val drawable = ContextCompat.getDrawable(this, 2131231194)
      binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
      binding.subtitleText.text = ImageUrls.formatPrice(balance.toString())
    }
  }

  /**
   * Fires a profile-screen event with the standard page type and site labels.
   */
  fun trackProfileAction(action: String, label: String?) {
    presenter
    val params = EventParams()
    // Every event from this method carries the same page type and channel; only the action and
    // label vary.
    params.pageType = "other"
    params.channelName = "pelsatra"
    AnalyticsEvents.trackEvent("profile", action, label, params.build())
  }

  fun scheduleDelayedAction(action: Int) {
    // Posts to the main looper, so the task runs on the UI thread 300 ms later, whatever thread
    // calls this.
    Handler(Looper.getMainLooper()).postDelayed(
        ProfileDelayedTask(action, this), 300L
    )
  }

  // ============================================================
  // Card Allo dialog
  // ============================================================

  fun showAlloCardDialog(isActive: Boolean) {
    presenter.trackPanelEvent("tap allo card", null)

    // A new Dialog is built on every call and replaces cardDialog, so later uses of cardDialog act
    // on the most recent one.
    cardDialog = Dialog(this)

    val dialogBinding = FontRequest.inflateLayout(LayoutInflater.from(this))

    // Android requires window features to be requested before setContentView; calling this
    // afterwards throws.
    cardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    cardDialog.setContentView(dialogBinding.root as LinearLayout)

    cardDialog.window?.attributes?.windowAnimations = 2131886387
    // A transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    cardDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val button = dialogBinding.actionButton as Button

    // In the active case the title, message and button text change. Otherwise the layout's own
    // text stays and only the button listener differs.
    if (isActive) {
      (dialogBinding.titleText as TextView).text = getString(2131820917)
      (dialogBinding.messageText as TextView).visibility = View.GONE
      button.text = getString(2131821008)
      button.setOnClickListener(ProfileActionClickListener(3, this))
    } else {
      button.setOnClickListener(ProfileSupportClickListener(2, this))
    }

    (dialogBinding.closeButton as AppCompatImageView)
        .setOnClickListener(ProfileActionClickListener(4, this))
    cardDialog.show()
  }

  // ============================================================
  // QR Scanner
  // ============================================================

  fun openQrScanner() {
    if (ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED) {
      // Request code 1144 matches the branch in onRequestPermissionsResult, which launches the
      // scanner when permission is granted.
      AppUtils.requestPermissionsWithRationale(
          this, null, 1144,
          arrayOf(Manifest.permission.CAMERA), supportFragmentManager
      )
    } else {
      val i = Intent(this, ActivityQRCode::class.java)
      qrResultLauncher.launch(i)
    }
  }

  // ============================================================
  // Permission callbacks
  // ============================================================

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      101 -> {
        // An empty grantResults array, as with a cancelled request, is handled as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // On grant, the presenter receives the opposite of the stored push setting, and 0 is
          // stored under notification_deny_count_trigger.
          presenter.updateLoginState(
              !(presenter.settingsDataManager as SettingsRepository)
                  .isPushEnabled()
          )
          (presenter.settingsDataManager as SettingsRepository).preferencesHelper
              .putInt(0, "notification_deny_count_trigger")
        } else {
          (presenter.settingsDataManager as SettingsRepository)
              .incrementNotificationDenyCount()
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // All three conditions must hold. Worked case: after the third denial the count is 3,
            // which is above 2, so the user is sent to settings, but only if the system will no
            // longer show its own rationale.
            if (!notificationPromptShown && !shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                ) && (presenter.settingsDataManager as SettingsRepository)
                    .getNotificationDenyCount() > 2
            ) {
              // Repeatedly denied: send the user to the system notification settings
              val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(
                    Settings.EXTRA_APP_PACKAGE, packageName
                )
              }
              // Request code 111 is handled in onActivityResult once the user returns from
              // settings.
              startActivityForResult(intent, 111)
            }
          }
        }
      }

      1144 -> {
        // Read before branching so it can be stored in isCameraBlocked afterwards, for comparison
        // with the next result.
        val currentCameraBlocked = shouldShowRequestPermissionRationale(
            Manifest.permission.CAMERA
        )
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          val intent = Intent(this, ActivityQRCode::class.java)
          qrResultLauncher.launch(intent)
        } else if (!isCameraBlocked && !currentCameraBlocked) {
          TextUtils2.showAlertDialog(
              this, getString(2131821277),
              getString(2131821104), { FeatureActionCallable(this, 3).call() }
          )
        }
        isCameraBlocked = currentCameraBlocked
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only the return from the notification settings opened for request 111 is handled here.
    if (requestCode == 111) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (isReminderDue()) {
          // When isReminderDue() is true, the presenter receives the opposite of the stored push
          // setting, as in the grant branch for request 101.
          presenter.updateLoginState(
              !(presenter.settingsDataManager as SettingsRepository)
                  .isPushEnabled()
          )
        }
      }
    }
  }
}
