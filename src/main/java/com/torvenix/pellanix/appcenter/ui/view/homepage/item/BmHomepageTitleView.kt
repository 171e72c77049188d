package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The title bar of a home page section: its title on the left, a subtitle in the middle and the
 * "more" text on the right, which opens the section's list.
 */
class BmHomepageTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val left = TextView(context)
    private val middle = TextView(context)
    private val right = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dp = resources.displayMetrics.density
        left.textSize = 16f
        middle.textSize = 12f
        right.textSize = 12f
        addView(left)
        addView(middle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(right)
        setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
    }

    fun setText(leftTitle: String?, middleTitle: String?, rightTitle: String?) {
        left.text = leftTitle
        middle.text = middleTitle
        right.text = rightTitle
    }

    fun setRightTitleClickListener(listener: OnClickListener?) = right.setOnClickListener(listener)
}
