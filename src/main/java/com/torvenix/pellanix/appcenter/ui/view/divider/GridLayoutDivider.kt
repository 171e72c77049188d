/*
 * Reserves a band of dividerHeight pixels at each item's right and bottom edge, then paints those
 * bands in the divider colour before the items are drawn.
 */
package com.torvenix.pellanix.appcenter.ui.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of dividerHeight pixels in dividerColor below and right of every item of a list or grid.
 */
class GridLayoutDivider(context: Context?, private val dividerHeight: Int, dividerColor: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // There is no offset at the left or top, so the first row and column get no leading line;
        // e.g. a height of 2 adds 2 px after each item.
        outRect.set(0, 0, dividerHeight, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bottom band runs dividerHeight past the right edge, so it meets the right band
            // and fills the corner.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + dividerHeight).toFloat(), (child.bottom + dividerHeight).toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + dividerHeight).toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
