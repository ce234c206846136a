package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.databinding.WidgetBinding
import app.view.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with two buttons. The image button reports onActionClicked; the other button only
 * dismisses.
 */
class ActionSheet(): BottomSheetDialogFragment() {

	var binding: WidgetBinding? = null
	var listener: Callback2 ?= null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), 2131886358)
	} // end of onCreateDialog method

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558557, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131361970
		val imageButton = ViewFinder.findChildViewById(2131361970, view) as AppCompatImageButton?
		if (imageButton != null) {
			missingId = 2131361976
			val button = ViewFinder.findChildViewById(2131361976, view) as AppCompatButton?
			if (button != null) {
				val root = view as LinearLayout
				// The image button is stored as payload and the button as target; onViewCreated
				// casts them back in that pairing.
				binding = WidgetBinding(root, imageButton, button, 0)
				return root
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

		(binding!!.payload as AppCompatImageButton).setOnClickListener { view ->
			listener?.onActionClicked()
			// The listener runs before the dismiss. A null listener still dismisses.
			dismiss()
		} // end of onClickListener callback

		(binding!!.target as AppCompatButton).setOnClickListener { view ->
			dismiss()
		} // end of onClickListener callback
	} // end of onViewCreated method

	interface Callback2 {
		fun onActionClicked()
	} // end of Callback2 interface

} // end of ActionSheet class
