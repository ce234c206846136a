package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ResultListener
import model.room.SearchHistory

/**
 * The search-history keywords: the first three, or all of them once showAll is set. Tapping a
 * keyword reports its position to listener; onDelete is what clearing the box runs.
 */
class HistoryItemAdapter(val listener: ResultListener) : RecyclerView.Adapter<HistoryItemAdapter.KeywordHolder>() {
    val items: ArrayList<SearchHistory> = ArrayList()
    @JvmField
    var showAll = false
    var onDelete: (() -> Unit)? = null

    class KeywordHolder(val keyword: TextView) : RecyclerView.ViewHolder(keyword)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (showAll) items.size else minOf(items.size, 3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordHolder =
        KeywordHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: KeywordHolder, position: Int) {
        val keyword = items[position].keyword.orEmpty()
        holder.keyword.text = keyword
        holder.keyword.setOnClickListener { listener.onResult(holder.bindingAdapterPosition, keyword, true) }
    }
}
