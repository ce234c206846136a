/*
 * Binds a VerticalVideo box whose look depends on the layoutType fixed at construction. An empty
 * box is hidden and collapsed; any other box is restored to full width and styled by type, and
 * then its items go to a nested ShortsAdapter. The adapter and its listener are set once, and bind
 * only refreshes the items.
 */
package app.ui.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.click.ViewHelpers
import app.databinding.ScreenBinding
import app.decoration.SpacingItemDecoration
import app.home.adapter.ShortsAdapter
import app.util3.ShortsListener
import org.pelsatra.rss.data.model.item.explore.VerticalVideo

class VerticalVideoViewHolder(
    val binding: ScreenBinding,
    val layoutType: Int,
    onVideoListener: ShortsListener
) : RecyclerView.ViewHolder(binding.rootView) {

    val adapter: ShortsAdapter = ShortsAdapter()
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)

    init {
        adapter.onVideoListener = onVideoListener
    }

    fun bind(data: VerticalVideo) {
        if (data.items.isEmpty()) {
            itemView.visibility = View.GONE
            ViewHelpers.setFixedLayoutParams(itemView, 0, 0)

        } else {
            itemView.visibility = View.VISIBLE
            // Resets the size because a recycled holder may have been collapsed to zero by an
            // earlier empty box.
            ViewHelpers.setFixedLayoutParams(itemView, MATCH_PARENT, WRAP_CONTENT)

            // Types 1, 2 and 3 each have their own branch, and any other value leaves the
            // background, text area and buttons as inflated. Type 1, for example, makes the
            // background transparent, hides the text area and send button, and sets the back
            // button's bottom margin to zero.
            if (layoutType == 2) binding.rootView.setBackgroundColor(Color.TRANSPARENT)

            if (layoutType == 1) {
                binding.rootView.setBackgroundColor(Color.TRANSPARENT)
                binding.editTextArea.visibility = View.GONE
                binding.btnSend.visibility = View.GONE
                binding.btnBack.apply {
                    val itemMargin = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.bottomMargin = 0
                    }
                    this.layoutParams = itemMargin
                }
            }

            if (layoutType == 3) {
                binding.editTextArea.visibility = View.VISIBLE

                binding.btnBack.apply {
                    val itemMargin = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.bottomMargin = 0
                    }
                    this.layoutParams = itemMargin
                }

                binding.editTextArea.apply {
                    val itemMargin = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = 0
                    }
                    this.layoutParams = itemMargin
                }
            }

            // The cast throws if the binding's recyclerView is not a RecyclerView. The decoration
            // is added only once so that rebinding does not stack the spacing.
            with(binding.recyclerView as RecyclerView) {
                this.setHasFixedSize(true)
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(itemView.context, R.dimen.padding_default))
                }
                adapter = this@VerticalVideoViewHolder.adapter.apply {
                    setItems(data.items, data.isMiniShorts)

                }
            }

        }
    }
}
