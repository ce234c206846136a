package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import app.foryou.ForYouAdapter
import app.util3.TimeAgoFormatter

/**
 * One recommended article shown large in the For You list (RefreshListBinding.inflateRow); a click
 * goes to [listener].
 */
class RecommendationBigHolder(
    val binding: RefreshListBinding,
    @JvmField val listener: ForYouAdapter.ForYouListener
) : RecyclerView.ViewHolder(binding.root) {
    val dateFormatter = TimeAgoFormatter()
}
