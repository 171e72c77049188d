package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.common.data.callback.IDownloadCallBack
import com.torvenix.downframework.data.entity.AppInfo

/**
 * The download button of the app list rows: an [AppDetailProgressButton] whose label and progress
 * follow the app's download state; type names its colour scheme ("blue" is the default one).
 */
class BmDetailProgressNewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDownloadCallBack {

    private val button = AppDetailProgressButton(context)

    var type: String = "blue"
        private set

    init {
        addView(button, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setOnButtonListener(l: OnClickListener) {
        button.setOnButtonListener(l)
    }

    fun setText(text: CharSequence?) {
        button.setText(text)
    }

    fun updateProgress(progress: Int) {
        button.updateProgress(progress)
    }

    override fun updateStatus(appInfo: AppInfo) {
        button.updateStatus(appInfo)
    }
}
