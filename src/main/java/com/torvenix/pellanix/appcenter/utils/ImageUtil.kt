package com.torvenix.pellanix.appcenter.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity

/**
 * Styles of the keyword and tag labels of the app rows: the trimmed text in white on a rounded label
 * of the keyword's colour ("#0089FF" where it has none or a malformed one).
 */
object ImageUtil {

    @JvmStatic
    fun applyKeywordStyle(keyword: AppKeywordsEntity, view: TextView) {
        val color = try {
            Color.parseColor(if (TextUtils.isEmpty(keyword.color)) DEFAULT_COLOR else keyword.color)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(DEFAULT_COLOR)
        }
        applyLabel(keyword.word, color, view)
    }

    /** A tag of an app (its name) as a label; every list type shows its tags in the default colour. */
    @JvmStatic
    fun applyTagStyle(type: Int, tag: TagsEntity, view: TextView) {
        applyLabel(tag.name, Color.parseColor(DEFAULT_COLOR), view)
    }

    private fun applyLabel(text: String?, color: Int, view: TextView) {
        view.text = text?.trim() ?: ""
        val dp = view.resources.displayMetrics.density
        val background = GradientDrawable()
        background.cornerRadius = 2 * dp
        background.setStroke(2, color)
        background.setColor(color)
        view.background = background
        view.setTextColor(Color.WHITE)
        view.textSize = 10f
        view.gravity = Gravity.CENTER
        view.setPadding((4 * dp).toInt(), (1 * dp).toInt(), (4 * dp).toInt(), (1 * dp).toInt())
    }

    private const val DEFAULT_COLOR = "#0089FF"
}
