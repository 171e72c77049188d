package com.torvenix.pellanix.msgcenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a group title above the first row of each group of a message list: a row starts a group
 * when its [getGroupTitle] is not empty and differs from the row above's (e.g. the expired
 * messages after the current ones).
 */
open class MessageExpireDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val titleHeight = (32 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#909090")
        textSize = 13 * density
    }

    open fun getGroupTitle(position: Int): String? = null

    private fun startsGroup(position: Int): Boolean {
        val title = getGroupTitle(position)
        return !TextUtils.isEmpty(title) && (position == 0 || title != getGroupTitle(position - 1))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = titleHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsGroup(position)) continue
            c.drawText(getGroupTitle(position) ?: "", parent.paddingLeft + 16 * density, child.top - titleHeight / 3f, paint)
        }
    }
}
