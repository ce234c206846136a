/*
 * Lists LayananItem entries as fixed-width rows with an icon. onCreateViewHolder inflates the row
 * and requires its image child. onBindViewHolder injects repositories from the application
 * component into the PromoViewHolder, sizes the row from a stored phone width, loads the icon and
 * attaches an ItemClickHandler that forwards clicks to listener.
 */
package app.services2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import animation.Holder
import app.click.ImageUtils
import app.view.ViewFinder
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.LayananItem

class ServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Both the list and its entries may be null; a null list shows zero rows, and a null entry is
     * skipped during binding.
     */
    var items: List<LayananItem?>? = null
    /**
     * Read at bind time, so rows bound while it is null get no click handler, and a later
     * assignment reaches only rows bound afterwards.
     */
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return if(items!=null) items!!.size else 0
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, item: LayananItem, position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PromoViewHolder){
            return
        }
        if(items==null)
            return

        val item = items!![position]
        if(item!=null) {
            // Dependencies are reassigned on every bind, so ItemClickHandler can rely on them once
            // a row is bound; the application context must be a DetikApp.
            val component = (holder.itemView.context.applicationContext as DetikApp).appComponent
            holder.mDataManager = component.sessionRepositoryProvider.get()
            holder.firebaseAnalyticsHelper = component.newRecommendationLoader()
            holder.accountRepository = component.commentRepository
            holder.item = item

            // items take this share of the stored phone width
            val width = (holder.mDataManager.prefs.prefs.getInt("PHONE_WIDTH", 0) * 0.8611111111111112).toInt()
            // With a stored PHONE_WIDTH of 1080 the row becomes 930 wide (1080 × 0.8611…,
            // truncated); with no stored value the width is 0.
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = width
            holder.itemView.layoutParams = layoutParams
            // Only an icon that ImageUtils.isNonEmpty accepts is loaded; otherwise the ImageView
            // is left untouched.
            if (ImageUtils.isNonEmpty(item.icon))
                ImageUtils.loadImageWithPlaceholder(
                    holder.itemView.context,
                    holder.binding.secondary as ImageView,
                    item.icon,
                    2131230829
                )

            if(listener!=null)
                holder.itemView.setOnClickListener(
                    ItemClickHandler(
                        holder,
                        listener!!,
                        position
                    )
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558688, parent, false)
        // The image view is the only required child; if it is missing, the exception names its
        // resource.
        val image = ViewFinder.findChildViewById(2131362510, view) as ImageView?
        if (image == null) {
            val resourceName = view.resources.getResourceName(2131362510)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val holder = Holder(view as ConstraintLayout, image, 8)
        val viewHolder = PromoViewHolder(holder)
        return viewHolder
    }
}
