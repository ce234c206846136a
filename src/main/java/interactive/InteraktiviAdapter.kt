/*
 * Shows a list of Interaktivi items in a RecyclerView, one row per item. onCreateViewHolder
 * inflates the row, checks its required child views and wraps them in a binding held by an
 * InteraktiviViewHolder. onBindViewHolder fills the image, title and schedule text, shows or hides
 * the live layout and attaches a click listener. The items list must be assigned before the
 * RecyclerView first asks for the item count.
 */
package interactive

import layouts.ActivityCommentLiveBinding
import images.ImageUrls
import app.click.ImageUtils
import app.adapter2.DispatchClickListener
import util.text.StringHelper
import util.text.StringTruncator
import app.view.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.Interaktivi
import org.pelsatra.rss.ui.custom.DetikTextView

class InteraktiviAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException, so
	 * getItemCount needs it set first.
	 */
	lateinit var items: List<Interaktivi>

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_interaktivi, parent, false)

		// Id of the first required child view found missing
		var missingId = R.id.layout_live
		val layout = ViewFinder.findChildView(R.id.layout_live, view) as LinearLayout?
		if (layout != null) {
			missingId = R.id.text_live
			if ((ViewFinder.findChildView(R.id.text_live, view) as DetikTextView?) != null) {
				missingId = R.id.container
				if ((ViewFinder.findChildView(R.id.container, view) as ConstraintLayout?) != null) {
					missingId = R.id.schedule_text
					val scheduleText = ViewFinder.findChildView(R.id.schedule_text, view) as TextView?
					if (scheduleText != null) {
						missingId = R.id.title_text
						val titleText = ViewFinder.findChildView(R.id.title_text, view) as TextView?
						if (titleText != null) {
							missingId = R.id.image
							val image = ViewFinder.findChildView(R.id.image, view) as ImageView?
							if (image != null) {
								// The cast needs the row's root view to be a ConstraintLayout,
								// otherwise it throws ClassCastException.
								val mBinding = ActivityCommentLiveBinding(
									view as ConstraintLayout, layout, scheduleText, titleText, image, 15)
								return InteraktiviViewHolder(mBinding)
							}
						}
					}
				}
			}
		}

		// getResourceName turns the numeric id into its "package:type/name" form, so the exception
		// names the missing view.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Only holders created by this adapter can be bound here; any other holder type fails this
		// cast.
		val viewHolder = holder as InteraktiviViewHolder
		val content = items[position]

		val context = viewHolder.itemView.context
		// The tracker is taken from the application component on every bind, which needs the
		// application context to be a DetikApp.
		viewHolder.presenter = (context.applicationContext as DetikApp).appComponent.adProvider.get()

		val binding = viewHolder.binding
		val root = binding.root as ConstraintLayout

		val imgUrl = content.image
		ImageUtils.loadImageWithPlaceholder(root.context,
			binding.image as ImageView,
			imgUrl,
			R.drawable.ic_placeholder)
		(binding.titleText as TextView).text = content.title

		val scheduleText = binding.scheduleText as TextView
		// A row bound again keeps no time from its earlier item.
		scheduleText.text = ""
		val schedule = content.schedule
		if (schedule != null) {
			// The time must hold at least one ':'; parts[0] and parts[1] become hour and minute,
			// and with fewer than two parts the index throws.
			val parts = StringHelper.split(schedule.time, *charArrayOf(':'))
			scheduleText.text = root.context.getString(R.string.text_hour_min, parts[0], parts[1])
		}

		val layout = binding.layout as LinearLayout
		val status = content.status
		// Status 1 shows the live layout with hour and minute, while any other status, including
		// null, hides it and tries to show date and time.
		if (status != null && status == 1) {
			if (schedule != null) {
				val parts = StringHelper.split(schedule.time, *charArrayOf(':'))
				scheduleText.text = root.context.getString(R.string.text_hour_min, parts[0], parts[1])
			}
			layout.visibility = View.VISIBLE
		} else {
			// Date is "day<sep>month<sep>year"; the month number is turned into its name
			val date = content.date?.let {
				// The date is split on '-' or '/'; a month of "3" reads months[2], so the month
				// must lie between 1 and the size of that table.
				val datesString = StringHelper.split(it, *charArrayOf('-', '/'))
				"${datesString[0]} ${ImageUrls.months[datesString[1].toInt() - 1]} ${datesString[2]}"
			}.orEmpty()

			// The schedule time is passed through StringTruncator with a limit of 5; with no
			// schedule, time is empty.
			val time = schedule?.time?.let { StringTruncator.truncate(5, it) }.orEmpty()

			// If the date or the time is empty, the text keeps the hour and minute written above,
			// or stays empty when there is no schedule.
			if (!date.equals("") && !time.equals("")) scheduleText.text =
				root.context.getString(R.string.text_hour_min, date, time)

			layout.visibility = View.GONE
		}

		// The listener is attached in both branches, even when the layout is GONE.
		layout.setOnClickListener(DispatchClickListener(viewHolder, content, 17))
	}
}
