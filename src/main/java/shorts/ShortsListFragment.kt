package shorts

import androidx.fragment.app.Fragment

/**
 * The shorts list page. Its host (MainActivity) tracks the list's taps: the share of a short and
 * the play of a flash video.
 */
class ShortsListFragment : Fragment() {

    interface OnShortsListener {
        fun onShortsClicked(channelName: String)
        fun trackEvent(label: String, title: String)
    }
}
