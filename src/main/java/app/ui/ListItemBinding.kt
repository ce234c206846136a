/*
 * Packs three roles into one class, and the meaning of the untyped first, second and third fields
 * depends on the constructor used. It serves as a view binding whose root type is picked by kind,
 * as a Glide transcoder that routes BitmapDrawable and GifDrawable to two inner transcoders, and
 * as a block counter guarded by a flag. The companion inflate methods build binding instances for
 * two layouts. Each role casts the fields to the types it expects, so an instance used in the
 * wrong role fails with ClassCastException.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import androidx.viewbinding.ViewBindings
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ListItemBinding : ViewBinding, ResourceTranscoder<Drawable, Any> {
    /**
     * Selects the cast in getRoot; 0 comes from the counter constructor and 18 from the
     * no-argument one.
     */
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
     * Sets up the block counter: first holds the view, second the count starting at 0, and third
     * the flag starting false.
     */
    constructor(view: Any) {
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

    /**
     * For transcoding, first must be a BitmapPool, second a Bitmap transcoder and third a Drawable
     * transcoder; a bitmap is wrapped in a pooled BitmapResource, a GIF is passed on unchanged,
     * and any other drawable yields null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<Any>? {
        return when (val drawable = resource.get()) {
            is BitmapDrawable -> {
                val mAdapter = BitmapResource.obtain(drawable.bitmap, this.first as BitmapPool)
                val transcoder = this.second as ResourceTranscoder<Bitmap, Any>
                transcoder.transcode(mAdapter!!, options)
            }

            is GifDrawable -> {
                val transcoder = this.third as ResourceTranscoder<Drawable, Any>
                transcoder.transcode(resource, options)
            }

            else -> null
        }
    }

    override fun getRoot(): View {
        // Kinds 1 to 14 each fix the type of the root, and all others fall to ConstraintLayout;
        // for example, inflate(inflater, container) builds kind 10 with a LinearLayout root, which
        // matches branch 10.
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
    /**
     * Undoes one counted block under the same monitor as blockIfNeeded; more unblock calls than
     * successful blocks push the count below zero, and check then throws IllegalStateException.
     */
    fun unblock() {
        synchronized(this) {
            (this.second as AtomicInteger).decrementAndGet()
            check((this.second as AtomicInteger).get() >= 0) { "Unbalanced call to unblock() detected." }
        }
    }

    // Counts a block only while the flag is not set
    fun blockIfNeeded(): Boolean {
        // A true result means the count went up and must be matched by one unblock; false means
        // the flag was set and nothing changed.
        synchronized(this) {
            if (!(this.third as AtomicBoolean).get()) {
                (this.second as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }
    companion object {
        /**
         * Inflates list_item without attaching it to container, stores the root in both first and
         * second and the required item_title view in third; a missing item_title throws with its
         * resource name.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup): ListItemBinding {
            val root = inflater.inflate(R.layout.list_item, container, false) as LinearLayout
            val itemTitle = ViewBindings.findChildViewById<View>(root, R.id.item_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_title))
            return ListItemBinding(root, 10, root, itemTitle)
        }

        /**
         * The landing list screen (activity_news_list_landing, kind 2): the fragment container in
         * second and the toolbar in third.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListItemBinding {
            // Inflated with no parent, so the caller must attach the root; if either view is
            // missing, it throws with that view's resource name.
            val root = inflater.inflate(R.layout.activity_news_list_landing, null, false) as LinearLayout
            val container = ViewBindings.findChildViewById<View>(root, R.id.landing_container)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.landing_container))
            val toolbar = ViewBindings.findChildViewById<View>(root, R.id.landing_toolbar) as Toolbar?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.landing_toolbar))
            return ListItemBinding(root, 2, container, toolbar)
        }
    }
}
