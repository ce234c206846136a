/*
 * Displays service pages in a RecyclerView, passing data rows to ServiceItemViewHolder.bind and
 * drawing three animated placeholders when the list is empty. services and onServiceClickListener
 * are lateinit: services must be assigned before the RecyclerView calls getItemCount, and the
 * listener before the first holder is created. Placeholder rows fetch preferences through the
 * application component, read a stored phone width and size themselves to a fraction of it.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetBinding
import app.services.ui.ServicesAdapter.ServiceClickListener
import app.services.ServiceItemViewHolder
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.services.ServicesPage

class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Placeholder width fraction: a stored width of 1080 gives roughly 930 px.
     */
    private val screenDensity: Double = 0.8611111111111112
    lateinit var services: List<ServicesPage>
    lateinit var onServiceClickListener: ServiceClickListener
    var listTitle: String? = null
    var listSubtitle: String? = null
    // Three placeholder items are shown while no services are loaded
    override fun getItemCount(): Int = if (services.isNotEmpty()) services.size else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serviceViewHolder = holder as ServiceItemViewHolder
        val isServices = services.isNotEmpty()
        if (isServices) {
            val item = services[position]
            serviceViewHolder.bind(item)
        } else {
            // The application context is cast to DetikApp to reach appComponent, whose
            // userStoreProvider supplies the preferences assigned to the holder.
            val preferenceStore = serviceViewHolder.itemView.context.applicationContext as DetikApp
            serviceViewHolder.preferencesHelper = preferenceStore.appComponent.userStoreProvider.get()
            val binding = serviceViewHolder.binding
            (binding.payload as View).visibility = View.GONE
            (binding.target as View).apply {
                visibility = View.VISIBLE
                startAnimation(serviceViewHolder.animation)
            }
            // Placeholder width is derived from the stored screen width
            val screenWidthPerItem = (serviceViewHolder.preferencesHelper.prefs.getInt("PHONE_WIDTH", 0) * screenDensity).toInt()
            // The existing layout params are changed in place and set back on the view; if
            // PHONE_WIDTH was never stored, getInt returns 0 and the placeholder width becomes 0.
            val layoutParam = serviceViewHolder.itemView.layoutParams
            layoutParam.width = screenWidthPerItem
            serviceViewHolder.itemView.layoutParams = layoutParam
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WidgetBinding.inflate(LayoutInflater.from(parent.context), parent)
        // A null listTitle or listSubtitle reaches the holder as an empty string.
        return ServiceItemViewHolder(binding, onServiceClickListener, listTitle ?: "", listSubtitle ?: "")
    }
}
