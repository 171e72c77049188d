package shared.core.download.record

import app.shared.download.manager.AppIdUtils

/** Whether the user has a download record of an app (see AppIdUtils). */
object DownloadRecords {
    fun contains(appId: Long): Boolean = AppIdUtils.contains(appId)
    fun contains(appId: Int): Boolean = contains(appId.toLong())
}
