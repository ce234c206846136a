package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoFilterHeaderBinding

/**
 * The video tab's header row. Its callbacks come from the fragment: a tab chip picked
 * (onClickFilter), the Flash chip (onClickFilterShorts), the QR and live TV buttons.
 */
class FilterHeaderViewHolder(
    @JvmField val binding: VideoFilterHeaderBinding,
    @JvmField val onClickFilter: (String, Int) -> Unit,
    @JvmField val onClickFilterShorts: () -> Unit,
    onScanQR: (() -> Unit)?,
    onLiveTV: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /** A header button's action: the Java click handlers call onClick, the adapter invokes it. */
    fun interface Action {
        fun onClick()

        operator fun invoke() = onClick()
    }

    @JvmField val onClickScanQR: Action? = onScanQR?.let { action -> Action { action() } }

    @JvmField val onClickLiveTV: Action? = onLiveTV?.let { action -> Action { action() } }
}
