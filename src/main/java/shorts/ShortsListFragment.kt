package shorts

import androidx.fragment.app.Fragment

/**
 * The shorts list page. Its host (MainActivity) tracks the list's taps and sets the dark bottom
 * navigation while the list shows.
 */
class ShortsListFragment : Fragment() {

    interface OnShortsListener {
        fun onShortsClicked(channelName: String)
        fun trackEvent(label: String, title: String)
        fun onBackPressedColorsChanged()
    }
}
