/*
 * Styles the keyword tags of a tag layout, one view per entry in keywords. Selected tags are
 * styled by ImageUtil. Unselected tags use the entry's color, or "#0089FF" when it is empty, for
 * both the fill and the stroke, with white centered text.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.torvenix.pellanix.appcenter.utils.ImageUtil
import com.torvenix.pellanix.appcenter.utils.KeywordTagLayouter.TagBindListener
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity

/**
 * 关键词标签的样式绑定
 */
class KeywordStyler(private val keywords: List<AppKeywordsEntity>) : TagBindListener {

    /**
     * A null view is ignored. Otherwise the view must be a TextView whose background is a
     * GradientDrawable, and position must index keywords.
     */
    override fun bindTag(item: View?, position: Int, selected: Boolean) {
        item ?: return
        if (selected) {
            ImageUtil.applyKeywordStyle(keywords[position], item as TextView)
        } else {
            val keywordColor =
                if (TextUtils.isEmpty(keywords[position].color)) "#0089FF" else keywords[position].color
            // A null word becomes an empty label, and spaces and control characters are trimmed
            // from both ends.
            val tagText = keywords[position].word?.trim { it <= ' ' } ?: ""
            val textView = item as TextView
            textView.text = tagText
            val normal = textView.background as GradientDrawable
            // If Color.parseColor throws on a malformed color, the exception is swallowed and the
            // steps after it are skipped.
            try {
                normal.setStroke(2, Color.parseColor(keywordColor))
                normal.setColor(Color.parseColor(keywordColor))
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                textView.gravity = Gravity.CENTER
            } catch (e: Exception) {
            }
        }
    }
}
