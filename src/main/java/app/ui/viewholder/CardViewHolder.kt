package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CardItemBinding
import app.util3.ServiceItemListener

/**
 * Card width (px), span, box title and listener are set at construction and stay fixed for the
 * holder's life.
 */
class CardViewHolder(val binding: CardItemBinding,
                     val itemWidth: Int,
                     val span: Int,
                     boxTitle: String,
                     onEventListener: ServiceItemListener) : RecyclerView.ViewHolder(binding.root) {

    val title = boxTitle
    val eventListener = onEventListener
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)
}
