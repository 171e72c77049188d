/*
 * Handles a debounced tap on a download button in AppCommonAdapter's list and decides whether to
 * start the download, warn first, or reset the item. For an item with appstatus 2 it first checks
 * whether the package is still on the phone or in the sandbox. If it is in neither, it resets the
 * status to 0 and posts the info as a sticky EventBus event. With storage write permission it may
 * run a MOD check, which can show a confirmation dialog whose listener starts the same download.
 * Without that permission it opens the app settings dialog.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import app.sandbox.Sandbox
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.util.holder.ObjectBox
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 下载按钮点击事件监听（含MOD下载提醒）
 */
class DownloadClickListener(
    private val adapter: AppCommonAdapter,
    private val info: AppInfo,
    private val entity: AppInfoEntity,
    private val button: BmDetailProgressNewButton
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Only appstatus 2 triggers the installed check; any other status goes straight to the
        // permission check.
        if (info.appstatus == 2) {
            val installedInPhone = AppInstallChecker.isInstalled(
                AppCommonAdapter.resolveContext(adapter), info.apppackagename
            )
            val installedInSandbox = Sandbox.isAppInstalled(info.apppackagename)
            // The reset happens only when both the phone and the sandbox report the package
            // absent; being installed in either one keeps the normal path.
            if (!installedInPhone && !installedInSandbox) {
                ToastUtils.showToast(AppCommonAdapter.resolveContext(adapter), "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                // A sticky post still reaches subscribers that register later; returning here
                // means this tap starts no download.
                EventBus.getDefault().postSticky(ObjectBox(info))
                return
            }
        }

        if (EasyPermissions.hasPermissions(AppCommonAdapter.resolveContext(adapter), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // When no MOD check is needed, the download starts directly in the else branch.
            if (AppCommonAdapter.isNeedModCheck(adapter)) {
                val packageEntity = entity.androidPackage
                // This AppInfo is built from the package entity only to read its package name and
                // state; the download itself still uses info.
                val appInfo = AppDownloadHelper.createFromPackageEntity(
                    packageEntity,
                    entity.app?.name,
                    entity.app?.icon,
                    entity.app?.startMode ?: 0
                )
                val installed = AppInstallChecker.isInstalled(
                    AppCommonAdapter.resolveContext(adapter), appInfo.apppackagename
                )
                // Apps whose start mode is already the MOD mode download with no prompt.
                if (entity.app?.startMode == AppConstants.START_MODE_MOD) {
                    AppCommonAdapter.startDownload(adapter, entity, info, button)
                } else {
                    // The warning dialog appears only when the built state is -1 and the package
                    // is not on the phone; any other state, or an installed app, downloads right
                    // away.
                    if (appInfo.state == -1 && !installed) {
                        DialogFactory.DialogHelper.createConfirmDialog(
                            AppCommonAdapter.resolveContext(adapter),
                            "MOD下载提醒",
                            "该应用暂不支持安装至MOD，是否继续下载？",
                            AppCommonAdapter.resolveContext(adapter).getString(R.string.cancel_download),
                            AppCommonAdapter.resolveContext(adapter).getString(R.string.continue_download),
                            ModDownloadDialogListener(this)
                        ).show()
                    } else {
                        AppCommonAdapter.startDownload(adapter, entity, info, button)
                    }
                }
            } else {
                AppCommonAdapter.startDownload(adapter, entity, info, button)
            }
        } else {
            // The cast throws if the resolved context is not an Activity; request code 125 tags
            // this settings round-trip.
            AppSettingsDialog.Builder(AppCommonAdapter.resolveContext(adapter) as Activity)
                .setTitle(AppCommonAdapter.resolveContext(adapter).getString(R.string.permission_requirements))
                .setRationale(AppCommonAdapter.resolveContext(adapter).getString(R.string.permission_requirements_hint))
                .setPositiveButton(AppCommonAdapter.resolveContext(adapter).getString(R.string.setting))
                .setNegativeButton(AppCommonAdapter.resolveContext(adapter).getString(R.string.no))
                .setRequestCode(125)
                .build().show()
        }
    }

    /**
     * Reads the outer listener's fields through parent, so confirming in the dialog starts the
     * same download as the direct path.
     */
    inner class ModDownloadDialogListener(private val parent: DownloadClickListener) :
        CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only button index 3 starts the download; any other index does nothing here.
            if (which == 3) {
                AppCommonAdapter.startDownload(parent.adapter, parent.entity, parent.info, parent.button)
            }
        }
    }
}
