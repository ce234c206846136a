package app.viewutil

import android.view.View
import android.widget.TextView

object DimensionUtils {
    /** Shows text in view, or hides the view (GONE) when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
