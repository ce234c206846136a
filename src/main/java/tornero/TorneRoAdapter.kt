/*
 * Fills a RecyclerView with LayananItem rows in one of three layouts chosen by displayMode: a menu
 * row, a feature tile with icon, title and badge, or a header card with title, description and an
 * optional call-to-action. onCreateViewHolder inflates the layout for the current mode, checks
 * that each required child view exists and wraps the views in a binding. onBindViewHolder then
 * casts the holder back to the type made for that same mode and fills it from items. Rows get
 * click handlers only while clickListener is set.
 */
package tornero

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.click.ImageUtils
import app.databinding.DataHolder
import app.databinding.HeaderBinding2
import app.dialog.ClickHandler
import app.dialog.ItemClickListener3
import app.dispatch.ViewInflater
import app.layout.FeatureItemBinding
import app.ui.feature.FeatureViewHolder
import app.ui.feature.SectionViewHolder
import app.ui.layanan.LayananBindingViewHolder
import app.ui.layanan.LayananViewHolder
import app.view.ViewFinder as ViewLookup
import listener.ItemClickCallback

import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.ui.custom.DetikTextView
import org.pelsatra.rss.ui.detik_feature.more_feature.DetikFeatureMoreListActivity

/**
 * Adapter recycleview for item menu
 */
class TorneRoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Backs getItemCount, and every bind reads items[position] from it.
   */
  var items = ArrayList<LayananItem>()
  val itemViewType = 1
  /**
   * Both create and bind compare displayMode against these values. displayMode starts in section
   * mode, and any value other than 1 or 2 selects the header-card layout in both methods.
   */
  val viewTypeMenu = 1
  val viewTypeSection = 2
  var displayMode = viewTypeSection

  /**
   * When null, rows get no click listener. When set, it must be a
   * DetikFeatureMoreListActivity.TorneRoListener, because each bind branch casts it to that
   * type.
   */
  var clickListener: ItemClickCallback? = null

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Each branch casts the holder to the type onCreateViewHolder builds for the same displayMode.
   * Changing displayMode while holders from the old mode are still in use makes these casts throw.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (displayMode) {
      viewTypeMenu -> {
        val torneRoViewHolder = holder as LayananViewHolder
        val layananItem = items[position]

        // When the menu holder has no binding, image loading is skipped, but the click listener
        // below is still set.
        torneRoViewHolder.binding?.apply {
          torneRoViewHolder.item = layananItem
          if (ImageUtils.isNonEmpty(layananItem.icon))
            ImageUtils.loadImageWithPlaceholder(
              torneRoViewHolder.itemView.context,
              manager as ImageView,
              layananItem.icon,
              2131230829
            )
        }
        // Nothing clears an earlier listener when clickListener is null, so a recycled row keeps
        // the one set by a previous bind.
        clickListener?.let {
          torneRoViewHolder.itemView.setOnClickListener(ItemClickListener3 ( torneRoViewHolder , it, 1 ) )
        }
      }
      viewTypeSection -> {
        val section = holder as FeatureViewHolder
        val item = items[position]
        section.item = item
        val binding = section.binding
        // The static icon is set on every bind, and a remote icon replaces it only when one is
        // given. A tile whose item has no remote icon therefore still shows its own static image.
        binding.icon.setImageResource( item.iconStaticId )
        if ( ImageUtils.isNonEmpty(item.icon ) ) {
          ImageUtils.loadImageWithPlaceholder(
            binding.icon.context,
            binding.icon,
            item.icon,
            2131231204,
          )
        }
        // An empty title leaves the text the view already has, which on a recycled tile is the
        // previous item's title.
        if (ImageUtils.isNonEmpty(item.title)) {
          binding.title.text = item.title
        }
          // Both branches set the visibility, so a recycled tile never keeps the previous item's
          // badge state.
          if (item.isNew) {
              binding.badge.visibility = View.VISIBLE
          } else {
              binding.badge.visibility = View.GONE
          }

          // The local name shadows the property; its initializer reads the non-null callback.
          clickListener?.let {
          val clickListener = ClickHandler(
              section,
            it
          )
          binding.root.setOnClickListener(clickListener)
        }
      }
      else -> {
        holder as LayananBindingViewHolder
        val item = items[position]
        holder.item = item
        if (ImageUtils.isNonEmpty(item.icon))
          ImageUtils.loadImageWithPlaceholder(
            holder.itemView.context,
            holder.binding.imageView as ImageView,
            item.icon,
            2131230829
          )
        holder.binding.apply {
          (toolbarView as DetikTextView).text = item.title
          (buttonView as DetikTextView).text = item.description
          // Example: a cta_text of null or "" hides the call-to-action view, while "Open" shows it
          // with that text.
          if (item.cta_text != null && item.cta_text?.isEmpty() == false)
          {
            (dataObject as DetikTextView).visibility = View.VISIBLE
            dataObject.text = item.cta_text
          } else {
            (dataObject as DetikTextView).visibility = View.GONE
          }
        }
        clickListener?.let {
          val clickListener = ClickHandler(
            holder,
            it,
            2
          )
          holder.itemView.setOnClickListener(clickListener)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (displayMode) {
      viewTypeMenu -> {
        val view = ViewInflater.inflate(parent, 2131558691, parent, false)
        val image = ViewLookup.findChildViewById(2131362510, view) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362510))
        val root = view as LinearLayout
        val binding = DataHolder(root, image, 4)
        val menuHolder = LayananViewHolder(root)
        menuHolder.binding = binding
        // Looks up the application component; nothing is taken from it here.
        (menuHolder.itemView.context.applicationContext as DetikApp).appComponent
        menuHolder
      }
      viewTypeSection -> {
        // A viewType of 0 inflates a layout that is only checked and then wrapped in a
        // SectionViewHolder. Any other value builds a FeatureViewHolder with a full binding.
        if ( viewType == 0 ) {
          val view = ViewInflater.inflate(parent, 2131558627, parent, false)
          // These results are not kept. The lookups only make creation fail, naming the missing
          // view's resource, if the layout lacks one of these children.
          ViewLookup.findChildViewById(2131362579, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362579))
          ViewLookup.findChildViewById(2131362580, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362580))
          ViewLookup.findChildViewById(2131362582, view) as DetikTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362582))
          SectionViewHolder(view as LinearLayout)
        } else {
          val view = ViewInflater.inflate(parent, 2131558628, parent, false)
          // Each required child is looked up before the binding is built, and a missing one throws
          // NullPointerException with its resource name.
          val layout = ViewLookup.findChildViewById(2131362579, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362579))
          val icon = ViewLookup.findChildViewById(2131362580, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362580))
          val badge = ViewLookup.findChildViewById(2131362581, view) as DetikTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362581))
          val title = ViewLookup.findChildViewById(2131362582, view) as DetikTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362582))
          val root = view as LinearLayout
          val binding = FeatureItemBinding(root, layout, icon, badge, title, 3)
          val featureHolder = FeatureViewHolder(root)
          featureHolder.binding = binding
          featureHolder
        }
      }
      else -> {
        val view = ViewInflater.inflate(parent, 2131558687, parent, false)
        // Checked for presence only; the binding below does not take this view.
        ViewLookup.findChildViewById(2131361968, view) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361968))
        val ctaView = ViewLookup.findChildViewById(2131361969, view) as DetikTextView?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361969))
        val descriptionView = ViewLookup.findChildViewById(2131362231, view) as DetikTextView?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362231))
        val imageView = ViewLookup.findChildViewById(2131362510, view) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362510))
        val frameLayout = ViewLookup.findChildViewById(2131362662, view) as FrameLayout?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362662))
        val titleView = ViewLookup.findChildViewById(2131363343, view) as DetikTextView?
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363343))
        val binding = HeaderBinding2(view as RelativeLayout, ctaView, descriptionView, imageView, frameLayout, titleView, 4)
        LayananBindingViewHolder(binding)
      }
    }
  }

  /**
   * Every position reports 1, so onCreateViewHolder always receives viewType 1, and the layout
   * choice rests on displayMode.
   */
  override fun getItemViewType(position: Int): Int {
    return itemViewType
  }

}
