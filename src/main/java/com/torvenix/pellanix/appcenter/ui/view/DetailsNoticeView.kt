/*
 * Shows a notice row inflated from view_details_notice, with a title, notice text, a details icon
 * and a separator line. Every constructor calls initView, which looks up all four views once. The
 * title and line are exposed with private setters so callers can style them directly, while the
 * text and icon change only through the two setters.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R

class DetailsNoticeView : LinearLayout {


    var tvNoticeTitle: TextView? = null
        private set
    private var noticeText: TextView? = null
    private var noticeDetailsIcon: ImageView? = null
    var viewLine: View? = null
        private set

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
        inflate(context, R.layout.view_details_notice, this)
        tvNoticeTitle = findViewById(R.id.tv_notice_title)
        noticeText = findViewById(R.id.tv_notice)
        noticeDetailsIcon = findViewById(R.id.iv_notice_details)
        viewLine = findViewById(R.id.view_line)
    }

    /**
     * Despite the parameter name, this sets the notice body text, not tvNoticeTitle.
     */
    fun setTvNotice(title: String?) {
        noticeText?.text = title
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon also gives up its space in the row.
     */
    fun setNoticeIconVisible(isVisible: Boolean) {
        if (isVisible) {
            noticeDetailsIcon?.visibility = VISIBLE
        } else {
            noticeDetailsIcon?.visibility = GONE
        }
    }
}
