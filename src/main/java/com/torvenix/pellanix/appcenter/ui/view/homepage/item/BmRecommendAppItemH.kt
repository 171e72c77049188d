package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton

/**
 * One app of a horizontal row of the home pages: the icon with its corner marks, the name under
 * it and the download button at the bottom.
 */
class BmRecommendAppItemH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = BmRoundCardImageView(context)
    private val name = TextView(context)
    private val button = BmDetailProgressNewButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val dp = resources.displayMetrics.density
        addView(icon, LayoutParams((56 * dp).toInt(), (56 * dp).toInt()))
        name.textSize = 12f
        name.setSingleLine()
        name.gravity = Gravity.CENTER
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams((56 * dp).toInt(), (24 * dp).toInt()))
    }

    /** The download button's colour scheme, by its number ("3": the home rows' one). */
    fun setDownBtn(type: String) = button.setType(type)

    fun getBtn(): BmDetailProgressNewButton = button

    fun setOnButtonListener(listener: OnClickListener) = button.setOnButtonListener(listener)

    fun setIcon(url: String?) = icon.setIconImage(url)

    fun setAppCornerMark(marks: List<AppCornerMarkEntity>?) = icon.setTagImage(marks)

    fun setName(text: String?) {
        name.text = text
    }

    fun updateProgress(progress: Int) = button.updateProgress(progress)

    fun updateStatus(info: AppInfo) = button.updateStatus(info)
}
