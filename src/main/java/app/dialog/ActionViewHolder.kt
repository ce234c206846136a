/*
 * Holds a history row's binding and a HistoryItemAdapter built from the result listener, plus an
 * optional handler for the action button.
 */
package app.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.font.HistoryBinding
import app.search.HistoryItemAdapter
import app.util3.ResultListener

class ActionViewHolder(val binding: HistoryBinding, resultListener : ResultListener)
    : RecyclerView.ViewHolder(binding.container as LinearLayout)
{
    /**
     * The onDelete lambda runs only later, when a delete happens; this.controller then reads the
     * holder's finished property and clears it.
     */
    val controller: HistoryItemAdapter = HistoryItemAdapter(resultListener).also{ controller->
        controller.onDelete = {this.controller.clear()}
    }

    /** What the box's action button runs (the dispatcher's action click). */
    @JvmField
    var listener: app.ui.action.ViewActionHandler? = null
}
