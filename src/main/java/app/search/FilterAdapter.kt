package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.R

/**
 * The video tab's tab chips. The chip at selectedPosition starts selected. A tap on "Flash" goes
 * to listener.onFilterCleared and keeps the selection; any other chip becomes the selected one and
 * goes to listener.onFilterSelected.
 */
class FilterAdapter(
    val listType: List<String>,
    var selectedPosition: Int,
    @JvmField val listener: OnFilterClickListener
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    interface OnFilterClickListener {
        fun onFilterCleared()
        fun onFilterSelected(position: Int, name: String)
    }

    /** The chips' containers and labels as bound, so a choice can reset the others' look. */
    @JvmField val filterContainers = ArrayList<LinearLayout>()
    @JvmField val keywordViews = ArrayList<TextView>()

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view as LinearLayout
        val keyword: TextView = view.findViewById(R.id.video_filter_keyword)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_filter, parent, false))

    override fun getItemCount(): Int = listType.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val name = listType[position]
        if (holder.container !in filterContainers) filterContainers.add(holder.container)
        if (holder.keyword !in keywordViews) keywordViews.add(holder.keyword)
        holder.keyword.text = name
        val selected = position == selectedPosition
        holder.container.setBackgroundResource(if (selected) R.drawable.video_filter_active else R.drawable.video_filter_inactive)
        holder.keyword.setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0xFF212121.toInt())
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (name == "Flash") {
                listener.onFilterCleared()
            } else {
                val previous = selectedPosition
                selectedPosition = at
                notifyItemChanged(previous)
                notifyItemChanged(at)
                listener.onFilterSelected(at, name)
            }
        }
    }

    /** The video tab's header builds it from its SliderVideo and holder. */
    constructor(video: org.pelsatra.rss.data.model.item.video.SliderVideo, holder: app.dialog.FilterHeaderViewHolder) :
        this(video.listType, video.selectedPosition, app.dialog.FilterListener(holder))

    override fun onViewAttachedToWindow(holder: FilterViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.container !in filterContainers) {
            filterContainers.add(holder.container)
            keywordViews.add(holder.keyword)
        }
    }
}
