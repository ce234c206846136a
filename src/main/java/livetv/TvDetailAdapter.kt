/*
 * Fills item_tv_channel rows from a LiveTv list set by the caller, showing each channel's image,
 * name and program name, and passes the channel of a tapped row to onItemClick.
 */
package livetv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.LiveTv

/**
 * The other live channels in the live TV screen's drawer: image, name and current program. A tap
 * hands the channel to onItemClick.
 */
class TvDetailAdapter : RecyclerView.Adapter<TvDetailAdapter.ChannelHolder>() {

    /**
     * Assigning a new list does not notify the view, so the caller has to notify after setting it.
     */
    var items: List<LiveTv> = emptyList()
    /**
     * While null, taps do nothing; the callback's return value is ignored.
     */
    var onItemClick: ((LiveTv) -> Any?)? = null

    class ChannelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.tv_channel_item_image)!!
        val name: TextView = view.findViewById(R.id.tv_channel_item_name)!!
        val program: TextView = view.findViewById(R.id.tv_channel_item_program)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder =
        ChannelHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tv_channel, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
        val tv = items[position]
        ImageUtils.loadImageWithPlaceholder(holder.itemView.context, holder.image, tv.image, R.drawable.ph_4x3)
        holder.name.text = tv.tv
        // A null program shows as empty text, so a recycled row never keeps the previous channel's
        // program.
        holder.program.text = tv.schedule.programName ?: ""
        // Set again on every bind so that a recycled row reports the channel it now shows.
        holder.itemView.setOnClickListener { onItemClick?.invoke(tv) }
    }
}
