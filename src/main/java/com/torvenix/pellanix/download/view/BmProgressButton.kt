package com.torvenix.pellanix.download.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R
import shared.lib.base.ui.download.DownloadProgressView

/**
 * The download button: a progress bar behind a label that names what a tap does for the task's
 * state (下载, 暂停, 继续, 安装, 启动...). The label's rules are those of the other download
 * buttons of the app.
 */
class BmProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DownloadProgressView {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val textView = TextView(context)

    init {
        progressBar.max = 100
        progressBar.progressDrawable = resources.getDrawable(R.drawable.bm_progress_button_download, null)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textView.text = "下载"
    }

    fun updateProgress(progress: Int) {
        progressBar.progress = progress
    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    /** The label: installed states (appstatus 1, 2, 4) first, then the download state. */
    fun setText(info: AppInfo?) {
        if (info == null) return
        progressBar.progress = if (info.state == 5) 100 else info.progress
        textView.text = when {
            info.appstatus == 1 -> resources.getString(R.string.string_download_success)
            info.appstatus == 2 -> "启动"
            info.appstatus == 4 -> "开始玩"
            else -> when (info.state) {
                0 -> "等待"
                1 -> "暂停"
                2 -> info.progress.toString() + "%"
                3, 6 -> "重试"
                4 -> "继续"
                5 -> "安装"
                7 -> "更新"
                else -> "下载"
            }
        }
    }
}
