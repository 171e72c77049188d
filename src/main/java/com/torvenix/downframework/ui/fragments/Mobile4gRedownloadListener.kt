/*
 * Handles the dialog shown when redownloading off Wi-Fi with the Wi-Fi-only setting on. Confirm
 * (code 3) turns that setting off and marks the app for restart. States 5, 4, 3, -1 and 8 are then
 * restarted through the fragment as mobile downloads, and other states are only marked deleted.
 * Cancel (code 2) clears both flags, and other codes do nothing.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity

import com.torvenix.downframework.data.entity.AppInfo

import app.common.util.EventReporter
import app.dialog.CommonDialog
import app.shared.base.data.prefs.NetworkSettings
import app.shared.download.manager.AppIdUtils

class Mobile4gRedownloadListener(
    private val activity: FragmentActivity,
    private val fragment: BmDownloadManagerFragment,
    private val info: AppInfo
) : CommonDialog.DialogClickListener {

    override fun onViewClick(dialog: CommonDialog?, code: Int) {
        // 3 为确定，2 为取消
        if (code == 3) {
            // 统计功能
            activity.run {
                EventReporter.trackEvent(this, "下载管理器-4G网络重新下载", info.appname?:"")
            }
            NetworkSettings.setWifiOnly(activity, false)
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
