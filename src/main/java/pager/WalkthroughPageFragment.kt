/*
 * newInstance stores the page index in the arguments, and onCreateView reads it back, using 0 when
 * absent. The page is built in code: a 160dp oval in a colour chosen by the index, centred
 * horizontally.
 */
package pager

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * One walkthrough picture. The art is not in the project: a plain solid shape per page stands in
 * for it.
 */
class WalkthroughPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val position = arguments?.getInt(ARG_POSITION) ?: 0
        // Converts dp to pixels; at density 2 the oval is 320 px square.
        val size = (160 * resources.displayMetrics.density).toInt()
        val picture = ImageView(requireContext())
        picture.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The modulo wraps indexes past the palette; with six pages and six colours, each page
            // gets its own colour.
            setColor(PAGE_COLORS[position % PAGE_COLORS.size])
            setSize(size, size)
        })
        val page = FrameLayout(requireContext())
        page.addView(picture, FrameLayout.LayoutParams(size, size).apply {
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            // The oval sits half its own size, 80dp, below the top.
            topMargin = size / 2
        })
        return page
    }

    companion object {
        private const val ARG_POSITION = "position"
        private val PAGE_COLORS = intArrayOf(
            0xFFE2384D.toInt(), 0xFF178D7E.toInt(), 0xFF448CC9.toInt(),
            0xFFF2A93B.toInt(), 0xFF8E5AC8.toInt(), 0xFFAEC2CE.toInt()
        )

        /**
         * The index is kept in the arguments bundle so it survives the fragment being recreated.
         */
        fun newInstance(position: Int): WalkthroughPageFragment = WalkthroughPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
