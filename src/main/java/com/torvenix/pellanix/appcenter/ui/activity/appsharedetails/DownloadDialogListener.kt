/*
 * Handles the confirm button (code 3) of the install-required dialog by opening the download for
 * the given AppInfo through the activity's bottom download view. It first shows a hint and stops
 * when state is 2. When appstatus is 2 but neither the system nor the sandbox has the package, it
 * resets appstatus to 0 and posts the info as a sticky EventBus event wrapped in ObjectBox,
 * instead of downloading.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import com.torvenix.pellanix.appcenter.R
import com.torvenix.downframework.data.entity.AppInfo
import app.common.util.ToastUtils
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.dialog.CommonDialog
import app.sandbox.Sandbox
import app.util.holder.ObjectBox
import org.greenrobot.eventbus.EventBus

/**
 * 发表评论需要安装该应用的弹窗按钮处理
 */
internal class DownloadDialogListener(
    private val handler: CommentPublishClickHandler,
    private val info: AppInfo
) : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, which: Int) {
        if (which == 3) {
            if (info.state == 2) {
                ToastUtils.showToast(handler.activity, handler.activity.getString(R.string.downloadhint))
                return
            }
            if (info.appstatus == 2) {
                val isInstall = AppInstallChecker.isInstalled(handler.activity, info.apppackagename)
                val is64Install = Sandbox.isAppInstalled(info.apppackagename)

                // 系统与沙盒中均未安装，提示重新安装
                if (!isInstall && !is64Install) {
                    ToastUtils.showToast(handler.activity, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ObjectBox(info))
                    return
                }
            }


            AppDownloadHelper.openDownload(handler.activity, info, handler.binding.detailBottomDown, handler.activity.app?.jumpUrl)
        }
    }
}
