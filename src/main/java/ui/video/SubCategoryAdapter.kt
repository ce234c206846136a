/*
 * Shows a list of SubCategory entries as rows holding a name, and on tap passes the entry to the
 * listener as a category or as a program, chosen by its runtime type. Each row is inflated from a
 * layout, and two child views must be present before an ItemBinding is built; if one is absent,
 * creation throws with that view's resource name.
 */
package ui.video

import app.repository.ItemBinding
import app.ui.dialog.CategoryVideoSheet.CategoryVideoListener
import app.view.ViewFinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.data.model.item.video.SubCategory
import org.pelsatra.rss.data.model.pojo.DataCategoryVideo
import org.pelsatra.rss.data.model.pojo.DataProgramVideo

class SubCategoryAdapter(
    private val subCategories: List<SubCategory>,
    listener: CategoryVideoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's listener is exposed under the SubCategoryClickListener type, and
     * onBindViewHolder calls its two callbacks through this field.
     */
    val listener: SubCategoryClickListener = listener

    /**
     * Has one callback for each kind of entry, so the receiver gets the concrete data type and
     * needs no cast.
     */
    interface SubCategoryClickListener {
        fun onCategoryClicked(category: DataCategoryVideo)
        fun onProgramClicked(program: DataProgramVideo)
    }

    class SubCategoryViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The view is inflated against the parent without attaching it, because RecyclerView
         * attaches item views itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(2131558634, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131362065
        val nameView = ViewFinder.findChild(2131362065, view) as TextView?
        if (nameView != null) {
            // missingId moves forward before each lookup, so the exception names the first view
            // that is absent.
            missingId = 2131363115
            if (ViewFinder.findChild<android.view.View>(2131363115, view) != null) {
                val layout = view as LinearLayout
                val binding = ItemBinding(layout, nameView, 4)
                return SubCategoryViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = subCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns SubCategoryViewHolder.
        val viewHolder = holder as SubCategoryViewHolder
        val subCategory = subCategories[position]
        val isCategory = subCategory is DataCategoryVideo

        if (isCategory) {
            val category = subCategory
            (viewHolder.binding.spec as TextView).text = category.name
            // The click listener is set again on every bind and replaces the one left by the item
            // this recycled view showed before.
            holder.itemView.setOnClickListener {
                listener.onCategoryClicked(category)
            }
        }

        // This is checked separately from the category case, so an entry matching both types ends
        // up with the program's text and click action.
        if (subCategory is DataProgramVideo) {
            val program = subCategory
            (viewHolder.binding.spec as TextView).text = program.name
            holder.itemView.setOnClickListener {
                listener.onProgramClicked(program)
            }
        }
    }


}
