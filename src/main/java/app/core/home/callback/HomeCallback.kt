package app.core.home.callback

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean

/**
 * What a home page does with its data: a loaded page of its layout (pageNum "1" is a refresh),
 * whether its list is at the top, and the download and install changes of the apps it shows.
 */
interface HomeCallback {
    fun onHomeContentLoaded(dataBean: DataHomeContentBean?, pageNum: String)

    fun isAtTop(): Boolean

    fun onAppStateChanged(appInfo: Any?)

    fun onDownloadProgress(appInfo: Any?)

    fun onInstallState(appInfo: Any?): Int
}
