/*
 * Keeps one mixed list of rows and renders each by its class. getItemViewType maps TitlePage to 0,
 * FilterShorts to 1 and anything else to 2; onCreateViewHolder builds the matching holder;
 * onBindViewHolder picks a branch by holder class and casts items[position] to the matching model.
 * Chip selection lives only in FilterShorts.selectedPosition, so a tap changes nothing on screen
 * until the caller updates it and rebinds.
 */
package app.ui.panel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DataHolder
import app.util3.ShortsListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.index_list.FilterShorts
import app.home.adapter.ShortsAdapter as ShortsGridAdapter

/**
 * The rows of the flash index, as IndexShortPresenter.buildShortsList lays them out: its title
 * (TitlePage), the tab chips (FilterShorts, the selected one filled) and the videos of the tab
 * (VerticalVideo, a two-column grid). A tapped tab goes to [onFilterSelected] with its name and
 * index, a tapped video to [listener].
 */
class ShortsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every element that is neither a TitlePage nor a FilterShorts must be a VerticalVideo, since
     * binding casts it to one. After replacing or changing the list, the caller must notify the
     * adapter.
     */
    var items: ArrayList<Any> = arrayListOf()
    var listener: ShortsListener? = null
    var actionHandler: ActionListEventHandler? = null
    var onFilterSelected: ((String, Int) -> Unit)? = null

    private class TitleHolder(val binding: DataHolder) : RecyclerView.ViewHolder(binding.root)
    private class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chips: LinearLayout = view.findViewById<LinearLayout>(R.id.index_short_filters)!!
    }
    private class VideoHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list) {
        /**
         * Each video holder owns one grid adapter for its whole life; later binds only swap that
         * adapter's items.
         */
        val adapter = ShortsGridAdapter()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TitlePage -> 0
        is FilterShorts -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TitleHolder(DataHolder.inflate(inflater, parent))
            1 -> FilterHolder(inflater.inflate(R.layout.item_index_short_filters, parent, false))
            else -> {
                // The grid is built in code rather than inflated; its height wraps the rows it
                // holds.
                val list = RecyclerView(parent.context)
                list.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                list.layoutManager = GridLayoutManager(parent.context, 2)
                // Turning off nested scrolling lets flings pass to the outer list instead of the
                // inner grid.
                list.isNestedScrollingEnabled = false
                VideoHolder(list).also { it.list.adapter = it.adapter }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> (holder.binding.manager as TextView).text = (items[position] as TitlePage).titlePage
            is FilterHolder -> {
                val filters = items[position] as FilterShorts
                // A recycled holder still holds the chips of its previous bind, so they are
                // cleared first or chips would pile up.
                holder.chips.removeAllViews()
                filters.listType.forEachIndexed { index, name ->
                    val chip = TextView(holder.itemView.context)
                    // For example, with listType ["A", "B"] and selectedPosition 1, "B" gets white
                    // text on #E65100 and "A" gets #424242 text on #EEEEEE.
                    val selected = index == filters.selectedPosition
                    chip.text = name
                    // Padding and the margin below are raw pixels, so chips look smaller on denser
                    // screens.
                    chip.setPadding(24, 12, 24, 12)
                    chip.setTextColor(if (selected) Color.WHITE else Color.parseColor("#424242"))
                    chip.setBackgroundColor(if (selected) Color.parseColor("#E65100") else Color.parseColor("#EEEEEE"))
                    chip.setOnClickListener { onFilterSelected?.invoke(name, index) }
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.marginEnd = 16
                    holder.chips.addView(chip, params)
                }
            }
            is VideoHolder -> {
                val video = items[position] as VerticalVideo
                // A null listener leaves the grid with whatever listener it already had.
                listener?.let { holder.adapter.onVideoListener = it }
                holder.adapter.setItems(video.items, false)
            }
        }
    }
}
