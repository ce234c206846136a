package tvdetail

import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity

/**
 * A tap on a day of the schedule sheet: the day is marked in the strip and its programs are shown.
 */
class TvScheduleDateListener(private val activity: TvDetailActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.scheduleDateAdapter.selectDate(position)
        activity.getScheduleProgramAdapter().selectDay(position)
    }
}
