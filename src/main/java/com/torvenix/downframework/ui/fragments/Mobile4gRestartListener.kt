/*
 * Handles the mobile-data dialog shown when the Wi-Fi-only setting is off. Continue (code 3)
 * leaves settings as they are and marks the app for restart; states 5, 4, 3, -1 and 8 are
 * restarted through the fragment as mobile downloads, and others are only marked deleted. Wait for
 * WLAN (code 2) clears both flags.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity

import com.torvenix.downframework.data.entity.AppInfo

import app.common.util.EventReporter
import app.dialog.CommonDialog
import app.shared.download.manager.AppIdUtils

class Mobile4gRestartListener(
    private val activity: FragmentActivity,
    private val fragment: BmDownloadManagerFragment,
    private val info: AppInfo
) : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, code: Int) {
        // 3 为继续，2 为等待WLAN
        if (code == 3) {
            // 统计功能
            activity.run {
                EventReporter.trackEvent(this, "下载管理器-4G网络重新下载", info.appname?:"")
            }
            info.restartDownload = true
            if (info.state == 5 || info.state == 4 || info.state == 3
                || info.state == -1 || info.state == 8) {
                AppIdUtils.updateDeleteState(info)
                info.is4GDownload = true
                fragment.restartDownload(info)
            } else {
                info.isDelSucceed = true
                AppIdUtils.updateDeleteState(info)
            }
        } else if (code == 2){
            info.restartDownload = false
            info.is4GDownload = false
        }
    }
}
