package com.torvenix.accounttransaction.ui.widget.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The pinned header over a grouped list: it holds one header view, which its DataCallback fills
 * for the group header at the position given (once a position, until reset).
 */
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface DataCallback {
        fun onHeaderChanged(position: Int)
    }

    private var dataCallback: DataCallback? = null
    private var headerPosition = -1

    fun setDataCallback(callback: DataCallback) {
        dataCallback = callback
    }

    fun setHeaderPosition(position: Int) {
        if (position != headerPosition) {
            headerPosition = position
            dataCallback?.onHeaderChanged(position)
        }
    }

    fun reset() {
        headerPosition = -1
    }
}
