package com.torvenix.pellanix.appcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A grid of texts in rows of three (the sub-categories of GameClassifyFragment). A list of more than
 * twelve starts collapsed: the first eleven texts and an "展开" cell that shows all of them; collapse()
 * goes back. A tap on a text (not on "展开") reports its position in the data.
 */
class ExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(parent: ExpandView, view: View, position: Int)
    }

    private var data: List<String> = emptyList()
    private var expanded = false
    private var listener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<String>) {
        data = list
        expanded = false
        render()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun collapse() {
        expanded = false
        render()
    }

    private fun render() {
        removeAllViews()
        val collapsed = !expanded && data.size > COLLAPSED_CELLS
        val count = if (collapsed) COLLAPSED_CELLS else data.size
        var row: LinearLayout? = null
        for (i in 0 until count) {
            if (i % COLUMNS == 0) {
                row = LinearLayout(context).also { addView(it) }
            }
            val showMore = collapsed && i == COLLAPSED_CELLS - 1
            val cell = TextView(context).apply {
                text = if (showMore) "展开" else data[i]
                gravity = Gravity.CENTER
                setPadding(0, 16, 0, 16)
                // The cells that only fill a row up hold no text and take no tap.
                if (showMore || data[i].isNotEmpty()) setOnClickListener { v ->
                    if (showMore) {
                        expanded = true
                        render()
                    } else {
                        listener?.onItemClick(this@ExpandView, v, i)
                    }
                }
            }
            row?.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private companion object {
        const val COLUMNS = 3
        const val COLLAPSED_CELLS = 12
    }
}
