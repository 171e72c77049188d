/*
 * Renders one comment or reply line in the TextView inflated from bm_details_reply. Both setters
 * fill a string-resource format, pass it through NumberUtils.fromHtml and write the result to
 * replyContentView. setTvReplyContent also lays DrawableSpan icons over the first one or two
 * characters. It chooses them by whether the reply's userId equals the given userId, by tag 3, and
 * by the VIP level that getVipLevelDrawable turns into an image.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo
import app.common.base.view.span.DrawableSpan
import modules.app.common.support.check.AppPackageChecker
import app.prefs.NumberUtils

class BmDetailsReplyViewHolder : LinearLayout {

    private var replyContentView: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.bm_details_reply, this)
        replyContentView = findViewById(R.id.tv_reply_content)
    }

    fun setCustomerReply(officialReply: String?) {
        replyContentView?.apply {
            val text = String.format(this@BmDetailsReplyViewHolder.context.getString(R.string.customer_reply), officialReply)
            setText(NumberUtils.fromHtml(text))
        }
    }

    /**
     * 回复评论的内容
     */
    fun setTvReplyContent(userId: Int, replyContent: ReplyListInfo) {
        // Returns before anything is built when AppPackageChecker.isHidden accepts the reply, so
        // the view keeps its earlier text.
        if (AppPackageChecker.isHidden(replyContent)) return
        var spanned: Spanned? = null
        // No replayUserName means the two-slot game_comment format; otherwise game_reply takes the
        // replied-to name as a middle slot. Every inserted piece is escaped by htmlText first.
        if (TextUtils.isEmpty(replyContent.replayUserName)) {
            val text = String.format(context.getString(R.string.game_comment), htmlText(replyContent.userName + ": "), htmlText(replyContent.content))
            spanned = NumberUtils.fromHtml(text)
        } else {
            val text = String.format(context.getString(R.string.game_reply), htmlText(replyContent.userName + ": "), htmlText(replyContent.replayUserName + "："), htmlText(replyContent.content))
            spanned = NumberUtils.fromHtml(text)
        }
        // When userId equals the reply's userId, tag 3 gets landlord_chosen_icon and any other tag
        // gets landlord_icon, both with vipLevel 0 so no VIP icon follows. For other users, tag 3
        // gets chosen_icon plus their VIP icon.
        spanned?.let { spanned ->
            if (userId == replyContent.userId) {
                if (replyContent.tag == 3) {
                    if (spanned.isNotEmpty()) {
                        setTextWithIcons(spanned, R.drawable.landlord_chosen_icon, replyContentView, 0)
                    }
                } else {
                    if (spanned.isNotEmpty()) {
                        setTextWithIcons(spanned, R.drawable.landlord_icon, replyContentView, 0)
                    }
                }
            } else {
                if (replyContent.tag == 3) {
                    if (spanned.isNotEmpty()) {
                        setTextWithIcons(spanned, R.drawable.chosen_icon, replyContentView, replyContent.vipLevel)
                    }
                } else {
                    // Needs more than two characters because both inner paths work on the first
                    // two positions.
                    if (spanned.length > 2) {
                        //获取vip等级
                        if (replyContent.vipLevel > 0) {
                            val spannable = SpannableString(spanned)
                            if (getVipLevelDrawable(replyContent.vipLevel) != null) {
                                val vipLevelDrawable = getVipLevelDrawable(replyContent.vipLevel)
                                vipLevelDrawable?.setBounds(0, 0, vipLevelDrawable.minimumWidth, vipLevelDrawable.minimumHeight)
                                // Only character 0 is covered, so with vipLevel 4 the
                                // vip_label_level4 image replaces the first character and the
                                // second stays as text.
                                spannable.setSpan(DrawableSpan(vipLevelDrawable), 0, 1, 1)
                            }
                            replyContentView?.setText(spannable)
                        } else {
                            // With no VIP level nothing is drawn, so the two leading positions are
                            // cut instead: a 10-character text shows characters 2 to 9.
                            replyContentView?.setText(spanned.subSequence(2, spanned.length))
                        }
                    }
                }
            }
        }
    }

    /**
     * Escapes HTML special characters so names and content show as literal text after fromHtml; a
     * null value becomes the text null.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Puts iconRes over character 0 and, when vipLevel maps to an image, the VIP icon over
     * character 1; each drawable is bounded to its minimum width and height.
     */
    private fun setTextWithIcons(spanned: Spanned, iconRes: Int, view: TextView?, vipLevel: Int) {
        val spannable = SpannableString(spanned)
        val drawable = ContextCompat.getDrawable(context, iconRes)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        spannable.setSpan(DrawableSpan(drawable), 0, 1, 1)
        if (getVipLevelDrawable(vipLevel) != null) {
            val vipLevelDrawable = getVipLevelDrawable(vipLevel)
            vipLevelDrawable?.setBounds(0, 0, vipLevelDrawable.minimumWidth, vipLevelDrawable.minimumHeight)
            spannable.setSpan(DrawableSpan(vipLevelDrawable), 1, 2, 1)
        }
        view?.text = spannable
    }

    /**
     * 获取VIP等级对应的图标
     *
     * @param lvl lvl
     * @return vip等级对应的图标
     */
    private fun getVipLevelDrawable(lvl: Int): Drawable? {
        // Levels count from 1: lvl 1 reads vipLabels[0] and lvl 9 reads vipLabels[8]; zero or
        // below returns null, which callers read as no VIP icon.
        if (lvl > 0) {
            val vipLabels = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            return ContextCompat.getDrawable(context, vipLabels[lvl - 1])
        }
        return null
    }
}
