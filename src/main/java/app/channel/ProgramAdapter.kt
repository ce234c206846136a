/*
 * Shows a list of ProgramResponse entries, each as a single text row holding the formatted title.
 * Binding attaches a kind-0 HomeClickListener, which sends the tapped program to
 * listener.onProgramClick. Rows are replaced by assigning programs, and nothing in the adapter
 * notifies RecyclerView of that change.
 */
package app.channel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewInflater
import images.ImageUrls
import app.repository.ItemBinding
import java.util.Objects
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.ProgramResponse
import org.pelsatra.rss.ui.custom.DetikTextView

class ProgramAdapter(val listener: ProgramClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    var programs: List<ProgramResponse> = emptyList()

    class ProgramViewHolder(@JvmField val binding: ItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    interface ProgramClickListener {
        fun onProgramClick(program: ProgramResponse?)
    }

    public override fun getItemCount(): Int {
        return programs.size
    }

    /**
     * Only ProgramViewHolder is created, so the cast below matches whatever onCreateViewHolder
     * returned.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProgramViewHolder
        val program = programs.get(position)
        val binding: ItemBinding = holder.binding
        (binding?.delegate as DetikTextView).text = ImageUrls.format(program.title)
        // A fresh listener is set on every bind, so a recycled row always reports the program now
        // at its position.
        holder.itemView.setOnClickListener(
            HomeClickListener(
                this,
                program,
                0
            )
        )
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val inflate = ViewInflater.inflate(
            parent, R.layout.item_loyalty_card_program,
            parent, false
        )
        Objects.requireNonNull<View?>(inflate, "rootView")
        // The inflated root serves as both the text view and the root of the binding.
        val binding = ItemBinding(inflate as DetikTextView, inflate, 8)
        return ProgramViewHolder(binding)
    }
}
