/*
 * Renders the services screen as a vertical list of TitlePage headers and ServiceChannel sections,
 * and each section hosts its own nested list. The owner sets the outer list and every listener
 * field before the adapter is used. View holders receive the listeners when they are created, and
 * clicks are routed back through click dispatchers built around the holder. Each bind fully
 * reconfigures the section holder (layout manager, decorations, scroll listeners, snap helper and
 * nested adapter), because holders are recycled between sections of different layout types.
 */
package app.services.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.article.adapter.ItemClickListener
import app.channel.HomeClickListener
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ViewHelpers
import android.widget.TextView
import app.databinding.ScreenBinding2
import app.databinding.ServicesHeaderBinding
import org.pelsatra.rss.ui.custom.IndicatorView
import app.services.MoreViewHolder
import app.services.ServicesScrollListener
import app.services.ServicesSectionViewHolder
import app.decoration.SpacingItemDecoration
import java.util.ArrayList
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.data.model.item.services.TitlePage
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager

class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView first asks for its size, since every position the
     * binder reads indexes into this list.
     */
    lateinit var services: List<ServicesPage>
    /**
     * These lateinit callbacks are read in onCreateViewHolder, so each must be set before the
     * first holder is created or the access throws.
     */
    lateinit var onEditServiceListener: EditServiceListener
    lateinit var onClickServiceListener: ServiceClickListener
    lateinit var onAddFavorite: (ServicesPage) -> Unit
    lateinit var onFullLimitFavorite: ()-> Unit
    lateinit var onDeleteFavorite: (index: Int, item: ServicesPage) -> Unit
    lateinit var onClick20Detik: ()-> Unit
    /**
     * Passed to every nested adapter as favoriteMode during bind, so a change shows only after the
     * affected sections are rebound.
     */
    var isEditable = false
    /**
     * One helper is shared by all slider sections and ends up on whichever slider was bound last.
     */
    var snapHelper: SnapHelper? = null

    /**
     * Edit-mode lifecycle callbacks. onSaveEdit hands back the edited items together with the
     * section's type, title and position.
     */
    interface EditServiceListener {
        fun onStartEdit()
        fun onCancelEdit()
        fun onFinishEdit()
        fun onSaveEdit(
                items: ArrayList<LayananItem>,
                sectionType: Int,
                sectionTitle: String,
                position: String
        )
    }

    interface ServiceClickListener {
        fun onServiceClick(
                layanan: LayananItem,
                type: String,
                sectionTitle: String,
                position: Int
        )

        fun onChannelClick(
            channel: ChannelItem,
            sectionTitle: String,
            position: Int
        )
    }

    override fun getItemCount(): Int {
        return services.size
    }

    /**
     * Only TitlePage gets type 1. Every other entry gets type 2 and is cast to ServiceChannel when
     * bound, so the list must hold only those two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (services[position]) {
            is TitlePage -> {
                1
            }
            is ServiceChannel -> {
                2
            }
            else -> {
                2
            }
        }
    }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ServicesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The header holder needs only the edit listener, while the section holder
                // receives every callback.
                MoreViewHolder(binding, onEditServiceListener)
            }
            else -> {
                val binding = ScreenBinding2.inflate(LayoutInflater.from(parent.context), parent)
                ServicesSectionViewHolder(
                        binding,
                        onEditServiceListener,
                        onClickServiceListener,
                        onAddFavorite,
                    onFullLimitFavorite,
                    onDeleteFavorite,
                    onClick20Detik
                )
            }
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        when (holder) {
            is MoreViewHolder -> {
                val moreSection = services[position] as TitlePage
                with(holder) {
                    // In edit mode the image is hidden and the title goes to the thumbnail view
                    // inside bodyView. Otherwise the image shows and the title goes to footerView.
                    if (moreSection.isEditMode) {
                        binding.image.visibility = View.GONE
                        binding.bodyView.visibility = View.VISIBLE
                        binding.thumbnail.text = moreSection.titlePage
                    } else {
                        binding.image.visibility = View.VISIBLE
                        binding.bodyView.visibility = View.GONE
                        binding.footerView.text = moreSection.titlePage
                    }
                    binding.titleView.text = moreSection.descriptionPage
                    binding.headerView.setOnClickListener(
                            ClickDispatcher(
                                    this,
                                    14
                            )
                    )
                    binding.iconView.setOnClickListener(
                            ClickDispatchListener(
                                    this,
                                    22
                            )
                    )
                }
            }
            is ServicesSectionViewHolder -> {
                val section = services[position] as ServiceChannel
                // Read once per bind so the nested adapter of this section gets one consistent
                // favorite mode.
                val isFavoriteMode = isEditable
                val snap = snapHelper
                // An empty section is hidden and collapsed to zero size so it takes no space.
                // Favorite is the exception: it stays visible to show its empty state.
                if (section.data.isEmpty() && section.title != "Favorite") {
                    holder.itemView.visibility = View.GONE
                    ViewHelpers.setFixedLayoutParams(
                            holder.itemView,
                            0,
                            0
                    )
                } else {
                    // Visibility and layout params are restored here because a recycled holder may
                    // still carry the hidden, zero-size state of an empty section.
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val isEmptyFavorite =
                            section.title == "Favorite" && section.data.isEmpty()
                    with(holder) {
                        // contentView is the empty-state view and appears only when Favorite has
                        // no items.
                        if (isEmptyFavorite) {
                            binding.contentView.visibility = View.VISIBLE
                        } else {
                            binding.contentView.visibility = View.GONE
                        }
                        (binding.titleView as TextView).text = section.title
                        val isFavoriteSection = section.title == "Favorite"
                        // The action button shows only on Favorite outside edit mode. Other
                        // sections hide it and show extraView only when their typeId is 2.
                        if (isFavoriteSection && !section.isEditMode) {
                            binding.actionView.visibility = View.VISIBLE
                            binding.extraView.visibility = View.GONE
                        } else {
                            binding.actionView.visibility = View.GONE
                        }
                        if (section.title != "Favorite") {
                            binding.actionView.visibility = View.GONE
                            if (section.typeId == 2) {
                                binding.extraView.visibility = View.VISIBLE
                            } else {
                                binding.extraView.visibility = View.GONE
                            }
                        }
                        // The capped list drives only the slider indicator and scroll listener,
                        // while the nested adapter still gets the full section.data. For example,
                        // with 7 items and maxItem 5 the indicator is given 5.
                        val services = section.data.take(section.maxItem).toMutableList()
                        val sectionType = section.type
                        when {
                            sectionType == "list" -> {
                                (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(itemView.context)
                                binding.footerView.visibility = View.GONE
                                // Strips any decorations that a slider section left on this
                                // recycled list, so vertical lists get no spacing.
                                while (binding.listView.itemDecorationCount > 0) {
                                    binding.listView.removeItemDecorationAt(0)
                                }
                            }
                            sectionType == "sliders" -> {
                                (binding.listView as RecyclerView).layoutManager =
                                        CustomLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

                                // Adding the decoration only when none exists keeps repeated binds
                                // from stacking spacing.
                                if (binding.listView.itemDecorationCount == 0) {
                                    binding.listView.addItemDecoration(
                                            SpacingItemDecoration(
                                                    itemView.context,
                                                    R.dimen.margin_book
                                            )
                                    )
                                }
                                binding.footerView.visibility = View.VISIBLE
                                (binding.secondaryView as IndicatorView).setSelectedIcon(R.drawable.ic_shape_orange)
                                binding.secondaryView.setUnselectedIcon(R.drawable.ic_shape_gray)
                                binding.secondaryView.setMaxItem(services.size)
                                // Earlier scroll listeners are dropped so rebinding does not stack
                                // indicator updaters from previous sections.
                                binding.listView.clearOnScrollListeners()
                                // Detaching first releases whichever slider held the shared
                                // helper. It also forces the helper to set itself up again, even
                                // when it was already on this list.
                                snap?.attachToRecyclerView(null)
                                snap?.attachToRecyclerView(
                                        binding.listView
                                )
                                // A single-item slider has nothing to page through, so it gets no
                                // indicator listener.
                                if (services.size > 1) {
                                    binding.listView.addOnScrollListener(
                                            ServicesScrollListener(holder, services)
                                    )
                                }
                                binding.bottomView.setOnClickListener(
                                        ItemClickListener(
                                                holder,
                                                section,
                                                11
                                        )
                                )
                            }
                            else -> {
                                (binding.listView as RecyclerView).layoutManager =
                                        GridLayoutManager(itemView.context, 4)
                                binding.footerView.visibility = View.GONE
                                // Grid sections also get no spacing decoration, and the grid is
                                // fixed at 4 columns.
                                while (binding.listView.itemDecorationCount > 0) {
                                    binding.listView.removeItemDecorationAt(0)
                                }
                            }
                        }
                        // The nested adapter is reused across sections, so all its fields are
                        // reassigned and a full refresh is forced before it draws.
                        binding.listView.adapter = model
                        model.viewType = section.typeId
                        model.items = section.data
                        model.showFavorite = section.isEditMode
                        model.sectionName = section.title
                        model.sectionType = section.type
                        // columnCount receives this holder's position in the outer list.
                        model.columnCount = bindingAdapterPosition
                        model.favoriteMode = isFavoriteMode
                        model.notifyDataSetChanged()
                        // Expanded state comes from the section model, so a recycled holder shows
                        // the state of the section now bound.
                        setExpanded(section.isShowContent)
                        binding.actionView.setOnClickListener(
                                ClickDispatcher2(holder, 20)
                        )
                        // extraView gets a fresh listener on every bind, tied to the section bound
                        // now rather than an earlier one.
                        binding.extraView.setOnClickListener(
                                HomeClickListener(
                                        section,
                                        holder,
                                        17
                                )
                        )
                    }
                }
            }
        }
    }
}
