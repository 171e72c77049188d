/*
 * Passes each scroll change of this horizontal scroll view on to one optional listener, after the
 * platform has applied it.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that tells its listener where it has scrolled to.
 */
class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    interface ScrollViewListener {
        fun onScrollChanged(horiScrollView: CustomHorizontalScrollView?, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    private var scrollViewListener: ScrollViewListener? = null

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null detaches it.
     */
    fun setScrollViewListener(listener: ScrollViewListener?) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The listener gets the new and the old scroll origin in pixels.
        scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
