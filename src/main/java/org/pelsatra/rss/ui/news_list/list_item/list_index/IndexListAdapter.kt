/*
 * Shows a mixed news index list in a RecyclerView, with one row layout for each of five item
 * classes held in a single untyped list. getItemViewType maps the item's class to a number from 1
 * to 5, and onCreateViewHolder builds the matching holder for that number. onBindViewHolder then
 * chooses its branch from the holder's class and casts the item at that position to the class that
 * number stands for. The listener properties and sourceName are read only when a holder is
 * created, so they must be set before the list is shown.
 */
package org.pelsatra.rss.ui.news_list.list_item.list_index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.holder.ItemClickListener
import app.databinding.CardItemBinding
import app.databinding.CropEditorBinding
import app.databinding.NewsItemBinding
import app.databinding.DataHolder
import eventclicks.EventItemClickListener
import app.util3.ServiceItemListener
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.click.ImageUtils
import app.repository.ItemBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.explore.Popular
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.item.index_list.IndexListPage
import app.helper.AppConstants
import images.ImageUrls
import app.viewutil.DimensionUtils
import app.dialog.BoxViewHolder
import app.dialog.KolomViewHolder
import app.dialog.ListIndexViewHolder
import app.dialog.ListIndexViewHolder2
import app.dialog.MultiClickListener
import app.dialog.SimpleViewHolder
import app.view.ViewFinder
import app.dispatch.ViewInflater

/**
 * Adapter untuk daftar indeks berita, mengelola berbagai tipe tampilan.
 * Mendukung TitlePage, Kolom, Event, Popular, dan EventService.
 */
class IndexListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter reads this list by position and never notifies itself, so whoever changes it
     * must call the matching notify method. Each entry should be one of the five mapped classes.
     */
    var items: ArrayList<Any> = ArrayList()
    /**
     * This is a lateinit property, so it is read only when creating a type 3 holder. Creating one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onEventListener: ServiceItemListener
    /**
     * Passed to the holders for types 2, 4 and 5 when they are created. It must be assigned before
     * any of those rows is inflated.
     */
    lateinit var onIndexListListener: OnIndexListListener
    /**
     * Read once for each BoxViewHolder when it is created, with null replaced by an empty string.
     * Changing it later does not affect holders that already exist.
     */
    var sourceName: String? = null

    /** Listener untuk event klik pada indeks dan item. */
    interface OnIndexListListener {
        fun onItemClicked(item: RssDaoItem?, position: Int)
        fun onIndexClicked(index: Int, name: String)
        fun onEventClick(service: LayananItem?, title: String, url: String ,position: Int)
    }

    /**
     * The returned numbers must match the branches in onCreateViewHolder. Any other class also
     * maps to 1, and binding then casts that item to TitlePage.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TitlePage -> 1
        is Kolom -> 2
        is Event -> 3
        is Popular -> 4
        is EventService -> 5
        else -> 1
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen from the holder's class rather than from the view type. This works
        // only because each view type number creates exactly one holder class, so the cast in each
        // branch matches what getItemViewType saw.
        when (holder) {
            is SimpleViewHolder -> {
                val item = items[position] as TitlePage
                item.titlePage.also { (holder.binding.manager as TextView).text = it }
            }
            is KolomViewHolder -> {
                val item = items[position] as Kolom
                val rssDaoItem = item.item
                // Only item.position zero changes the header padding. It sets the top to 0 and the
                // bottom to 14dp converted to pixels, for example 42px at density 3.0. Other
                // positions leave the padding unchanged.
                val listIndexTopMargin : Int = item.position

                holder.binding.apply {
                    if (listIndexTopMargin == 0) {
                        val density = holder.itemView.resources.displayMetrics.density
                        val paddingStart = headerView.paddingStart
                        headerView.setPadding(
                            paddingStart,
                            (0 * density).toInt(),
                            paddingStart,
                            (14 * density).toInt()
                        )
                    }

                    val context = holder.itemView.context
                    ImageUtils.loadImageWithPlaceholder(
                        context,
                        image as ImageView,
                        rssDaoItem?.imageURL?.let {
                            // The image URL is rebuilt with "240" only when imageURL is present.
                            // Otherwise null goes to the loader together with the default_image
                            // placeholder.
                            ImageUrls.buildImageUrl(it, "240")
                        },
                        R.drawable.default_image
                    )

                    // If the contributor photo is missing, the login-person icon is used instead.
                    // The footer below shows "Kolumnis" when contributor_name is null or empty.
                    ImageUtils.loadImageWithErrorIcon(
                        holder.itemView.context,
                        thumbnail as ImageView,
                        rssDaoItem?.contributor_photo,
                        R.drawable.icon_login_person
                    )

                    (titleView as TextView).text = rssDaoItem?.title
                    (footerView as TextView).text = rssDaoItem?.contributor_name
                        ?.takeIf { it.isNotEmpty() }
                        ?: "Kolumnis"

                    // Sembunyikan divider untuk item terakhir
                    if (item.isLastItem) {
                        bodyView?.visibility = View.GONE
                    }
                }

                // The click listener is given both the raw RSS item and the wrapping Kolom for
                // this row.
                holder.itemView.setOnClickListener(ItemClickListener(holder, rssDaoItem, item))
            }
            is BoxViewHolder -> {
                val item = items[position] as Event
                val itemBox = item.item

                // Reassigning layoutParams, instead of only editing them, makes the view lay out
                // again. The card fills the width with 16dp start, end and bottom margins, for
                // example 44px each at density 2.75.
                holder.itemView.resources.displayMetrics.density.let { density ->
                    holder.binding.cardRoot.layoutParams =
                        (holder.binding.cardRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            val margin = (16 * density).toInt()
                            marginStart = margin
                            marginEnd = margin
                            bottomMargin = margin
                        }
                }

                val context = holder.itemView.context
                ImageUtils.loadImageWithPlaceholder(
                    context,
                    holder.binding.iconView as ImageView,
                    itemBox?.imageCard?.mobile,
                    R.drawable.default_image
                )

                (holder.binding.sourceView as TextView).text = itemBox?.name

                // Format harga minimum
                val priceMin = itemBox?.priceMin?.let { ImageUrls.formatPrice(it) }
                (holder.binding.titleView as TextView).text = priceMin

                // Format tanggal event
                val dateMin = itemBox?.startEventTimestamp
                    ?.let { ImageUrls.parseTimestamp(it) }
                    ?.let { AppConstants.formatTimestamp(it) }

                // Each end of the range is parsed and formatted separately, and becomes null if
                // the timestamp is missing.
                val dateMax = itemBox?.endEventTimestamp
                    ?.let { ImageUrls.parseTimestamp(it) }
                    ?.let { AppConstants.formatTimestamp(it) }

                // Gabungkan tanggal mulai dan akhir; tanpa tanggal mulai ditampilkan "-"
                val dateRange = when {
                    // Both dates give "start - end". With only a start date, just the start is
                    // shown. With only an end date, dateMin is null, so "-" is shown.
                    dateMin != null && dateMax != null -> "$dateMin - $dateMax"
                    else -> dateMin
                }

                (holder.binding.infoView as TextView).text = dateRange ?: "-"

                // Setup listener untuk klik card
                holder.itemView.setOnClickListener(
                    EventItemClickListener(holder, itemBox, 6)
                )

                // The whole card and its button get separate listener instances built from the
                // same arguments, so both react to a tap in the same way.
                holder.binding.buttonView.setOnClickListener(
                    EventItemClickListener(holder, itemBox, 6)
                )
            }
            is ListIndexViewHolder -> {
                val item = items[position] as Popular
                val itemPopular = item.item
                // A new formatter is created on every bind of a popular row.
                val relativeFormatter = TimeAgoFormatter()

                val contributorCityName = itemPopular?.kanalParent
                // The bullet separator appears exactly when the channel label has visible text, so
                // a blank kanalParent hides both the label and the separator.
                val hasJournalist = !contributorCityName.isNullOrBlank()

                // Bind data ke binding
                holder.binding.let { binding ->
                    // Set nama kanal/channel
                    DimensionUtils.setTextOrHide(binding.labelText, contributorCityName)

                    // Tampilkan pemisah "•" jika ada nama kanal
                    DimensionUtils.setTextOrHide(binding.captionText, if (hasJournalist) " \u2022 " else null)

                    // Atur padding jika item pertama
                    if (item.position == 0) {
                        // Gives the first popular row the same tighter top and 14dp bottom padding
                        // as the first Kolom row.
                        val density = holder.itemView.resources.displayMetrics.density
                        val paddingStart = binding.contentLayout.paddingStart
                        binding.contentLayout.setPadding(
                            paddingStart,
                            (0 * density).toInt(),
                            paddingStart,
                            (14 * density).toInt()
                        )
                    }

                    // Set judul berita
                    binding.dateText.text = itemPopular?.title

                    // Tampilkan nomor indeks (popularity rank)
                    binding.authorText.text = "${item.position + 1}"

                    // Load gambar dengan placeholder
                    ImageUtils.loadImageWithPlaceholder(
                        holder.itemView.context,
                        binding.cropView,
                        itemPopular?.imageURL,
                        R.drawable.default_image
                    )

                    // Tampilkan subtitle jika ada
                    val subtitle = itemPopular?.subtitle
                    // isNullOrEmpty treats a whitespace-only subtitle as present, so such a
                    // subtitle is shown.
                    if (subtitle.isNullOrEmpty()) {
                        binding.nameText.visibility = View.GONE
                    } else {
                        binding.nameText.visibility = View.VISIBLE
                        binding.nameText.text = itemPopular?.subtitle
                    }

                    // Format tanggal dan timestamp
                    itemPopular?.pubDate
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            // Converts pubDate from a pattern like "Monday, 05 Jan 2024 10:00 WIB"
                            // into "05 January 2024". When pubDate is null or empty, this block is
                            // skipped and descriptionText keeps whatever it showed before.
                            val date = TextUtils2.reformatDate(
                                itemPopular.pubDate,
                                "EEEE, dd MMM yyyy HH:mm z",
                                "dd MMMM yyyy"
                            )

                            // Gunakan waktu relatif dari pubTimestamp jika tersedia
                            val pubTimestamp = itemPopular.pubTimestamp
                            // An empty pubTimestamp counts as absent, so the row falls back to the
                            // plain reformatted date.
                            val pubTimestampValue = pubTimestamp?.takeIf { it.isNotEmpty() }

                            binding.descriptionText.text = if (pubTimestampValue != null) {
                                // String.toLong throws NumberFormatException if the timestamp text
                                // is not a whole number.
                                val timestamp = itemPopular.pubTimestamp?.toLong()
                                relativeFormatter.formatRelativeTime(date, timestamp)
                            } else {
                                date
                            }
                        }
                }

                // Setup listener untuk klik item
                holder.itemView.setOnClickListener(
                    ItemClickListener(holder, 4, item, itemPopular)
                )
            }
            is ListIndexViewHolder2 -> {
                // Only the icon is bound for this type. gift_card_image shows when there is no
                // icon URL.
                val item = items[position] as EventService
                val itemEventPromo = item.itemEventPromo

                // Load icon layanan
                ImageUtils.loadImageWithPlaceholder(
                    holder.itemView.context,
                    holder.binding.spec as ImageView,
                    itemEventPromo?.icon,
                    R.drawable.gift_card_image
                )

                // Setup listener untuk klik
                holder.itemView.setOnClickListener(
                    MultiClickListener(holder, 0, itemEventPromo, item)
                )
            }
        }
    }

    /**
     * The numbers here must stay in step with getItemViewType. Types 1 to 4 use generated binding
     * classes, and type 5 builds its binding by hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> DataHolder.inflate(LayoutInflater.from(parent.context), parent).let {
                SimpleViewHolder(it)
            }

            2 -> NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                KolomViewHolder(it, onIndexListListener)
            }

            3 -> CardItemBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                BoxViewHolder(it, sourceName ?: "", onEventListener)
            }

            4 -> CropEditorBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                ListIndexViewHolder(it, onIndexListListener)
            }

            5 -> {
                // Type 5 looks up promo_icon itself and wraps it with the root. If the icon is
                // missing, it throws with the resource name so the broken layout is easy to find.
                val view = ViewInflater.inflate(parent, R.layout.item_index_promo, parent, false)
                val icon = ViewFinder.findChildViewById(R.id.promo_icon, view) as ImageView?
                if (icon == null) {
                    val message = "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.promo_icon)
                    throw NullPointerException(message)
                }
                // Throws ClassCastException if the root of item_index_promo is not a
                // ConstraintLayout.
                val layout = view as ConstraintLayout
                ItemBinding(layout, icon, 7).let {
                    ListIndexViewHolder2(it, onIndexListListener)
                }
            }

            // Default: TitlePage
            else -> DataHolder.inflate(LayoutInflater.from(parent.context), parent).let {
                SimpleViewHolder(it)
            }
        }
    }
}
