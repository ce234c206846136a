package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailPlayerBinding
import app.foryou.ForYouAdapter
import app.util3.TimeAgoFormatter

/**
 * One recommended article of the For You list; a click goes to [listener]. The date formatter is
 * made with the holder, so relative times count from when the holder was created.
 */
class RecommendationHolder(
    val binding: DetailPlayerBinding,
    @JvmField val listener: ForYouAdapter.ForYouListener
) : RecyclerView.ViewHolder(binding.root) {
    val dateFormatter = TimeAgoFormatter()
}
