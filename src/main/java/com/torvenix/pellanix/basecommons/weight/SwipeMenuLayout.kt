/*
 * Lays the children out in one horizontal strip, with the content first and each menu child after
 * it, and reveals the menu by scrolling the whole view sideways. Measure records menuWidth, the
 * sum of the menu children's widths, which bounds the scroll. A gesture passes through
 * onInterceptTouchEvent, which takes it once it moves sideways past the touch slop, and then
 * through onTouchEvent, which follows the finger and snaps open or closed on release.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list item whose first child is its content and whose other children are a menu on its right,
 * shown by swiping the item to the left. A swipe past half the menu opens it; closeMenu shuts it.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Menu children are measured with an unspecified width, so each one takes its natural
            // width; only the content child follows the parent's width spec.
            measureChild(child, if (i == 0) widthMeasureSpec else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
            if (i > 0) menuWidth += child.measuredWidth
            height = maxOf(height, child.measuredHeight)
        }
        // The view is as wide as its content child, so the menu starts just past the right edge
        // and stays hidden until the view scrolls.
        val width = if (childCount > 0) getChildAt(0).measuredWidth else 0
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is placed at its own width, one after another from x 0, so the menu lies
            // beyond the visible width.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Only the sideways distance from the down point counts. Once it passes the slop, the
            // parent is told not to intercept, so an enclosing list can't take over the swipe.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger left raises scrollX. The clamp stops it between closed and
                // fully open: with a 200 px menu, scrollX 190 plus a 30 px move gives 200.
                scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, menuWidth), 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps on release: with a 200 px menu, scrollX 101 opens the menu and scrollX 100
                // closes it.
                if (scrollX > menuWidth / 2) openMenu() else closeMenu()
                dragging = false
            }
        }
        return true
    }

    fun openMenu() {
        scrollTo(menuWidth, 0)
    }

    fun closeMenu() {
        scrollTo(0, 0)
    }
}
