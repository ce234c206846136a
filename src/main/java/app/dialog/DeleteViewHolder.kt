package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.ResultListener

/**
 * A past-search row with its delete button: a tap removes the row by position through onDelete,
 * then reports the history id to the listener's failure-code callback, as the search screen's
 * history list does (ItemClickListener, id 8).
 */
class DeleteViewHolder(
    view: View,
    val onDelete: (Int) -> Unit,
    val listener: ResultListener
) : RecyclerView.ViewHolder(view)
