package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper

/**
 * A menu entry of the home page's menu rows: its icon over its name.
 */
class BmHeader1SubItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Pixels per dp: on a screen with density 3.0 the icon is 132 px square.
        val dp = resources.displayMetrics.density
        addView(icon, LayoutParams((44 * dp).toInt(), (44 * dp).toInt()))
        name.textSize = 12f
        name.setSingleLine()
        name.gravity = Gravity.CENTER
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setClassifyIcon(url: String?) = ImageHelper.loadImageSimple(context, url, icon)

    fun setClassifyName(text: String?) {
        name.text = text
    }

    /**
     * The listener is set on the entry itself, so a tap on either the icon or the name reaches it.
     */
    fun setClassifyContainerOnClickListener(listener: OnClickListener?) = setOnClickListener(listener)
}
