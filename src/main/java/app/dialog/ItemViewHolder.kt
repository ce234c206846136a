/*
 * Holds a data binding whose store view must be a LinearLayout, plus its
 * ForYouAdapter.ForYouListener.
 */
package app.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DataHolder
import app.foryou.ForYouAdapter

class ItemViewHolder(val binding: DataHolder, val itemListener : ForYouAdapter.ForYouListener) : RecyclerView.ViewHolder(binding.store as LinearLayout)
