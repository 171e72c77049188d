package com.torvenix.accounttransaction.ui.widget.sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.trade.ui.widget.sticky.StickyListener

/**
 * Pins the group header of the first visible row: the rows of headerType are the group headers.
 * After each draw it tells the listener the header to show (the nearest one at or above the first
 * visible row, once the list has scrolled past it) or to hide, and slides the container up while
 * the next group's header pushes it out.
 */
class StickyItemDecoration(private val container: StickyHeadContainer, private val headerType: Int) :
    RecyclerView.ItemDecoration() {

    private var listener: StickyListener? = null

    fun setStickyListener(listener: StickyListener?) {
        this.listener = listener
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        val firstView = manager.findViewByPosition(first)
        var header = -1
        var position = first
        while (position >= 0 && position < adapter.itemCount) {
            if (adapter.getItemViewType(position) == headerType) {
                header = position
                break
            }
            position--
        }
        // A header still fully in view needs no pinned copy.
        if (header < 0 || (header == first && (firstView?.top ?: 0) >= 0)) {
            listener?.onHide()
            return
        }
        listener?.onShow(header)
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition > first && childPosition != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(childPosition) == headerType && child.top < container.height) {
                offset = child.top - container.height
                break
            }
        }
        container.translationY = offset.toFloat()
    }
}
