/*
 * Answers WebView permission prompts for the news detail fragment. For a video-capture request it
 * either tears down the WebView and asks the system for camera and audio permissions, or, once
 * forceReload is set, shows a PermissionDialog tagged "FRAGMENT_DIALOG" whose
 * PermissionDialogCallback holds the request. dismissPermissionDialog finds the dialog by that
 * same tag to close it.
 */
package app.media

import android.Manifest
import android.os.Bundle
import android.webkit.PermissionRequest
import androidx.fragment.app.DialogFragment
import app.dialog2.PermissionDialog
import app.util3.AppUtils
import webview.ChromeClient

/** Permission — dismisses the permission dialog, handles VIDEO_CAPTURE requests by asking for camera and audio permissions */
class PermissionHandler(val fragment: NewsDetailFragment) : ChromeClient.PermissionListener {
    override fun dismissPermissionDialog(request: PermissionRequest) {
        // With no activity, or no fragment under that tag, the safe calls make this do nothing.
        val dialogFragment = fragment.activity?.supportFragmentManager?.findFragmentByTag("FRAGMENT_DIALOG") as DialogFragment?
        dialogFragment?.dismiss()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        // Requests without video capture get no handling here and are neither granted nor denied.
        if (resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            if (!fragment.forceReload) {
                // The WebView is paused, stopped and destroyed before the system prompt, so the
                // page that made the request is gone.
                fragment.webView?.onPause()
                fragment.webView?.stopLoading()
                fragment.webView?.destroy()
                AppUtils.requestPermissionsWithRationale(
                    fragment.activity, null, 2,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
                    fragment.childFragmentManager
                )
                return
            }
            val dialog = PermissionDialog()
            val args = Bundle()
            args.putStringArray("resources", arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
            dialog.setArguments(args)
            dialog.listener = PermissionDialogCallback(fragment, request, 0)
            val activity = fragment.activity
            // The dialog is shown only while the fragment is attached to an activity.
            if (activity != null) {
                dialog.show(activity.supportFragmentManager, "FRAGMENT_DIALOG")
            }
        }
    }
}
