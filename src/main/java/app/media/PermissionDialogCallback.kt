package app.media

import android.webkit.PermissionRequest
import app.dialog2.PermissionDialog

/**
 * The reader's answer to a page's camera request in the web article page (kind 0): the request is
 * granted for the resources it asked for, or denied.
 */
class PermissionDialogCallback(
    val fragment: NewsDetailFragment,
    val request: PermissionRequest,
    val kind: Int
) : PermissionDialog.Listener {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) request.grant(request.resources) else request.deny()
    }
}
