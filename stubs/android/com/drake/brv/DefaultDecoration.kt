// Stand-in for drake BRV's DefaultDecoration (the library is not served): only what the app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the rows of a list or the cells of a grid: a 1 px light grey line after each row
 * (and each column of a grid), none after the last ones.
 */
class DefaultDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val size = 1
    private val paint = Paint().apply { color = Color.parseColor("#E5E5E5") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spans
        val lastRow = position >= count - (count % spans).let { if (it == 0) spans else it }
        if (spans > 1 && column < spans - 1) outRect.right = size
        if (!lastRow) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.bottom + params.bottomMargin
            val right = child.right + params.rightMargin
            c.drawRect(child.left.toFloat(), bottom.toFloat(), right.toFloat(), (bottom + size).toFloat(), paint)
            c.drawRect(right.toFloat(), child.top.toFloat(), (right + size).toFloat(), (bottom + size).toFloat(), paint)
        }
    }
}
