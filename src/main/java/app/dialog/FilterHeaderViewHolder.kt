package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoFilterHeaderBinding

/**
 * The video tab's header row. Its callbacks come from the fragment: a tab chip picked
 * (onClickFilter), the Flash chip (onClickFilterShorts), the QR and live TV buttons.
 */
class FilterHeaderViewHolder(
    val binding: VideoFilterHeaderBinding,
    val onClickFilter: (String, Int) -> Unit,
    val onClickFilterShorts: () -> Unit,
    val onClickScanQR: (() -> Unit)?,
    val onClickLiveTV: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root)
