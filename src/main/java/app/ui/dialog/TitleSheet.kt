/*
 * Shows a bottom sheet with a title text, a confirm button and a close button. The title comes
 * from the fragment arguments in onCreate and is applied in onViewCreated. Confirm only notifies
 * the listener and leaves the sheet open, so the host must dismiss it if needed; close only
 * dismisses.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.databinding.CountdownBinding
import app.view.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TitleSheet: BottomSheetDialogFragment() {

	var binding: CountdownBinding? = null
	/**
	 * Declared non-null and always replaced in onCreate, so the text view never receives null.
	 */
	private var title: String = ""
	var listener: Callback2? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Missing arguments or a missing key fall back to a string resource. This works here
		// because onCreate runs while the fragment is attached to a context.
		title = arguments?.getString(TITLE_KEY) ?: getString(2131820674)
	} // end of onCreate method

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), 2131886358)
	} // end of onCreateDialog method

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558556, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131361970
		val closeButton = ViewFinder.findChildViewById(2131361970, view) as AppCompatImageButton?
		if (closeButton != null) {
			missingId = 2131361975
			val confirmButton = ViewFinder.findChildViewById(2131361975, view) as AppCompatButton?
			if (confirmButton != null) {
				missingId = 2131363333
				val titleView = ViewFinder.findChildViewById(2131363333, view) as TextView?
				if (titleView != null) {
					val root = view as LinearLayout
					binding = CountdownBinding(root, closeButton, confirmButton, titleView, 3)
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

		binding!!.apply {
			// Qualified so that, inside the binding's apply block, this reads the fragment's title
			// field rather than any same-named member of the receiver.
			titleView.text = this@TitleSheet.title

			(confirmButton as AppCompatButton).apply {
				// No dismiss here, so every tap calls onConfirmed again while the sheet stays
				// open.
				setOnClickListener { listener?.onConfirmed() }
			}
			(closeButton as AppCompatImageButton).setOnClickListener { dismiss() }
		}
	} // end of onViewCreated method

	interface Callback2 {
		fun onConfirmed()
	} // end of Callback2 interface

	companion object {
		/**
		 * Callers put the title string into the arguments under this key.
		 */
		const val TITLE_KEY = "key_title"
	} // end of companion object

} // end of TitleSheet class
