/*
 * Decides what a tap on a download button does for an app in the game classification list. For an
 * app with status 2, it first checks whether the app is still installed on the device or in the
 * sandbox. If it is in neither, it resets the status to 0 and posts a sticky event instead of
 * downloading. Otherwise it needs the external storage permission, asks for confirmation in MOD
 * selection mode when the app cannot go to MOD, and then starts the download through the shared
 * helper.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.sandbox.Sandbox
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.util.holder.ObjectBox
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DownloadClickHandler(private val adapter: GameClassificationAdapter,
                           private val appInfo: AppInfo,
                           private val button: BmDetailProgressNewButton,
                           val downloadSource: String) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View) {
        // appstatus 为 2 时，检查应用是否仍然安装在本机或沙盒中
        if (appInfo.appstatus == 2) {
            val apppackagename = appInfo.apppackagename
            val installedOnDevice: Boolean = AppInstallChecker.isInstalled(adapter.context(), apppackagename)
            val installedInSandbox: Boolean = Sandbox.isAppInstalled(apppackagename)
            if (!installedOnDevice && !installedInSandbox) {
                ToastUtils.showToast(adapter.context(), "发现您已经卸载该应用，请重新安装")
                // 更新下他的状态让用户点击下载。
                appInfo.appstatus = 0
                EventBus.getDefault().postSticky(ObjectBox(appInfo)) //指的是游戏本身的状态改变了
                return
            }
        }
        // 检查存储权限。
        if (EasyPermissions.hasPermissions(adapter.context(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if(adapter.context().getString(R.string.Select_MOD) == adapter.selectedType){
                val isInstall = AppInstallChecker.isInstalled(adapter.context(), appInfo.apppackagename)
                // Example: in MOD mode, an app whose modName is not mod, whose state is -1 and
                // that is not installed on the device gets the warning dialog. If any of these
                // three conditions fails, the download starts at once.
                if ("mod" != appInfo.modName && appInfo.state == -1 && !isInstall) {
                    val dialog = DialogFactory.createDialog(adapter.context(),
                        "MOD下载提醒",
                        "该应用暂不支持安装至MOD，是否继续下载？",
                        adapter.context().getString(R.string.cancel_download),
                        adapter.context().getString(R.string.continue_download),
                        ModDownloadDialogListener())
                    dialog.show()
                } else {
                    AppDownloadHelper.openDownload(adapter.context(), appInfo, button, downloadSource)
                }
            } else {
                AppDownloadHelper.openDownload(adapter.context(), appInfo, button, downloadSource)
            }
        } else {
            // Without the permission, a settings dialog is shown instead. The context is cast to
            // Activity, so the adapter must be built with an activity context.
            AppSettingsDialog.Builder((adapter.context() as Activity))
                .setTitle(adapter.context().getString(R.string.permission_requirements))
                .setRationale(adapter.context().getString(R.string.permission_requirements_hint))
                .setPositiveButton(adapter.context().getString(R.string.setting))
                .setNegativeButton(adapter.context().getString(R.string.no))
                .setRequestCode(125)
                .build()
                .show()
        }
    }

    internal inner class ModDownloadDialogListener : CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only a which value of 3 starts the download; other values do nothing here.
            if (which == 3) {
                AppDownloadHelper.openDownload(adapter.context(), appInfo, button, downloadSource)
            }
        }
    }
}
