package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.base.BaseActivity
import app.base.PermissionDialogCallback
import app.click.ClickDispatcher
import app.ui.ListItemBinding
import app.view.ViewFinder
import org.pelsatra.rss.ui.custom.CustomDetikButton
import org.pelsatra.rss.ui.custom.DetikTextView

/**
 * Dialog with a close button and an action button. The action calls onPermissionRequest on the
 * callback given here, then dismisses.
 */
class CardDialogFragment(private val given: PermissionDialogCallback?
): DialogFragment() {

	/** The form the framework restores the dialog with; its callback is then the host activity's. */
	constructor() : this(null)

	private var binding: ListItemBinding? = null
	val listener: CardDialogCallback
		get() = given ?: PermissionDialogCallback(requireActivity() as BaseActivity)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The transparent window background lets the CardView's own shape show. Touches outside
		// the card do not close it.
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog?.setCanceledOnTouchOutside(false)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		val view = inflater.inflate(2131558562, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131362096
		val closeButton = ViewFinder.findChildViewById(2131362096, view) as AppCompatImageButton?
		if (closeButton != null) {
			missingId = 2131363142
			val actionButton = ViewFinder.findChildViewById(2131363142, view) as CustomDetikButton?
			if (actionButton != null) {
				missingId = 2131363334
				// This text view must exist but is not kept in the binding.
				if ((ViewFinder.findChildViewById(2131363334, view) as DetikTextView?) != null) {
					val root = view as CardView
					binding = ListItemBinding(root, 7, closeButton, actionButton)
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

	override fun onResume() {
		super.onResume()

		// 80% of the screen width, e.g. 1080 px gives 864. This runs on every resume, after the
		// dialog window is shown.
		val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
		dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
	} // end of onResume method

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Close: ClickDispatcher's case 17 dismisses, tracks the close and moves the next prompt on.
		(binding!!.second as AppCompatImageButton).setOnClickListener(ClickDispatcher(this, 17))
		(binding!!.third as CustomDetikButton).setOnClickListener { view ->
			// the PermissionDialogCallback given to the constructor, or the host activity's after a restore
			(listener as PermissionDialogCallback).onPermissionRequest()
			// Dismisses after the callback returns.
			dismiss()
		} // end of onClickListener callback
	} // end of onViewCreated Method

	interface CardDialogCallback {

	} // end of CardDialogCallback interface
}
