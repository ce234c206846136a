package app.repository

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import org.pelsatra.rss.ui.custom.DetikTextView
import app.view.ViewFinder

/**
 * A view binding whose root is delegate; kind (1-11) tells which layout it holds and spec is the
 * layout's main child view.
 */
class ItemBinding(val delegate: Any?, var spec: Any?, val kind: Int) : ViewBinding {

    /** The root view, as the holders that take the whole row read it. */
    val source: Any?
        get() = delegate

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): ItemBinding {
            // The view is inflated without attaching it to group, so the caller decides when to
            // add it. group still supplies the layout params.
            val view: View = inflater.inflate(2131558764, group, false)
            // id tracks the child currently being checked, so the exception names the first one
            // that is missing.
            var id: Int = 2131363083
            val layout: LinearLayout? = ViewFinder.findChildViewById(2131363083, view) as LinearLayout?
            if (layout != null) {
                id = 2131363333
                if ((ViewFinder.findChildViewById(2131363333, view) as DetikTextView?) != null) {
                    // Kind 11 falls into getRoot's else branch, which casts the root back to
                    // LinearLayout.
                    return ItemBinding(view as LinearLayout, layout, 11)
                }
            }
            // This is reached when either required child is absent. The message gives the resource
            // name rather than the raw number.
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getRoot(): View {
        // kind selects the cast, and a delegate of any other type throws ClassCastException. Kind
        // 0, 11 and higher fall to LinearLayout.
        when (this.kind) {
            1 -> return (this.delegate as FrameLayout)
            2 -> return (this.delegate as RelativeLayout)
            3 -> return (this.delegate as FrameLayout)
            4 -> return (this.delegate as LinearLayout)
            5 -> return (this.delegate as MaterialCardView)
            6 -> return (this.delegate as LinearLayout)
            7 -> return (this.delegate as ConstraintLayout)
            8 -> return (this.delegate as DetikTextView)
            9 -> return (this.delegate as LinearLayout)
            10 -> return (this.delegate as ConstraintLayout)
            else -> return (this.delegate as LinearLayout)
        }
    }
}
