package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import I1.o_2.e
import K2.g_2
import M2.u_2
import T2.d_2
import X2.c_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * One holder used in several roles chosen by the constructor. In getRoot, kind picks the view type
 * expected in first. In the counter methods, second is an AtomicInteger and third an
 * AtomicBoolean.
 */
class ListItemBinding : Y1.a_2, Y2.b_2<Drawable, Any> {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor() {
        kind = 18
    }

    /**
     * Sets up the counter form: second counts outstanding blocks, and third, once true, makes
     * blockIfNeeded refuse.
     */
    constructor(view: e) {
        kind = 0
        first = view
        second = AtomicInteger(0)
        third = AtomicBoolean(false)
    }

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(resource: u_2<Drawable>, options: g_2): u_2<Any>? {
        return when (val drawable = resource.get()) {
            is BitmapDrawable -> {
                val mAdapter = d_2.a(this.first as N2.d_2, drawable.bitmap)
                val transcoder = this.second as Y2.b_2<Bitmap, Any>
                transcoder.a(mAdapter, options)
            }

            is c_2 -> {
                val transcoder = this.third as Y2.b_2<Drawable, Any>
                transcoder.a(resource, options)
            }

            else -> null
        }
    }

    override fun getRoot(): View {
        // The kind must match the type stored in first, or the cast throws ClassCastException.
        // Kind 0 and values above 14 expect a ConstraintLayout.
        return when (this.kind) {
            1 -> this.first as CoordinatorLayout
            2 -> this.first as LinearLayout
            3 -> this.first as LinearLayout
            4 -> this.first as LinearLayout
            5 -> this.first as LinearLayout
            6 -> this.first as LinearLayout
            7 -> this.first as CardView
            8 -> this.first as ConstraintLayout
            9 -> this.first as LinearLayout
            10 -> this.first as LinearLayout
            11 -> this.first as FrameLayout
            12 -> this.first as LinearLayout
            13 -> this.first as LinearLayout
            14 -> this.first as LinearLayout
            else -> this.first as ConstraintLayout
        }
    }
    fun unblock() {
        synchronized(this) {
            (this.second as AtomicInteger).decrementAndGet()
            // The decrement happens before the check, so an unblock with no matching successful
            // blockIfNeeded still lowers the count and then throws IllegalStateException.
            check((this.second as AtomicInteger).get() >= 0) { "Unbalanced call to unblock() detected." }
        }
    }

    // Counts a block only while the flag is not set
    fun blockIfNeeded(): Boolean {
        synchronized(this) {
            // Returns false with the count unchanged when the flag is set, so only a true result
            // needs a matching unblock.
            if (!(this.third as AtomicBoolean).get()) {
                (this.second as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup): ListItemBinding {
            val root = inflater.inflate(R.layout.list_item, container, false) as LinearLayout
            val itemTitle = q0.a_2.o(R.id.item_title, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_title))
            // Kind 10 makes getRoot cast first to LinearLayout. The title view is kept in third.
            return ListItemBinding(root, 10, root, itemTitle)
        }
    }
}
