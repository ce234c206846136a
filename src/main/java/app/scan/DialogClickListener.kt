package app.scan

import android.content.DialogInterface
import org.pelsatra.rss.ui.qrcode.ActivityQRCode

/**
 * OK of the QR screen's mismatch dialog: the dialog closes and scanning starts again.
 */
class DialogClickListener(private val activity: ActivityQRCode, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.scanning = false
        activity.codeScanner.startPreview()
    }
}
