package com.torvenix.pellanix.appcenter.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity

/**
 * Styles of the keyword tags of the app rows: the trimmed word in white on a rounded label of the
 * keyword's colour ("#0089FF" where it has none or a malformed one).
 */
object ImageUtil {

    @JvmStatic
    fun applyKeywordStyle(keyword: AppKeywordsEntity, view: TextView) {
        view.text = keyword.word?.trim() ?: ""
        val color = try {
            Color.parseColor(if (TextUtils.isEmpty(keyword.color)) DEFAULT_COLOR else keyword.color)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(DEFAULT_COLOR)
        }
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
