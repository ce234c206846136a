/*
 * Switches the WebView to match its parent once the sheet is fully expanded, undoing the fixed
 * height set by SheetShowListener; other states and sliding are ignored, so collapsing keeps the
 * full height.
 */
package comment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(private val fragment: CommentSheetFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val webView = fragment.webView ?: return
                val params = webView.layoutParams as RelativeLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                webView.layoutParams = params
            }
        }
    }
}
