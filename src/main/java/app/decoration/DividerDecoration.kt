/*
 * Reserves height pixels under every item but the last adapter position, and onDraw paints that
 * gap as a light gray bar between the list's side paddings.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [height] pixels under every row but the last (the live report's page list).
 */
class DividerDecoration : RecyclerView.ItemDecoration() {
    @JvmField
    var height: Int = 1

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter, or with no items, last is -1 and the range is empty; with 5 items,
        // positions 0 to 3 get the gap and position 4 gets none, as does a position of -1.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position in 0 until last) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawing goes by attached children and skips the last child, not the last adapter
        // position.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
