/*
 * A CoordinatorLayout subclass with the three usual view constructors and a lazily cached lookup
 * of the theme's list item height in pixels. It also has a generic-motion override that passes
 * each event to the base class, and a scroll-wheel helper that reads the vertical scroll axis and
 * returns false.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BmCoordinatorLayout : CoordinatorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * 0f marks the height as not yet resolved; the first call fills it in and later calls return
     * the cached pixel value.
     */
    private var listItemHeight: Float = 0f
    private fun getListPreferredItemHeight(context: Context): Float {
        if (listItemHeight == 0f) {
            val outValue = TypedValue()
            // 将列表项固有高度的主题值 android.R.attr.listPreferredItemHeight 解析到此 TypedValue
            val resolved: Boolean = context.theme
                .resolveAttribute(
                    android.R.attr.listPreferredItemHeight,  // 主题属性
                    outValue,  // 要保存结果的 TypedValue
                    true) // 解析引用；在本例中，用于 dimension
            // check throws IllegalStateException with this message when the theme lacks the
            // attribute, and the cache stays at 0f.
            check(resolved) { "Expected theme to define listPreferredItemHeight." }
            // getDimension converts the stored dimension, such as a dp value, to pixels for this
            // display.
            listItemHeight = outValue.getDimension(context.resources.displayMetrics)
        }
        return listItemHeight
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        if (event!=null) {
            event.action
        }

        return super.onGenericMotionEvent(event)
    }

    fun handleScrollWheel(
        parent: CoordinatorLayout,
        child: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_SCROLL -> {
                val scrollAxisValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                // Maps the sign of the axis value to a step: -1.5 gives -1, 0 gives 0 and 2.0
                // gives 1.
                val direction = if (scrollAxisValue < 0) -1 else if (scrollAxisValue == 0f) 0 else 1
            }
        }
        return false
    }
}
