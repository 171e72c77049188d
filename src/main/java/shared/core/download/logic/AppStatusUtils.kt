package shared.core.download.logic

import app.download.install.DownloadStateChecker

/** Whether a download button shows its progress: while the task is downloading. */
object AppStatusUtils {
    fun showProgress(state: Int, appstatus: Int): Boolean = DownloadStateChecker.isDownloading(state, appstatus)
}
