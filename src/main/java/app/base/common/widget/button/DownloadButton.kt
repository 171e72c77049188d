package app.base.common.widget.button

import android.view.View
import app.base.common.data.callback.IDownloadCallBack

/**
 * A button of an app row that starts its download and shows the task: its click, its progress
 * (and whether the bar shows) and its state.
 */
interface DownloadButton : IDownloadCallBack {
    fun setOnButtonListener(listener: View.OnClickListener?)

    fun setProgressBarVisibility(visibility: Int)

    fun updateProgress(progress: Int)
}
