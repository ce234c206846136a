/*
 * Holds an ActivityCommentLiveBinding with the shorts list, the shorts listener and a scroll
 * animation. Unlike the grid holder, its fields are plain Kotlin properties with getters.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import layouts.ActivityCommentLiveBinding
import app.util3.ShortsListener
import org.pelsatra.rss.data.model.pojo.DataShorts

class ShortsViewHolder(val binding: ActivityCommentLiveBinding, listener: ShortsListener, listShorts: ArrayList<DataShorts>) : RecyclerView.ViewHolder(binding.root) {
    val items = listShorts
    val listener = listener
    val animation: Animation = AnimationUtils.loadAnimation(
        itemView.context,
        R.anim.scroll
    )
}
