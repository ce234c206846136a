package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ItemClickListener
import org.pelsatra.rss.R

/**
 * The list of regional locations (the regional list screen and the regional box's location
 * dialog): one row a name; a click hands its position to [listener].
 */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    var items: List<String>? = null
    var listener: ItemClickListener? = null

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById<TextView>(R.id.location_name)!!
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_location, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.nameText.text = items!![position]
        holder.itemView.setOnClickListener { v -> listener?.onItemClick(holder.bindingAdapterPosition, v) }
    }
}
