/*
 * Shows a vertical list of explore boxes, mapping each ExplorePage subtype in items to a view type
 * from 1 to 7 and a matching holder. onCreateViewHolder builds holders from the listeners assigned
 * to this adapter, so those listeners must be set before the list is first laid out.
 * onBindViewHolder then styles each holder by its box's result. While the box is loading, a
 * placeholder animation runs over the box's own items and itemClickCallback is invoked. On success
 * the loaded data goes to the holder's inner adapter and the click handlers are wired. Any other
 * result collapses the row to zero size until a later bind reopens it.
 */
package explore

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter2.DispatchClickListener
import app.article.adapter.ItemClickListener
import app.channel.HomeClickListener
import app.click.ClickDispatchListener
import app.click.ViewHelpers
import app.databinding.EventBinding
import app.databinding.DetailTitleBinding
import app.databinding.FeedBinding
import app.databinding.FragmentBinding
import app.databinding.ScreenBinding
import app.decoration.SpacingItemDecoration
import app.dispatch.ViewInflater
import app.feed.ChannelFragment
import app.news.list.ListClickListener
import app.repository.ItemBinding
import app.services.ui.ServicesAdapter
import app.ui.viewholder.ArticleViewHolder
import app.ui.viewholder.CategoryViewHolder
import app.ui.viewholder.EventViewHolder
import app.ui.viewholder.HeaderViewHolder
import app.ui.viewholder.PlacementViewHolder
import app.ui.viewholder.ServiceViewHolder
import app.ui.viewholder.VerticalVideoViewHolder
import app.util3.ItemListener
import app.util3.Resource
import app.util3.ServiceItemListener
import app.util3.ShortsListener
import app.view.ViewFinder

import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.BeritaUtama
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.ExplorePage
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.explore.Popular
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.pojo.DataEvent
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager

/**
 * Outer adapter only: every box row owns an inner adapter supplied by its holder, and this class
 * refreshes those inner adapters itself but never calls a notify method for its own items list.
 */
class ExploreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount, getItemViewType and onBindViewHolder with no copy. Whoever
     * replaces or edits it must also notify this adapter. Positions are resolved against its
     * current contents at bind time.
     */
    var items: MutableList<ExplorePage> = ArrayList()
    /**
     * Handed to the holders for view types 1, 3, 4, 5 and 6 and to the fallback holder. Being
     * lateinit, reading it before assignment throws UninitializedPropertyAccessException when the
     * first such row is created.
     */
    lateinit var onExploreListener: ExploreListener
    /**
     * Read only when an Event row (view type 4) is created, so it only has to be assigned if such
     * boxes appear in items.
     */
    lateinit var onEventListener: ServiceItemListener
    /**
     * Read only when an EventService row (view type 6) is created.
     */
    lateinit var onClickServiceListener: ServicesAdapter.ServiceClickListener
    /**
     * Read only when a BeritaUtama row (view type 7) is created.
     */
    lateinit var onArticleListener: ItemListener
    /**
     * Read only when a VerticalVideo row (view type 2) is created.
     */
    lateinit var onVideoListener: ShortsListener
    /**
     * Invoked from every branch that binds a box in its loading state. It receives the box id, the
     * box type, the holder's current adapter position and the box itself. A box that is still
     * loading and gets rebound, for example after scrolling back to it, invokes it again. When
     * null, loading boxes just keep showing their placeholder.
     */
    var itemClickCallback: ((String, Int, Int, ExplorePage) -> Unit)? = null
    /**
     * Copied into each VerticalVideoViewHolder when it is created. Changing it later affects only
     * holders created afterwards, not rows already on screen.
     */
    var videoOrigin = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must match the branches of onCreateViewHolder. For example, an Event at
     * position 3 yields 4, which creates an EventViewHolder. A subtype not listed here falls back
     * to 1, the header type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TitlePage -> 1
            is VerticalVideo -> 2
            is Popular -> 3
            is Event -> 4
            is Kolom -> 5
            is EventService -> 6
            is BeritaUtama -> 7
            else -> 1
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch casts
     * items[position] to the box class that getItemViewType paired with that holder, so the two
     * mappings have to stay in step. Every branch except the header follows the same three-way
     * split on the box's result.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // A holder that collapsed a failed box is opened up again before it binds another box.
       if (holder.itemView.visibility == View.GONE) {
           holder.itemView.visibility = View.VISIBLE
           // Making the view visible alone is not enough, because the failure branches pinned its
           // size to 0 by 0. This restores full width and content height so the reopened row
           // measures normally.
           ViewHelpers.setFixedLayoutParams(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
       }
       when (holder) {
           is HeaderViewHolder -> {
               // The header row only gets its click handler here; no text from the box is bound.
               val data = items[position] as TitlePage
               (holder.binding.delegate as View).setOnClickListener(ClickDispatchListener(holder, 14))
           }
           is VerticalVideoViewHolder -> {
               val data = items[position] as VerticalVideo
               // Copied into a local val so the null check below smart-casts. Kotlin does not
               // smart-cast a mutable var property, and the local copy also keeps the check and
               // the call on the same value.
               val itemClickCallback = itemClickCallback
               val binding = holder.binding
               val adapter = holder.adapter
               val layoutType = holder.layoutType
               // layoutType picks one of three stylings. 2 only clears the background, 1 also
               // hides the input area and send button and removes the back button's bottom margin,
               // and 3 shows the input area and removes both margins. Any other value keeps the
               // inflated look.
               if (layoutType == 2) {
                   binding.rootView.setBackgroundColor(Color.TRANSPARENT)
               }
               if (layoutType == 1) {
                   binding.rootView.setBackgroundColor(Color.TRANSPARENT)
                   binding.editTextArea.visibility = View.GONE
                   binding.btnSend.visibility = View.GONE
                   val headerParams = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
                   headerParams.bottomMargin = 0
                   // Reassigning layoutParams is what makes the view request a new layout. Editing
                   // the margin on the existing params object alone would not be applied.
                   binding.btnBack.layoutParams = headerParams
               }
               if (layoutType == 3) {
                   binding.editTextArea.visibility = View.VISIBLE
                   val headerParams = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
                   headerParams.bottomMargin = 0
                   binding.btnBack.layoutParams = headerParams
                   val contentParams = binding.editTextArea.layoutParams as ViewGroup.MarginLayoutParams
                   contentParams.topMargin = 0
                   binding.editTextArea.layoutParams = contentParams
               }
               // Decorations and the adapter are attached to this RecyclerView, which the binding
               // exposes under a broader type, hence the cast.
               val spacer = binding.recyclerView as RecyclerView
               spacer.setHasFixedSize(true)
               // Holders are rebound many times. Without this count check, every bind would add
               // another spacing decoration and the gaps would keep growing.
               if (spacer.itemDecorationCount == 0) {
                   spacer.addItemDecoration(
                       SpacingItemDecoration(holder.itemView.context,
                       2131165442)
                   )
               }
               // The inner adapter belongs to the holder, so reattaching it on each bind is cheap
               // and keeps the pairing right after recycling.
               spacer.adapter = adapter
               // LoadingResult shows placeholders and requests data, Success shows the loaded
               // list, and every other result collapses the row.
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       binding.btnSend.visibility = View.GONE
                       binding.textAuthorName.startAnimation(holder.animation)
                       // While loading, the inner list is filled from the box's own items, not
                       // from a result, so the placeholder has rows to draw.
                       adapter.setItems(data.items, data.isMiniShorts)
                       // The callback runs after the placeholder content is set. The host is
                       // expected to load the box and put a new result into items, which brings
                       // this row back through the Success branch.
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       binding.btnSend.visibility = View.GONE
                       // Stops the placeholder animation started in the loading branch. Without it
                       // the animation would keep running over loaded content.
                       binding.textAuthorName.clearAnimation()
                       val getData = getResult.data
                       adapter.setItems(getData, data.isMiniShorts)
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       // A fixed 0 by 0 size as well as GONE keeps the collapsed row from taking
                       // space. The block at the top of this method undoes both on the next bind.
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
           is PlacementViewHolder -> {
               val data = items[position] as Popular
               val itemClickCallback = itemClickCallback
               val binding = holder.binding
               val adapter = holder.adapter
               // A new vertical LinearLayoutManager is created on every bind, replacing the
               // previous one.
               binding.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
               binding.recyclerView.setHasFixedSize(true)
               binding.recyclerView.adapter = adapter
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       // The header and footer placeholder views replace the title and content
                       // while loading. The Success branch swaps all four visibilities back, so
                       // every state sets each of them explicitly.
                       binding.headerView.visibility = View.VISIBLE
                       binding.footerView.visibility = View.VISIBLE
                       binding.titleText.visibility = View.GONE
                       binding.contentLayout.visibility = View.GONE
                       // One animation object drives both placeholder views, so they run together.
                       val animation = holder.animation
                       binding.headerView.startAnimation(animation)
                       binding.footerView.startAnimation(animation)
                       val getData = data.items
                       // The inner adapter's list is cleared and refilled in place, followed by a
                       // full refresh, rather than being replaced.
                       adapter.items.clear()
                       adapter.items.addAll(getData)
                       adapter.notifyDataSetChanged()
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       binding.headerView.visibility = View.GONE
                       binding.footerView.visibility = View.GONE
                       binding.titleText.visibility = View.VISIBLE
                       binding.contentLayout.visibility = View.VISIBLE
                       binding.headerView.clearAnimation()
                       binding.footerView.clearAnimation()
                       val getData = getResult.data
                       adapter.items.clear()
                       adapter.items.addAll(getData)
                       adapter.notifyDataSetChanged()
                       // The title is only filled in on success, since it stays hidden during
                       // loading.
                       binding.titleText.text = data.titleBox
                       binding.contentLayout.setOnClickListener(DispatchClickListener(holder, data, 8))
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
           is EventViewHolder -> {
               val data = items[position] as Event
               val itemClickCallback = itemClickCallback
               // placementBox selects extra styling. "ForYouFragment" shows the separator, the
               // ChannelFragment tag adds a top margin and the separator, and "ExploreFragment"
               // clears the background. These styles are only ever added here, never removed.
               val isForYou = data.placementBox == "ForYouFragment"
               val binding = holder.binding
               val adapter = holder.adapter
               if (isForYou) {
                   binding.separator.visibility = View.VISIBLE
               }
               if (data.placementBox == ChannelFragment.TAG) {
                   val params = binding.marginLayout.layoutParams as ViewGroup.MarginLayoutParams
                   // MarginLayoutParams values are in pixels, so this margin is 40 px whatever the
                   // screen density.
                   params.topMargin = 40
                   binding.marginLayout.layoutParams = params
                   binding.separator.visibility = View.VISIBLE
               }
               if (data.placementBox == "ExploreFragment") {
                   binding.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
               }
               // Lays the event cards out horizontally and not reversed.
               binding.recyclerView.layoutManager = CustomLinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
               binding.recyclerView.setHasFixedSize(true)
               if (binding.recyclerView.itemDecorationCount == 0) {
                   binding.recyclerView.addItemDecoration(
                       SpacingItemDecoration(holder.itemView.context,
                       2131165439)
                   )
               }
               binding.recyclerView.adapter = adapter
               // spanCount and category are assigned before setItems in both branches, so the
               // inner adapter already has them when it receives its items.
               adapter.spanCount = data.eventType
               adapter.category = data.titleBox
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       // While loading, the placeholder view replaces the content layout. Success
                       // reverses both visibilities.
                       binding.loadingView.visibility = View.VISIBLE
                       binding.marginLayout.visibility = View.GONE
                       binding.loadingView.startAnimation(holder.animation)
                       val getData = data.items
                       adapter.setItems(getData)
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       binding.loadingView.visibility = View.GONE
                       binding.marginLayout.visibility = View.VISIBLE
                       binding.loadingView.clearAnimation()
                       val getData = getResult.data
                       adapter.setItems(getData)
                       binding.titleView.text = data.titleBox
                       // The click listener receives the Success result itself, so a click works
                       // with the loaded list rather than the placeholder items.
                       binding.actionButton.setOnClickListener(ListClickListener(getResult, 5, holder, data))
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
           is CategoryViewHolder -> {
               val data = items[position] as Kolom
               val itemClickCallback = itemClickCallback
               val binding = holder.binding
               val adapter = holder.adapter
               (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(holder.itemView.context)
               (binding.recyclerView as RecyclerView).setHasFixedSize(true)
               (binding.recyclerView as RecyclerView).adapter = adapter
               // Same split as the other boxes. Two placeholder views animate together while
               // loading, and the title, subtitle and list container appear only on success.
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       binding.firstView.visibility = View.VISIBLE
                       binding.loadingView.visibility = View.VISIBLE
                       binding.showMore.visibility = View.GONE
                       binding.listContainer.visibility = View.GONE
                       val animation = holder.animation
                       binding.firstView.startAnimation(animation)
                       binding.loadingView.startAnimation(animation)
                       // Placeholder rows come from the box's own items; the Success branch below
                       // replaces them with the loaded data.
                       val getData = data.items
                       adapter.items.clear()
                       adapter.items.addAll(getData)
                       adapter.notifyDataSetChanged()
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       binding.firstView.visibility = View.GONE
                       binding.loadingView.visibility = View.GONE
                       binding.showMore.visibility = View.VISIBLE
                       binding.listContainer.visibility = View.VISIBLE
                       binding.firstView.clearAnimation()
                       binding.loadingView.clearAnimation()
                       val getData = getResult.data
                       adapter.items.clear()
                       adapter.items.addAll(getData)
                       adapter.notifyDataSetChanged()
                       binding.secondaryText.text = data.titleBox
                       // The subtitle line is shown only when the subtitle has text. A box with an
                       // empty subtitle gets primaryText set to GONE, which also hides a subtitle
                       // left over from a previous box on this recycled holder.
                       if (data.subtitle.isNotEmpty()) {
                           binding.primaryText.visibility = View.VISIBLE
                           binding.primaryText.text = data.subtitle
                       }
                       else {
                           binding.primaryText.visibility = View.GONE
                       }
                       // The whole list container acts as the click target for this box.
                       binding.listContainer.setOnClickListener(ItemClickListener(holder, data, 9))
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
           is ServiceViewHolder -> {
               val data = items[position] as EventService
               val itemClickCallback = itemClickCallback
               val binding = holder.binding
               val adapter = holder.adapter
               // Service cards scroll horizontally, with the same one-time spacing guard as the
               // event row.
               binding.recyclerView.layoutManager = CustomLinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
               if (binding.recyclerView.itemDecorationCount == 0) {
                   binding.recyclerView.addItemDecoration(
                       SpacingItemDecoration(holder.itemView.context,
                       2131165439)
                   )
               }
               binding.recyclerView.adapter = adapter
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       binding.panel.visibility = View.VISIBLE
                       binding.footer.visibility = View.GONE
                       binding.panel.startAnimation(holder.animation)
                       // While loading, the inner adapter gets the box's own data list along with
                       // the box title and its type as the subtitle. Success repeats the same
                       // three assignments with the loaded data.
                       val getData = data.data
                       val listTitle = data.title
                       val listSubtitle = data.type
                       adapter.services = getData
                       adapter.listTitle = listTitle
                       adapter.listSubtitle = listSubtitle
                       // The three properties are assigned directly, so the inner adapter only
                       // redraws because of this explicit full refresh.
                       adapter.notifyDataSetChanged()
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       // The placeholder panel gives way to the footer, which holds the loaded
                       // content; loading shows the reverse.
                       binding.panel.visibility = View.GONE
                       binding.footer.visibility = View.VISIBLE
                       binding.panel.clearAnimation()
                       val getData = getResult.data
                       val listTitle = data.title
                       val listSubtitle = data.type
                       adapter.services = getData
                       adapter.listTitle = listTitle
                       adapter.listSubtitle = listSubtitle
                       adapter.notifyDataSetChanged()
                       binding.titleText.text = data.title
                       data.data.take(data.maxItem)
                       binding.actionButton.setOnClickListener(HomeClickListener(holder, data, 11))
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
           is ArticleViewHolder -> {
               // listContainer is used as the inner RecyclerView. No layout manager is assigned to
               // it in this branch.
               val data = items[position] as BeritaUtama
               val itemClickCallback = itemClickCallback
               val binding = holder.binding
               val adapter = holder.adapter
               (binding.listContainer as RecyclerView).setHasFixedSize(true)
               (binding.listContainer as RecyclerView).adapter = adapter
               when (val getResult = data.result) {
                   is Resource.LoadingResult -> {
                       // secondView is the animated placeholder and firstView the content area;
                       // each state shows exactly one of them.
                       binding.secondView.visibility = View.VISIBLE
                       binding.firstView.visibility = View.GONE
                       binding.secondView.startAnimation(holder.animation)
                       val getData = data.items
                       // The inner adapter gets the box title together with the placeholder items,
                       // matching the call made with the loaded data on success.
                       adapter.setItems(data.title, getData)
                       if (itemClickCallback != null) {
                           itemClickCallback(
                               data.boxId,
                               data.boxType,
                               holder.bindingAdapterPosition,
                               data
                           )
                       }
                   }
                   is Resource.Success -> {
                       binding.secondView.visibility = View.GONE
                       binding.firstView.visibility = View.VISIBLE
                       binding.secondView.clearAnimation()
                       val getData = getResult.data
                       adapter.setItems(data.title, getData)
                       binding.primaryText.text = data.title
                       binding.secondaryText.text = data.subtitle
                       // The call-to-action is shown only when the box uses one. When it is
                       // hidden, a listener left over from an earlier bind cannot be reached,
                       // because a GONE view takes no clicks.
                       binding.showMore.visibility = if (data.isUsingCta) View.VISIBLE else View.GONE
                       if (data.isUsingCta) {
                           binding.showMore.setOnClickListener(HomeClickListener(data, holder, 10))
                       }
                   }
                   else -> {
                       // Other results collapse the box
                       holder.itemView.visibility = View.GONE
                       ViewHelpers.setFixedLayoutParams(holder.itemView, 0, 0)
                   }
               }
           }
       }
    }

    /**
     * View types 1, 2 and 4 use generated bindings. Types 3, 5, 6 and 7 inflate a layout and look
     * up every required child by id, then build the binding by hand. Any view type without its own
     * branch falls back to the header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = ItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The header holder only needs the explore listener.
                HeaderViewHolder(view, onExploreListener)
            }
            2 -> {
                val view = ScreenBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The current videoOrigin is fixed into this holder at creation time.
                VerticalVideoViewHolder(view, videoOrigin, onVideoListener)
            }
            3 -> {
                val view = ViewInflater.inflate(parent, 2131558740, parent, false)
                // Each lookup records its id so a missing view can be reported
                var missingId = 2131361959
                // Each lookup is nested inside the previous one's null check. The holder is
                // returned from the innermost block only when every view was found, and otherwise
                // control falls out to the throw.
                val titleText = ViewFinder.findView(2131361959, view) as TextView?
                if (titleText != null) {
                    missingId = 2131362691
                    val recyclerView = ViewFinder.findView(2131362691, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363123
                        val firstShimmer = ViewFinder.findView(2131363123, view)
                        if (firstShimmer != null) {
                            missingId = 2131363124
                            val secondShimmer = ViewFinder.findView(2131363124, view)
                            if (secondShimmer != null) {
                                missingId = 2131363141
                                val contentLayout = ViewFinder.findView(2131363141, view) as LinearLayout?
                                if (contentLayout != null) {
                                    // The root is cast to LinearLayout, so this layout must have a
                                    // LinearLayout root or creation fails with ClassCastException.
                                    val binding = FragmentBinding(view as LinearLayout, titleText, recyclerView, firstShimmer, secondShimmer, contentLayout)
                                    return PlacementViewHolder(binding, onExploreListener)
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. missingId then holds the id of that
                // first failed lookup. For example, if the title is found but the recycler is not,
                // the message names the recycler's resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val view = EventBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Event rows need both the explore listener and the event listener, so both must
                // be assigned before such a row is created.
                EventViewHolder(view, onExploreListener, onEventListener)
            }
            5 -> {
                val view = ViewInflater.inflate(parent, 2131558702, parent, false)
                // Same lookup chain as type 3, with seven required views and the same reporting of
                // the first one missing.
                var missingId = 2131361957
                val firstText = ViewFinder.findView(2131361957, view) as TextView?
                if (firstText != null) {
                    missingId = 2131361959
                    val secondText = ViewFinder.findView(2131361959, view) as TextView?
                    if (secondText != null) {
                        missingId = 2131362686
                        val recyclerView = ViewFinder.findView(2131362686, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131363123
                            val shimmerView = ViewFinder.findView(2131363123, view)
                            if (shimmerView != null) {
                                missingId = 2131363124
                                val shimmerLayout = ViewFinder.findView(2131363124, view) as LinearLayout?
                                if (shimmerLayout != null) {
                                    missingId = 2131363141
                                    val contentLayout = ViewFinder.findView(2131363141, view) as LinearLayout?
                                    if (contentLayout != null) {
                                        missingId = 2131363339
                                        val titleLayout = ViewFinder.findView(2131363339, view) as LinearLayout?
                                        if (titleLayout != null) {
                                            // Built with a LinearLayout root. Type 7 constructs
                                            // the same binding class with a ConstraintLayout root
                                            // and a different set of views.
                                            val binding = DetailTitleBinding(view as LinearLayout, firstText, secondText, recyclerView, shimmerView, shimmerLayout, contentLayout, titleLayout)
                                            return CategoryViewHolder(binding, onExploreListener)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val view = ViewInflater.inflate(parent, 2131558664, parent, false)
                // The service row requires six views, including an image button and a divider,
                // found in the order they are passed to the binding.
                var missingId = 2131362316
                val titleText = ViewFinder.findView(2131362316, view) as TextView?
                if (titleText != null) {
                    missingId = 2131362915
                    val actionButton = ViewFinder.findView(2131362915, view) as AppCompatImageButton?
                    if (actionButton != null) {
                        missingId = 2131363038
                        val recyclerView = ViewFinder.findView(2131363038, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131363122
                            val shimmerView = ViewFinder.findView(2131363122, view)
                            if (shimmerView != null) {
                                missingId = 2131363344
                                val contentLayout = ViewFinder.findView(2131363344, view) as LinearLayout?
                                if (contentLayout != null) {
                                    missingId = 2131363368
                                    val dividerView = ViewFinder.findView(2131363368, view)
                                    if (dividerView != null) {
                                        val binding = FeedBinding(view as LinearLayout, titleText, actionButton, recyclerView, shimmerView, contentLayout, dividerView)
                                        // Service rows need the service click listener as well as
                                        // the explore listener.
                                        return ServiceViewHolder(binding, onClickServiceListener, onExploreListener)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            7 -> {
                val view = ViewInflater.inflate(parent, 2131558695, parent, false)
                // The article row requires seven views. Its root is cast to ConstraintLayout
                // below, unlike the other hand-built rows.
                var missingId = 2131361959
                val titleText = ViewFinder.findView(2131361959, view) as TextView?
                if (titleText != null) {
                    missingId = 2131362444
                    val contentFrame = ViewFinder.findView(2131362444, view) as FrameLayout?
                    if (contentFrame != null) {
                        missingId = 2131363032
                        val recyclerView = ViewFinder.findView(2131363032, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131363124
                            val shimmerLayout = ViewFinder.findView(2131363124, view) as LinearLayout?
                            if (shimmerLayout != null) {
                                missingId = 2131363144
                                val moreFrame = ViewFinder.findView(2131363144, view) as FrameLayout?
                                if (moreFrame != null) {
                                    missingId = 2131363206
                                    val subtitleText = ViewFinder.findView(2131363206, view) as TextView?
                                    if (subtitleText != null) {
                                        missingId = 2131363339
                                        val titleLayout = ViewFinder.findView(2131363339, view) as LinearLayout?
                                        if (titleLayout != null) {
                                            val binding = DetailTitleBinding(view as ConstraintLayout, titleText, contentFrame, recyclerView, shimmerLayout, moreFrame, subtitleText, titleLayout)
                                            // Article rows receive only the article listener, not
                                            // the explore listener.
                                            return ArticleViewHolder(binding, onArticleListener)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // getItemViewType only returns 1 to 7, so this branch covers any other value by
                // building the same header holder as type 1.
                val view = ItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                HeaderViewHolder(view, onExploreListener)
            }
        }
    }

    /**
     * Implemented by the host and passed into the holders created for view types 1, 3, 4, 5 and 6
     * and the fallback; which method each holder calls is decided inside those holders.
     */
    interface ExploreListener {
        /**
         * Takes no arguments, so the implementer decides what to reload.
         */
        fun onReload()
        /**
         * The item list is nullable, so implementations must handle a missing list.
         */
        fun onShortsClicked(item: ArrayList<LayananItem>?, boxId: String, boxTitle: String)
        /**
         * Receives the box's id and type together with the item list and a title.
         */
        fun onPopularClicked(boxId: Int, boxType: String, items: List<@JvmSuppressWildcards RssDaoItem>, title: String)
        /**
         * The event list is nullable, as in onShortsClicked.
         */
        fun onEventClicked(boxId: Int, boxType: String, items: ArrayList<DataEvent>?)
    }
}
