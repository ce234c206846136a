package comment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Kind 0: the comment sheet's drag handle; touching it lets the sheet be dragged again after the
 * web view took the drag away. The touch is never consumed. Other kinds do nothing yet.
 */
class ContentTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind == 0) {
            (target as BottomSheetBehavior<*>).isDraggable = true
        }
        return false
    }
}
