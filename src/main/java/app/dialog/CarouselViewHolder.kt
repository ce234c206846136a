/*
 * Holds a widget binding whose host must be a LinearLayout, plus a TrendingKeywordAdapter created
 * from the given result listener.
 */
package app.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetBinding
import app.search.TrendingKeywordAdapter
import app.util3.ResultListener

class CarouselViewHolder(val binding: WidgetBinding, resultListener : ResultListener)
    : RecyclerView.ViewHolder(binding.host as LinearLayout)
{
    val controller = TrendingKeywordAdapter(resultListener)

}
