package app.dialog2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.pelsatra.rss.R

/**
 * Asks whether the page may use what it requested (the "resources" argument, e.g. the camera);
 * the answer goes to [listener].
 */
class PermissionDialog : DialogFragment() {

    fun interface Listener {
        fun onPermissionResult(granted: Boolean)
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_permission_camera_page)
            .setPositiveButton(R.string.label_allow) { _, _ -> listener?.onPermissionResult(true) }
            .setNegativeButton(R.string.label_deny) { _, _ -> listener?.onPermissionResult(false) }
            .create()
}
