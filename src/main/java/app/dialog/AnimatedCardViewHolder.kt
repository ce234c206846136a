package app.dialog

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import layouts.ActivityCommentLiveBinding

/**
 * A recommendation card (variant 9 of the shared binding), or its skeleton while the list is
 * empty; listener opens the clicked card and onShowingListener reports each card shown.
 */
class AnimatedCardViewHolder(
    val binding: ActivityCommentLiveBinding,
    val listener: RecommendationClickListener,
    val onShowingListener: ItemListenerDelegate,
) : RecyclerView.ViewHolder(binding.root) {
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)
}
