package comment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * While a finger is on the comment web view the sheet does not drag, so the page scrolls instead;
 * lifting it gives the drag back. The touch goes on to the web view.
 */
class WebTouchListener(private val behavior: BottomSheetBehavior<*>) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> behavior.isDraggable = false
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> behavior.isDraggable = true
        }
        return false
    }
}
