/*
 * Shows trending search keywords as a ranked list, with each row held by a ListenerViewHolder that
 * carries the ResultListener passed in. Rows are numbered from #1, the first three carry an icon,
 * and keyword taps go through DispatchClickListener.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.databinding.ItemTrendingKeywordBinding
import app.dialog.ListenerViewHolder
import app.util3.ResultListener
import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch

class TrendingKeywordAdapter(private val  listener: ResultListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter itself, so the caller must refresh the view
     * after setting it.
     */
    var keywords: List<TrendingTopKeywordSearch> = emptyList()

    override fun getItemCount(): Int {
        return keywords.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This cast holds because onCreateViewHolder only ever creates ListenerViewHolder.
        val holder: ListenerViewHolder = holder as ListenerViewHolder
        val trendData = keywords[position]

        val binding = holder.binding

        // Rank is the adapter position plus one, so position 0 shows "#1".
        binding.rankView.text = "#${holder.bindingAdapterPosition + 1}"
        binding.keywordView.text = trendData.keyword

        // only the top three keywords show the icon
        if (holder.bindingAdapterPosition < 3) {
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }

        binding.keywordView.setOnClickListener(DispatchClickListener(trendData, holder, 6))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ListenerViewHolder(
            ItemTrendingKeywordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }
}
