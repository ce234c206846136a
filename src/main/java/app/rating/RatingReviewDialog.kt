package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.click.ClickDispatchListener
import app.click.ClickDispatcher2
import app.detail.ItemDetail

/**
 * The rate-and-review prompt: "rate it now" opens the store page (ClickDispatchListener kind 24)
 * and "remind me later" stores the time and resets the read and comment counters
 * (ClickDispatcher2 kind 22); [mPresenter] holds the tracker and the news repository they use.
 */
class RatingReviewDialog : DialogFragment() {

    @JvmField
    var mPresenter: ItemDetail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = "Beri nilai sekarang"
                setOnClickListener(ClickDispatchListener(this@RatingReviewDialog, 24))
            })
            addView(Button(context).apply {
                text = "Ingatkan nanti"
                setOnClickListener(ClickDispatcher2(this@RatingReviewDialog, 22))
            })
        }
    }
}
