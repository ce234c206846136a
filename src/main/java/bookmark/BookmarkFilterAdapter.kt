/*
 * Shows each keyword of a fixed list as one row in a RecyclerView. All rows share the same look:
 * an active background with white text when items is non-empty, and an inactive background with
 * gray text when it is empty.
 */
package bookmark

import android.graphics.Color
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListItemBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.bookmark.BookmarkActivity

/**
 * Adapter for list of keywords used in RecyclerView.
 */
class BookmarkFilterAdapter(keywords: List<String?>, listener: BookmarkActivity.FilterListener) : RecyclerView.Adapter<BookmarkFilterAdapter.KeywordViewHolder>() {

    val keywords: List<String?>
    /**
     * Only the emptiness of this list is read. Because assigning it triggers no refresh, the
     * caller must rebind the rows afterwards.
     */
    var items: List<RssDaoItem?> = emptyList()

    /**
     * View Holder.
     */
    class KeywordViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)

    init {
        this.keywords = keywords
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return KeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = keywords[position]
        with(holder) {
            val root = binding.root
            // The list_item binding keeps its title view in third.
            val flag = binding.third as TextView
            val context = itemView.context
            // The check is made per adapter, not per keyword, so every row switches style
            // together.
            if (items.isNotEmpty()) {
                root.setBackgroundResource(R.drawable.background_button_bookmark_active)
                flag.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                root.setBackgroundResource(R.drawable.background_button_bookmark_inactive)
                flag.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            }
            // A null keyword leaves the row's text empty.
            flag.text = keyword

        }
    }

    /**
     * The row count follows keywords only, regardless of items.
     */
    override fun getItemCount() = keywords.size

}
