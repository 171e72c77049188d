package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet

/**
 * A [FlowLineLayout] of tags that may wrap into any number of lines when noMaxLines is set.
 */
class FlowLineNewLinLayout : FlowLineLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, noMaxLines: Boolean) : super(context) {
        setNoMaxLines(noMaxLines)
    }

    fun setNoMaxLines(noMaxLines: Boolean) {
        maxLines = if (noMaxLines) 0 else 1
    }
}
