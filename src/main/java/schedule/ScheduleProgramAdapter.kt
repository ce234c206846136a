/*
 * Turns each day's list into rows showing a time range and a program name. Nothing shows until
 * selectDay is called after fullSchedule is set, since programs starts empty.
 */
package schedule

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.FullSchedule
import org.pelsatra.rss.data.model.pojo.TvSchedule

/**
 * The programs of one day in the schedule sheet. fullSchedule holds the days; selectDay shows one
 * of them and tells onItemClick whether that day has no program. The program on air now
 * (currentSchedule) is shown in bold.
 */
class ScheduleProgramAdapter : RecyclerView.Adapter<ScheduleProgramAdapter.ProgramHolder>() {

    /**
     * Holds the date of the first program of the last day that had any; choosing an empty day
     * leaves the earlier date in place.
     */
    var selectedDate: String = ""
    var fullSchedule: List<List<FullSchedule>> = emptyList()
    var programs: List<FullSchedule> = emptyList()
    var currentSchedule: TvSchedule? = null
    var onItemClick: ((Boolean) -> Any?)? = null

    class ProgramHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.schedule_program_time)!!
        val name: TextView = view.findViewById(R.id.schedule_program_name)!!
    }

    fun selectDay(position: Int) {
        // A position past the end gives an empty day. With 7 days, position 7 yields no rows, and
        // onItemClick receives true.
        programs = fullSchedule.getOrNull(position) ?: emptyList()
        programs.firstOrNull()?.let { selectedDate = it.date }
        notifyDataSetChanged()
        // The view is refreshed before the listener is told, so it learns of an empty day after
        // the list is already cleared.
        onItemClick?.invoke(programs.isEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramHolder =
        ProgramHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_program, parent, false))

    override fun getItemCount(): Int = programs.size

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        val program = programs[position]
        holder.time.text = holder.itemView.context.getString(R.string.live_tv_title, program.start, program.end)
        holder.name.text = program.program
        // Both the name and the start time must match, so a program repeated at another hour stays
        // normal weight; with no currentSchedule, no row is bold.
        val onAir = currentSchedule?.let { it.programName == program.program && it.start == program.start } ?: false
        holder.name.setTypeface(null, if (onAir) Typeface.BOLD else Typeface.NORMAL)
    }
}
