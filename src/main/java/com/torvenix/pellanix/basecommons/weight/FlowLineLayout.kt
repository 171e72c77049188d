/*
 * Places the children in rows during measure, and layout only replays those positions: onMeasure
 * fills positions with one entry per child, and onLayout reads the entry at the same index. A
 * child that is gone, or comes after the line limit is reached, gets null and is laid out at zero
 * size. onMeasure reads each child's margins, so every child is given MarginLayoutParams.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps them into new lines, up to maxLines lines
 * (one by default; zero or less for no limit). Children that don't fit in the allowed lines
 * are not shown.
 */
open class FlowLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var maxLines = 1
        set(value) {
            field = value
            // Changing the limit changes which children fit, so a new measure is needed.
            requestLayout()
        }

    /** Top-left corner of each child in the last measure, or null for a child that isn't shown. */
    private val positions = ArrayList<IntArray?>()

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    /**
     * Anything other than margin params is converted, because onMeasure casts each child's params
     * to MarginLayoutParams.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width never wraps, so all children go on one line.
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        // Rebuilt on every measure so that its indices match the current children.
        positions.clear()
        var line = 1
        var x = 0
        var y = 0
        var lineHeight = 0
        var usedWidth = 0
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Once a child fails to fit on the last allowed line, full stays set and every later
            // child is skipped as well, even a narrower one.
            if (child.visibility == View.GONE || full) {
                positions.add(null)
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 check puts a child wider than the whole line on a line of its own instead
            // of wrapping again and again.
            if (x > 0 && x + w > available) {
                if (maxLines in 1..line) {
                    full = true
                    positions.add(null)
                    continue
                }
                line++
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            // The stored corner is the child's own, inside its left and top margins.
            positions.add(intArrayOf(x + lp.leftMargin, y + lp.topMargin))
            x += w
            usedWidth = maxOf(usedWidth, x)
            lineHeight = maxOf(lineHeight, h)
        }
        // An exact width is used as given; otherwise the width is the widest line plus padding,
        // capped by an AT_MOST size.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else minOf(usedWidth + paddingLeft + paddingRight, if (widthMode == MeasureSpec.AT_MOST) widthSize else Int.MAX_VALUE)
        // The height is the top of the last line plus that line's tallest child, plus padding.
        setMeasuredDimension(width, resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // getOrNull covers a child that was added after the last measure.
            val pos = positions.getOrNull(i)
            if (pos == null) {
                // Zero-size bounds, so a skipped child draws nothing.
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = paddingLeft + pos[0]
            val top = paddingTop + pos[1]
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }
}
