package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.ResultListener
import model.room.SearchHistory
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.search.SearchHistoryData
import org.pelsatra.rss.data.model.item.search.SearchHistoryPage
import org.pelsatra.rss.data.model.item.search.TopKeywordSearchData

/**
 * The keyword list of the search screen: one section a page, each a title over its rows. The
 * trending section lists the ranked keywords; the history section lists the past searches, each
 * with a delete button. A section with no rows is hidden. A trending keyword reaches [listener] as
 * onResult(position, keyword, false), a past search as onResult(position, keyword, true), and a
 * delete as onError(id of the history row).
 */
class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SectionHolder>() {

    lateinit var listener: ResultListener
    var pages: List<SearchHistoryPage> = emptyList()

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.section_title)!!
        val list: RecyclerView = view.findViewById<RecyclerView>(R.id.section_list)!!
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_section, parent, false)
        return SectionHolder(view).apply { list.layoutManager = LinearLayoutManager(parent.context) }
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        when (val page = pages[position]) {
            is TopKeywordSearchData -> {
                holder.title.text = page.title
                holder.list.adapter = TrendingKeywordAdapter(listener).apply { keywords = page.items }
                holder.itemView.visibility = if (page.items.isEmpty()) View.GONE else View.VISIBLE
            }
            is SearchHistoryData -> {
                holder.title.text = page.title
                holder.list.adapter = HistoryRowAdapter(page.items, listener)
                holder.itemView.visibility = if (page.items.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    private class HistoryRowAdapter(
        private val items: List<SearchHistory>,
        private val listener: ResultListener
    ) : RecyclerView.Adapter<HistoryRowAdapter.RowHolder>() {

        class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val keyword: TextView = view.findViewById<TextView>(R.id.history_keyword)!!
            val delete: ImageView = view.findViewById<ImageView>(R.id.history_delete)!!
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val history = items[position]
            holder.keyword.text = history.keyword
            holder.keyword.setOnClickListener {
                val keyword = history.keyword ?: return@setOnClickListener
                listener.onResult(holder.bindingAdapterPosition, keyword, true)
            }
            holder.delete.setOnClickListener { listener.onError(history.id) }
        }
    }
}
