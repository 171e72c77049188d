/*
 * Styles keyword tag views laid out by KeywordTagLayouter for a fixed list of TagsEntity, picking
 * tags[pos] on each call. Tag-mode views get their style from ImageUtil based on type. Other views
 * show the trimmed name in white, centered, on a blue filled and stroked background.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.torvenix.pellanix.appcenter.utils.ImageUtil
import com.torvenix.pellanix.appcenter.utils.KeywordTagLayouter
import com.torvenix.pellanix.basecommons.bean.TagsEntity

/**
 * 关键字标签样式处理类
 */
class TagStyleBinder(
    private val type: Int,
    private val tags: List<TagsEntity>
) : KeywordTagLayouter.TagBindListener {
    /**
     * Public entry point that only forwards to bindTag.
     */
    fun bind(view: View?, pos: Int, isTags: Boolean) {
        bindTag(view, pos, isTags)
    }

    override fun bindTag(v: View?, pos: Int, isTags: Boolean) {
        // A null view is skipped; pos must be a valid index into tags, or the lookup throws.
        if (v == null) return
        if (isTags) {
            ImageUtil.applyTagStyle(type, tags[pos], v as TextView)
        } else {
            val convertView = v as TextView
            var keyword = tags[pos].name
            // 去掉前后空格
            if (keyword != null) {
                keyword = keyword.trim()
            }
            // A null name is shown as empty text.
            convertView.text = keyword ?: ""
            // The background must be a GradientDrawable; this cast sits outside the try block, so
            // a different background throws.
            val bgcolorDrawable = convertView.background as GradientDrawable
            try {
                bgcolorDrawable.setStroke(2, Color.parseColor("#0089FF"))
                bgcolorDrawable.setColor(Color.parseColor("#0089FF"))
                convertView.setTextColor(Color.parseColor("#FFFFFF"))
                convertView.gravity = Gravity.CENTER
            } catch (ignored: Exception) {
            }
        }
    }

}
