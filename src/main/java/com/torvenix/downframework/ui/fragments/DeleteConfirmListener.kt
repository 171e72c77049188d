/*
 * Handles the delete confirmation opened by BmDownloadManagerFragment.deleteApp, and only code 3,
 * the confirm button, acts. It reports the event, drops the app from AppIdUtils, rebuilds the
 * fragment's list, resets the app to state -1 with zero progress, and posts it on EventBus.
 * Finally it tells the hosting DownloadManagerActivity that the task was deleted.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity

import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo

import app.common.util.EventReporter
import app.dialog.CommonDialog
import app.util.holder.ObjectWrapper
import app.shared.download.manager.AppIdUtils

import org.greenrobot.eventbus.EventBus

class DeleteConfirmListener(
    private val activity: FragmentActivity,
    private val fragment: BmDownloadManagerFragment,
    private val info: AppInfo
) : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, code: Int) {
        // 点击确定
        if (code == 3) {
            // 统计功能
            activity.run {
                EventReporter.trackEvent(this, "下载管理器-删除", info.appname?:"")
            }
            AppIdUtils.removeApp(info)
            fragment.refreshList()
            info.state = -1
            info.progress = 0
            // Posted as sticky, so subscribers that register later still receive the reset app.
            EventBus.getDefault().postSticky(ObjectWrapper(info))
            if (fragment.context != null) {
                val manage: DownloadManagerActivity? =
                    fragment.context as DownloadManagerActivity?
                manage?.onTaskDeleted()
            }
        }
    }


}
