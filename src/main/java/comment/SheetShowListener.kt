/*
 * When the dialog appears, sets the sheet's peek height to three quarters of the screen height,
 * for example 1800 px on a 2400 px screen. The WebView gets that height minus Material's minimum
 * peek height. SheetStateCallback later replaces this fixed height when the sheet expands.
 */
package comment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetShowListener(
    private val view: View,
    private val fragment: CommentSheetFragment) : DialogInterface.OnShowListener {

    @SuppressLint("PrivateResource")
    override fun onShow(dialog: DialogInterface) {
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        behavior.peekHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.75).toInt()

        val webViewHeight = behavior.peekHeight - fragment.resources
            .getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_sheet_peek_height_min)

        val webView = fragment.webView ?: return
        val params = webView.layoutParams as RelativeLayout.LayoutParams
        params.height = webViewHeight
        webView.layoutParams = params
    }

}
