package app.ui.feature

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A section row of the feature grid; it binds nothing of its own. */
class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
