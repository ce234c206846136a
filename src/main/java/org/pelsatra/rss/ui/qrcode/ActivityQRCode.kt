/*
 * Builds a QR scanning screen: onCreate inflates the layout, checks each required child view in
 * turn, wraps them in a FooterBinding, pulls dependencies from the DI component and wires a
 * CodeScanner plus three button listeners. The lifecycle methods then drive the scanner: onResume
 * starts the camera preview and sends a tracking event, onPause stops the preview, and onStop
 * releases the scanner's resources. onCreate must complete before any of them runs, since the
 * lateinit fields codeScanner and accountRepository are only assigned there. Back navigation
 * reopens MainActivity when the launching intent's action marked a dynamic link.
 */
package org.pelsatra.rss.ui.qrcode

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.article.adapter.SwitchCallback
import app.base.BaseActivity
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ImageUtils
import app.click.ViewHelpers
import app.component.AppComponent
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.scan.DialogClickListener
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.main.MainActivity
import dagger.internal.Preconditions
import app.view.ViewFinder as ViewLookup
import app.databinding.FooterBinding

class ActivityQRCode : BaseActivity() {

    lateinit var session: NewsRepository
    lateinit var codeScanner: CodeScanner
    lateinit var binding:FooterBinding
    lateinit var accountRepository: AccountRepository
    var scanning = false
    /**
     * Set in onCreate when the intent action ends with is_dynamic_links, and read by onBackPressed
     * to decide whether MainActivity is started before finishing.
     */
    var fromDynamicLinks:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_qr_code, null, false)
        // missingId always holds the ID currently being looked up, so when a lookup returns null
        // the exception after the nested checks names that exact view; for example, if
        // qr_flash_off is absent, the message names qr_flash_off.
        var missingId = R.id.btn_feature_home
        val button = ViewLookup.findChildViewById(R.id.btn_feature_home, view) as AppCompatImageButton?
        if (button != null) {
            missingId = R.id.qr_flash_on
            val secondButton = ViewLookup.findChildViewById(R.id.qr_flash_on, view) as AppCompatImageButton?
            if (secondButton != null) {
                missingId = R.id.qr_flash_off
                val thirdButton = ViewLookup.findChildViewById(R.id.qr_flash_off, view) as AppCompatImageButton?
                if (thirdButton != null) {
                    missingId = R.id.qr_scanner_view
                    val scannerView = ViewLookup.findChildViewById(R.id.qr_scanner_view, view) as CodeScannerView?
                    if (scannerView != null) {
                        missingId = R.id.view_toolbar
                        // The toolbar is only checked for presence and is not passed to
                        // FooterBinding.
                        if ((ViewLookup.findChildViewById(R.id.view_toolbar, view) as Toolbar?) != null) {
                            val root = view as ConstraintLayout
                            // binding is assigned only on this success path; any missing view
                            // throws below instead.
                            binding = FooterBinding(root, button, secondButton, thirdButton, scannerView, 1)
                            setContentView(root)
                            val activityComponent = getAdLoader()
                            val diComponent = activityComponent.primary as AppComponent
                            val pushManager = diComponent.getPushManager()
                            // Dagger's checkNotNullFromComponent throws if the component returned
                            // null, so a null never reaches adManager or session.
                            Preconditions.checkNotNullFromComponent(pushManager)
                            adManager = pushManager
                            presenter = activityComponent.toPair()
                            val newsRepository = diComponent.getSession()
                            Preconditions.checkNotNullFromComponent(newsRepository)
                            session = newsRepository
                            accountRepository = diComponent.getCommentRepository()

                            // The safe call with == true treats a null action as not coming from a
                            // dynamic link.
                            if (intent.action?.endsWith("is_dynamic_links") == true) {
                                fromDynamicLinks = true
                            }

                            (binding.bottomBar as AppCompatImageButton).visibility = View.GONE
                            (binding.middleBar as AppCompatImageButton).visibility = View.VISIBLE

                            // The scanner is stored before its callbacks are attached, and
                            // SwitchCallback with code 11 is registered for both decode results
                            // and errors.
                            val scanner = CodeScanner(this, binding.overlay as CodeScannerView)
                            codeScanner = scanner
                            scanner.setDecodeCallback(SwitchCallback(this, 11))
                            codeScanner.setErrorCallback(SwitchCallback(this, 11))

                            (binding.topBar as AppCompatImageButton).setOnClickListener(ClickDispatcher(this, 13))
                            (binding.middleBar as AppCompatImageButton).setOnClickListener(ClickDispatchListener(this, 18))
                            (binding.bottomBar as AppCompatImageButton).setOnClickListener(ClickDispatcher2(this, 17))
                            // Returning here skips the exception below, which is reached only when
                            // a required view was not found.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the ID that was missing.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onResume() {
        super.onResume()
        // The preview restarts on every resume because onPause stops it and onStop releases the
        // scanner's resources.
        codeScanner.startPreview()
        val userId = accountRepository.getNgtmdc()
        // Each resume sends the value from getNgtmdc with the fixed code 6 and a fixed path label.
        ViewHelpers.sendPanelTracking(accountRepository, userId, 6, "pelsatra/other")
    }

    override fun onStop() {
        super.onStop()
        codeScanner.releaseResources()
        scanning = false
    }

    override fun onPause() {
        // This call runs before super.onPause, while in onStop releaseResources() runs after super.
        codeScanner.stopPreview()
        super.onPause()
        scanning = false
    }

    /**
     * This override of the base class hook has an empty body; scanner cleanup happens through
     * codeScanner.releaseResources in onStop.
     */
    override fun releaseResources() {}

    /**
     * setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so it
     * closes through the OK button, handled by DialogClickListener with code 0.
     */
    fun showMismatchDialog() {
        val builder =
            AlertDialog.Builder(this, R.style.CustomAlertDialogTheme).setMessage("Barcode tidak sesuai, klik ok untuk scan ulang")
                .setCancelable(false).setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
        val alert = builder.create()
        alert.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A screen opened from a dynamic link starts MainActivity before finishing, so the user
        // lands inside the app; otherwise it only finishes.
        if (fromDynamicLinks) {
            val main = Intent(this, MainActivity::class.java)
            startActivity(main)
            finish()
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
