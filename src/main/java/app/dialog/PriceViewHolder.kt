package app.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * The home feed's allo box row (balance, points, coupons). The balance can be hidden: tapping it
 * flips hidden and shows the amount again, masked or in rupiah.
 */
class PriceViewHolder(@JvmField val binding: MainBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    @JvmField
    var hidden = false

    fun bindPrice(amount: Long) {
        (binding.balanceText as TextView).text =
            if (hidden) "Rp ••••••" else "Rp" + NumberFormat.getNumberInstance(Locale("in", "ID")).format(amount)
    }
}
