package views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.LiveTvShimmerBinding
import databinding.ScheduleShimmerBinding

/**
 * The channel drawer of activity_tv_detail: the action buttons, the channel and its current
 * program, the description, the other live channels and the loading placeholders. TvDetailActivity
 * fills it view by view.
 */
class TvInfoBinding {
    lateinit var root: ConstraintLayout
    lateinit var btnInfo: ImageView
    lateinit var btnShare: ImageView
    lateinit var btnInteraktif: ImageView
    lateinit var btnMore: ImageView
    lateinit var btnSchedule: ImageView
    lateinit var placeholderView: View
    lateinit var headerBinding: LiveTvShimmerBinding
    lateinit var liveTvList: RecyclerView
    lateinit var sectionTitle: TextView
    lateinit var description: TextView
    lateinit var infoLayout: ConstraintLayout
    lateinit var cardItemBinding: ScheduleShimmerBinding
    lateinit var channelImage: ImageView
    lateinit var channelInfo: LinearLayout
    lateinit var channelName: TextView
    lateinit var noProgramText: TextView
    lateinit var programName: TextView
    lateinit var programTime: TextView
}
