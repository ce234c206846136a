/*
 * Holds a card-item binding, the box title and a service item listener; the binding's root must be
 * a MaterialCardView.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding
import app.util3.ServiceItemListener
import com.google.android.material.card.MaterialCardView

class BoxViewHolder(
    val binding: CardItemBinding,
    val boxTitle : String,
    val onEventListener: ServiceItemListener): RecyclerView.ViewHolder(binding.root as MaterialCardView)
