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
    @JvmField val onClickScanQR: (() -> Unit)?,
    @JvmField val onClickLiveTV: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root)
