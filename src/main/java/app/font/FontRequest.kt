package app.font

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import org.pelsatra.rss.R

/**
 * Binding of the profile's Allo card dialog (dialog_allo_card): title, message, action button and
 * close button. The callers cast each view to its type.
 */
class FontRequest private constructor(
    private val root: View,
    val titleText: View,
    val messageText: View,
    val actionButton: View,
    val closeButton: View
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflateLayout(inflater: LayoutInflater): FontRequest {
            val view = inflater.inflate(R.layout.dialog_allo_card, null, false)
            fun find(id: Int): View = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FontRequest(
                view, find(R.id.allo_dialog_title), find(R.id.allo_dialog_message),
                find(R.id.allo_dialog_action), find(R.id.allo_dialog_close)
            )
        }
    }
}
