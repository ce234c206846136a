package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.util3.DataHolder
import app.util3.ItemListener

/** The login invitation card of the lists; a click asks [loginListener] to open the login. */
class MpcLoginHolder(
    val binding: DataHolder,
    @JvmField val loginListener: ItemListener
) : RecyclerView.ViewHolder(binding.root)
