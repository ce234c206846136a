/*
 * Shows a bottom sheet with a title, a close button and a list of a video category's sub-entries,
 * all taken from a CategoryVideo passed in the fragment arguments. The category is read in
 * onCreate, the views are bound in onCreateView, and they are filled in onViewCreated, which reads
 * the lazy adapter for the first time. That order ensures the adapter sees the category. Taps on
 * list entries go to CategoryVideoListener, which hands them to the sheet's public listener and
 * then closes the sheet.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryVideoSheetBinding
import app.view.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.pelsatra.rss.data.model.item.video.CategoryVideo
import org.pelsatra.rss.data.model.pojo.DataCategoryVideo
import org.pelsatra.rss.data.model.pojo.DataProgramVideo
import ui.video.SubCategoryAdapter

class CategoryVideoSheet(): BottomSheetDialogFragment() {

	var binding: CategoryVideoSheetBinding? = null
	private var category: CategoryVideo? = null
	var listener: SubCategoryAdapter.SubCategoryClickListener?= null

	/**
	 * The adapter is built on first read, in onViewCreated, so onCreate has already set the
	 * category by then. A null category or a null list gives an empty list. The same adapter is
	 * kept for the fragment's lifetime and is reused if the view is created again.
	 */
	private val lazyAdapter: Lazy<SubCategoryAdapter> = lazy { SubCategoryAdapter(category?.listCategory ?: emptyList(), CategoryVideoListener(this)) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// API 33+ has a typed getter; older versions check the type of the untyped one
		val args = arguments
		// With no arguments, or a value of another type under the key, the category is null: the
		// title is then cleared and the list is empty. Before API 33, "as?" turns a mismatched
		// Parcelable into null instead of throwing.
		category = if (args == null) {
			null
		} else if (Build.VERSION.SDK_INT >= 33) {
			args.getParcelable(CATEGORY_VIDEO, CategoryVideo::class.java)
		} else {
			args.getParcelable<Parcelable>(CATEGORY_VIDEO) as? CategoryVideo
		}
	} // end of onCreate method

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), 2131886358)
	} // end of onCreateDialog method

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558551, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131361970
		val closeButton = ViewFinder.findChildViewById(2131361970, view) as AppCompatImageButton?
		if (closeButton != null) {
			missingId = 2131363035
			val contentView = ViewFinder.findChildViewById(2131363035, view) as RecyclerView?
			if (contentView != null) {
				missingId = 2131363335
				val titleView = ViewFinder.findChildViewById(2131363335, view) as TextView?
				if (titleView != null) {
					val root = view as LinearLayout
					binding = CategoryVideoSheetBinding(root, closeButton, contentView, titleView)
					return root
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	} // end of onCreateView method

	override fun onDestroyView() {
		super.onDestroyView()

		binding = null
	} // end of onDestroyView method

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The force-unwrap depends on onCreateView having set the binding just before. It is null
		// again after onDestroyView.
		binding!!.apply {
			(title as TextView).text = category?.title

			(contentView as RecyclerView).adapter = lazyAdapter.value
			(closeButton as AppCompatImageButton).setOnClickListener { dismiss() }
		}
	} // end of onViewCreated method

	/**
	 * The listener is read from the sheet at tap time, so a listener assigned after the sheet is
	 * shown still gets the click. Every click is forwarded first and then dismisses the sheet,
	 * even when no listener is set.
	 */
	class CategoryVideoListener(
		private val sheet: CategoryVideoSheet
	): SubCategoryAdapter.SubCategoryClickListener {

		override fun onCategoryClicked(data: DataCategoryVideo) {
			sheet.listener?.onCategoryClicked(data)
			sheet.dismiss()
		}

		override fun onProgramClicked(data: DataProgramVideo) {
			sheet.listener?.onProgramClicked(data)
			sheet.dismiss()
		}
	} // end of CategoryVideoListener class

	companion object {
		const val CATEGORY_VIDEO = "list_category"
	} // end of companion object
}
