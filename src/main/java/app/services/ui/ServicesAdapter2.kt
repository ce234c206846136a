/*
 * Binds a list of ServicesPage entries into a RecyclerView using one of three row layouts, chosen
 * by the single viewType property that applies to every position. onCreateViewHolder inflates the
 * layout for that type and checks each required child view by id before wrapping them in a binding
 * and a view holder. onBindViewHolder then dispatches on the holder class and on the runtime
 * subtype of each entry. Callers must set items, the section fields and the lateinit callbacks
 * before the list is laid out, because holders receive them when they are created and click
 * listeners read them when a row is tapped.
 */
package app.services.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.ServiceBannerBinding
import bindings.ServiceItemBinding
import app.databinding.WidgetBinding
import app.click.ImageUtils
import model.room.ServiceFavorite
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.ui.custom.DetikTextView
import app.services.BoxHeaderViewHolder
import app.services.ServiceItemViewHolder
import app.services.ServicesBoxViewHolder

class ServicesAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must call a notify method after
     * replacing it.
     */
    var items: List<ServicesPage> = mutableListOf()


    /**
     * Only handed to ServicesBoxViewHolder in onCreateViewHolder, so a change here reaches only
     * holders created afterwards.
     */
    var showFavorite: Boolean = false

    /**
     * Both section fields may be null; every place that passes them to a holder or listener
     * substitutes an empty string.
     */
    var sectionName: String? = null
    var sectionType: String? = null
    /**
     * Passed only to box holders, at the moment they are created.
     */
    var columnCount: Int = 0

    /**
     * Must be assigned before any holder is created because every branch of onCreateViewHolder
     * reads it. Reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickServiceListener: ServicesAdapter.ServiceClickListener
    /**
     * These four callbacks are read only when the box layout (viewType 2) is created, so they must
     * be set only when that type is used. onAddFavorite is also invoked from box rows in
     * favoriteMode.
     */
    lateinit var onAddFavorite: (ServicesPage) -> Unit
    lateinit var onFullLimitFavorite: () -> Unit
    lateinit var onDeleteFavorite: (Int, ServicesPage) -> Unit
    lateinit var onClick20Detik: () -> Unit
    /**
     * Returned for every position, so all rows of one adapter share a layout: 1 gives
     * ServiceItemViewHolder, 2 gives ServicesBoxViewHolder, and any other value, including the
     * default 0, gives the banner BoxHeaderViewHolder.
     */
    var viewType: Int = 0
    var favoriteMode = false

    override fun getItemViewType(position: Int): Int {
        return viewType
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches first on the holder class and then on the entry's subtype. In the box and header
     * branches, an entry of any other subtype binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ServicesBoxViewHolder -> {
                val service = items[position]
                // Copies the flag at bind time and the click lambdas below use this copy, so
                // toggling favoriteMode affects a row only after it is bound again.
                val favoriteMode = favoriteMode
                val binding = holder.binding
                // A favourite carries a channel, a service or both. If both are non-null, the
                // service block runs second and its icon, title, badge, button state and click
                // listener replace the channel's.
                if (service is ServiceFavorite) {
                    val channel = service.dataChannel
                    if (channel != null) {
                        // The icon is updated only for a non-null URL; otherwise the recycled view
                        // keeps whatever image it had.
                        channel.iconUrl?.let { url ->
                            holder.updateIcon(url)
                        }
                        if (ImageUtils.isNonEmpty(channel.title)) {
                            (binding.titleView as DetikTextView).text = channel.title
                        }
                        holder.setTitleVisible(channel.isNew)
                        holder.updateFavoriteButton(channel.isAddedToFavorite)
                        (binding.container as View).setOnClickListener {
                            // Favourite rows always open their target and ignore favoriteMode.
                            // adapterPosition is read when the row is clicked, not when it is
                            // bound.
                            onClickServiceListener.onChannelClick(channel, sectionName ?: "", holder.adapterPosition)
                        }
                    }
                    val layanan = service.dataService
                    if (layanan != null) {
                        layanan.icon?.let { url ->
                            holder.updateIcon(url)
                        }
                        // Applied after the URL icon, so a non-zero static resource replaces it; 0
                        // leaves the URL icon in place.
                        if (layanan.iconStaticId != 0) {
                            (binding.icon as AppCompatImageView).setImageResource(layanan.iconStaticId)
                        }
                        (binding.titleView as DetikTextView).text = layanan.title
                        holder.setTitleVisible(layanan.isNew)
                        holder.updateFavoriteButton(layanan.isAddedToFavorite)
                        (binding.container as View).setOnClickListener {
                            onClickServiceListener.onServiceClick(layanan, sectionType ?: "", sectionName ?: "", holder.adapterPosition)
                        }
                    }
                }

                if (service is ChannelItem) {
                    // The entry with id "20detik" shows a bundled drawable instead of its URL
                    // icon, and its favourite button is not updated.
                    if (service.id == "20detik") {
                        (binding.icon as AppCompatImageView).setImageResource(R.drawable.img_20detik)
                    } else {
                        service.iconUrl?.let { url ->
                            holder.updateIcon(url)
                        }
                    }
                    if (ImageUtils.isNonEmpty(service.title)) {
                        (binding.titleView as DetikTextView).text = service.title
                    }
                    holder.setTitleVisible(service.isNew)
                    if (service.id != "20detik") {
                        holder.updateFavoriteButton(service.isAddedToFavorite)
                    }
                    (binding.container as View).setOnClickListener {
                        // In favoriteMode a tap adds the entry through onAddFavorite instead of
                        // opening the channel.
                        if (favoriteMode) {
                            onAddFavorite(service)
                        } else {
                            onClickServiceListener.onChannelClick(service, sectionName ?: "", holder.adapterPosition)
                        }
                    }
                }

                // Handled the same way as the service half of a favourite, except that
                // favoriteMode redirects the tap to onAddFavorite.
                if (service is LayananItem) {
                    service.icon?.let { url ->
                        holder.updateIcon(url)
                    }
                    if (service.iconStaticId != 0) {
                        (binding.icon as AppCompatImageView).setImageResource(service.iconStaticId)
                    }
                    (binding.titleView as DetikTextView).text = service.title
                    holder.setTitleVisible(service.isNew)
                    holder.updateFavoriteButton(service.isAddedToFavorite)
                    (binding.container as View).setOnClickListener {
                        if (favoriteMode) {
                            onAddFavorite(service)
                        } else {
                            onClickServiceListener.onServiceClick(service, sectionType ?: "", sectionName ?: "", holder.adapterPosition)
                        }
                    }
                }
            }

            is ServiceItemViewHolder -> {
                // This holder binds itself; it received the listener and section names when it was
                // created.
                holder.bind(items[position])
            }

            is BoxHeaderViewHolder -> {
                val service = items[position]
                // Header rows render only LayananItem entries.
                if (service is LayananItem) {
                    val binding = holder.binding
                    if (ImageUtils.isNonEmpty(service.icon)) {
                        ImageUtils.loadImageWithPlaceholder(holder.itemView.context, binding.icon, service.icon, R.drawable.placeholder_detik)
                    }
                    (binding.button as Button).text = service.cta_text
                    (binding.title as DetikTextView).text = service.title
                    // The whole row and its button report the same click with identical arguments.
                    holder.itemView.setOnClickListener {
                        onClickServiceListener.onServiceClick(service, sectionType ?: "", sectionName ?: "", holder.adapterPosition)
                    }
                    binding.button.setOnClickListener {
                        onClickServiceListener.onServiceClick(service, sectionType ?: "", sectionName ?: "", holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Each layout is checked view by view, and missingId always holds the id currently being
     * looked up, so the exception names the first absent view. For example, if tv_new is missing
     * from item_service_box, the message carries that id's resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 1) {
            if (viewType != 2) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_banner, parent, false)
                var missingId = R.id.btn_action
                val button = view.findViewById<Button>(R.id.btn_action)
                if (button != null) {
                    // The cast requires the banner layout's root to be a LinearLayout; any other
                    // root throws ClassCastException.
                    val layout = view as LinearLayout
                    missingId = R.id.iv_banner
                    val image = view.findViewById<ImageView>(R.id.iv_banner)
                    if (image != null) {
                        missingId = R.id.tv_title_banner
                        val title = view.findViewById<DetikTextView>(R.id.tv_title_banner)
                        if (title != null) {
                            val binding = ServiceBannerBinding(layout, button, image, title, 9)
                            return BoxHeaderViewHolder(binding, onClickServiceListener, sectionName ?: "", sectionType ?: "")
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_box, parent, false)
            var missingId = R.id.btn_favorite
            val button = view.findViewById<AppCompatImageButton>(R.id.btn_favorite)
            if (button != null) {
                // The box layout's root must be a ConstraintLayout for this cast to succeed.
                val layout = view as ConstraintLayout
                missingId = R.id.iv_icon
                val icon = view.findViewById<AppCompatImageView>(R.id.iv_icon)
                if (icon != null) {
                    missingId = R.id.iv_icon_container
                    // The icon container must exist, even though it is not passed to the binding.
                    if (view.findViewById<RelativeLayout>(R.id.iv_icon_container) != null) {
                        missingId = R.id.layout_container
                        val container = view.findViewById<View>(R.id.layout_container)
                        if (container != null) {
                            missingId = R.id.tv_new
                            val newLabel = view.findViewById<DetikTextView>(R.id.tv_new)
                            if (newLabel != null) {
                                missingId = R.id.tv_title
                                val title = view.findViewById<DetikTextView>(R.id.tv_title)
                                if (title != null) {
                                    val binding = ServiceItemBinding(layout, button, icon, container, newLabel, title, 3)
                                    // The section values and callbacks are evaluated here, so each
                                    // holder gets the values current at its own creation.
                                    return ServicesBoxViewHolder(
                                        binding,
                                        showFavorite,
                                        sectionName ?: "",
                                        sectionType ?: "",
                                        columnCount,
                                        onClickServiceListener,
                                        onAddFavorite,
                                        onFullLimitFavorite,
                                        onDeleteFavorite,
                                        onClick20Detik
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val binding = WidgetBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ServiceItemViewHolder(binding, onClickServiceListener, sectionName ?: "", sectionType ?: "")
    }

}
