/*
 * Shows the whole days left between two Unix-second timestamps as three digit boxes, or collapses
 * the row. bind turns the item's seconds into dates, and getCountdownDigits moves both to local
 * midnight and splits the day gap into hundreds, tens and units digits. bind then styles and fills
 * the three text views and sends clicks through a DispatchClickListener with code 3.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.databinding.CountdownBinding
import app.feed.ChannelFragmentCallback
import app.click.ViewHelpers
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.CountdownPemiluItem
import org.pelsatra.rss.ui.custom.DetikTextView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class CountdownViewHolder(val binding: CountdownBinding)
    : RecyclerView.ViewHolder(binding.root as LinearLayout)
{
    fun bind(
        data: CountdownPemiluItem,

        listener: ChannelFragmentCallback)
    {
        val dataList = with(data){
            // A currentDate of zero or less means there is nothing to show, so the row is hidden.
            // Both timestamps are in seconds, hence the multiplication by 1000 for Date.
            if (currentDate <= 0L) null
            else getCountdownDigits(Date(currentDate * 1000), Date(targetDate * 1000))
        }

        if (dataList != null) {
            with(dataList){
                itemView.visibility = View.VISIBLE
                ViewHelpers.setFixedLayoutParams(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // The coloured background appears only while some digit is nonzero; at 0 days all
                // three boxes switch to the colourless drawable.
                if(any { it != 0 }){
                    (binding.hundredsText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_4)
                    (binding.tensText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_4)
                    (binding.unitsText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_4)
                } else {
                    (binding.hundredsText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_no_color)
                    (binding.tensText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_no_color)
                    (binding.unitsText as DetikTextView).setBackgroundResource(R.drawable.corner_radius_no_color)
                }
                if(this.size >= 3 ){
                    (binding.hundredsText as DetikTextView).text = this[0].toString()
                    (binding.tensText as DetikTextView).text = this[1].toString()
                    (binding.unitsText as DetikTextView).text = this[2].toString()
                }

                itemView.setOnClickListener(
                    DispatchClickListener(listener, data, 3)
                )
            }
        } else {
            // The row is shrunk to zero size as well as GONE, so a recycled holder leaves no gap.
            itemView.visibility = View.GONE
            ViewHelpers.setFixedLayoutParams(itemView, 0, 0)
        }
    }

    /** Splits the whole days between both dates into hundreds, tens and units digits. */
    private fun getCountdownDigits(currentDate : Date, targetDate : Date) : List<Int> {

        val startCal: Calendar = Calendar.getInstance()
        startCal.time = currentDate
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        startCal[Calendar.MILLISECOND] = 0

        val endCal: Calendar = Calendar.getInstance()
        endCal.time = targetDate
        endCal[Calendar.HOUR_OF_DAY] = 0
        endCal[Calendar.MINUTE] = 0
        endCal[Calendar.SECOND] = 0
        endCal[Calendar.MILLISECOND] = 0

        // Adding each date's zone and DST offsets compares local wall-clock times. A DST change
        // between the dates would otherwise give a 23-hour day, and toDays would truncate it to
        // one day fewer.
        val diff = (
                (endCal.timeInMillis + endCal[Calendar.ZONE_OFFSET] + endCal[Calendar.DST_OFFSET]) -
                (startCal.timeInMillis + startCal[Calendar.ZONE_OFFSET] + startCal[Calendar.DST_OFFSET])
                )

        val milisSelisih =
            TimeUnit.MILLISECONDS.toDays(diff).toInt()

        // Example: 123 days gives 1, 2, 3, and 45 days gives 0, 4, 5.
        val hundred = (milisSelisih / 100) % 10
        val dozen = (milisSelisih / 10) % 10
        val u = (milisSelisih) % 10

        return listOf(hundred, dozen, u)
    }
}
