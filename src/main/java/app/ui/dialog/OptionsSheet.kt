/*
 * Shows a bottom sheet with a close button and two tappable option rows. Each option row calls its
 * own Callback2 method on the public listener and then dismisses the sheet; the close button only
 * dismisses. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import app.databinding.CardBinding
import app.view.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsSheet(): BottomSheetDialogFragment() {

	var binding: CardBinding? = null
	/**
	 * Set by the host after construction. A plain field is not kept in the arguments, so a
	 * fragment the framework recreates has a null listener, and option taps then only dismiss.
	 */
	var listener: Callback2 ?= null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), 2131886358)
	} // end of onCreateDialog method

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558558, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131361970
		val closeButton = ViewFinder.findChildViewById(2131361970, view) as AppCompatImageButton?
		if (closeButton != null) {
			missingId = 2131362531
			val firstOption = ViewFinder.findChildViewById(2131362531, view) as LinearLayout?
			if (firstOption != null) {
				missingId = 2131362723
				val secondOption = ViewFinder.findChildViewById(2131362723, view) as LinearLayout?
				if (secondOption != null) {
					val root = view as LinearLayout
					binding = CardBinding(root, closeButton, firstOption, secondOption)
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

		(binding!!.extraView as AppCompatImageButton).setOnClickListener { dismiss() }

		(binding!!.secondView as LinearLayout).setOnClickListener { view ->
			listener?.onSecondOption()
			// The callback runs before the dismissal is requested, so the host reacts while the
			// sheet is still attached.
			dismiss()
		} // end of onClickListener callback

		(binding!!.firstView as LinearLayout).setOnClickListener { view ->
			listener?.onFirstOption()
			dismiss()
		} // end of onClickListener callback
	} // end of onViewCreated method

	interface Callback2 {
		fun onFirstOption()
		fun onSecondOption()
	} // end of Callback2 interface

} // end of OptionsSheet class
