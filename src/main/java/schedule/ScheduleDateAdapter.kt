package schedule

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.R

/**
 * The schedule sheet's strip of days. dates holds the day labels; selectDate marks one of them,
 * and a tap hands the day's position to listener.
 */
class ScheduleDateAdapter : RecyclerView.Adapter<ScheduleDateAdapter.DateHolder>() {

    data class ScheduleDateItem(val label: String, val selected: Boolean)

    var dates: List<String> = emptyList()
    var items: List<ScheduleDateItem> = emptyList()
    var listener: ((Int) -> Unit)? = null

    class DateHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** Shows the labels of dates with the day at position marked. */
    fun selectDate(position: Int) {
        items = dates.mapIndexed { index, date -> ScheduleDateItem(date, index == position) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder =
        DateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_date, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        holder.label.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.label.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition) }
    }
}
