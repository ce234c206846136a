/*
 * Keeps a HeaderBinding2 whose rootView is the item root, along with the shorts list, the shorts
 * listener and a scroll animation.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.HeaderBinding2
import app.util3.ShortsListener
import org.pelsatra.rss.data.model.pojo.DataShorts

class ShortsGridViewHolder(val binding: HeaderBinding2, listener: ShortsListener, listShorts: ArrayList<DataShorts>) : RecyclerView.ViewHolder(binding.rootView){
    /**
     * JvmField exposes items and listener to Java as plain public fields, without getters.
     */
    @JvmField
    val items = listShorts
    @JvmField
    val listener = listener
    val animation: Animation = AnimationUtils.loadAnimation(
        itemView.context,
        R.anim.scroll
    )
}
