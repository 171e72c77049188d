/*
 * Renders an AppInfo as a text label inside an inflated TextView, which the DownloadButton
 * interface drives through updateStatus. updateStatus calls setText(AppInfo), which chooses a
 * label from appstatus first and from the download state second. applyLabel then sets the color
 * and the text on the inner view. The status field comes from a styled attribute at construction,
 * and initView reads it once to decide whether the text starts as color_white.
 */
package com.torvenix.pellanix.appcenter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.downframework.data.entity.AppInfo
import app.base.common.widget.button.DownloadButton

class BmRankingProgressBtn : FrameLayout, DownloadButton {
    private var status: Int = 0
    private var textView: TextView? = null

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initView(context)
    }


    /**
     * A null listener is ignored, so an earlier listener stays. The listener goes on the inner
     * TextView, not on this frame.
     */
    override fun setOnButtonListener(listener: View.OnClickListener?) {
        if (listener != null) {
            textView?.setOnClickListener(listener)
        }
    }

    override fun setProgressBarVisibility(visibility: Int) {

    }

    override fun updateProgress(progress: Int) {

    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * appstatus 1, 2 and 4 take priority over state. Otherwise state picks the label: for example,
     * state 2 with progress 37 shows 37%. A state not listed leaves the previous label, and every
     * label is white.
     */
    fun setText(info: AppInfo?) {
        if (info == null) return
        val progress = info.progress
        if (info.appstatus == 1) {
            applyLabel(resources.getString(com.torvenix.downloadframework.R.string.string_download_success),
                    progress, Color.parseColor("#ffffff"))
            return
        }//启动
        if (info.appstatus == 2) {
            applyLabel("启动",
                    progress, Color.parseColor("#ffffff"))
            return
        }//玩了
        if (info.appstatus == 4) {
            applyLabel("开始玩",
                    progress, Color.parseColor("#ffffff"))
            return
        }


        when (info.state) {
            -1, 8 -> applyLabel("下载",
                    progress, Color.parseColor("#ffffff"))
            0 -> applyLabel("等待", progress, Color.parseColor("#ffffff"))

            1 -> applyLabel("暂停", progress, Color.parseColor("#ffffff"))

            2 -> applyLabel(info.progress.toString() + "%", progress, Color.parseColor("#ffffff"))

            5 -> applyLabel("安装", progress, Color.parseColor("#ffffff"))

            4 -> applyLabel("继续", progress, Color.parseColor("#ffffff"))

            3, 6 -> applyLabel("重试", progress, Color.parseColor("#ffffff"))

            7 -> applyLabel("更新", progress, Color.parseColor("#ffffff"))
        }
    }


    /**
     * Reads status from the BmProgressButton styleable, defaulting to 0, and recycles the
     * TypedArray after reading.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton)
        status = array.getInteger(R.styleable.BmProgressButton_status, 0)

        array.recycle()
    }

    /**
     * Must run after initAttributes because it reads status: -1, 0 and 5 get color_white, while
     * other values keep the layout's color.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.bm_ranking_progress_button, this)
        textView = findViewById(R.id.id_btn_progressButton_button)

        if (status == -1
                || status == 0
                || status == 5 ) {
            textView?.setTextColor(resources.getColor(R.color.color_white))
        }
    }

    private fun applyLabel(text: String, progress: Int, color: Int) {
        setTextColor(color)
        setText(text)
    }

    /**
     * 设置文本内容
     *
     * @param charSequence 文本内容
     */
    fun setText(charSequence: CharSequence?) {
        // Both setters are no-ops until initView has found the text view.
        if (textView == null) {
            return
        }
        textView?.setText(charSequence)
    }

    /**
     * 设置文本颜色
     *
     * @param color 颜色值
     */
    fun setTextColor(color: Int) {
        if (textView == null) return
        textView?.setTextColor(color)
    }
}
