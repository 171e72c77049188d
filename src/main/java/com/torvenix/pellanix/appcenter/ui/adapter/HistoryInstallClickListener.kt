/*
 * Handles a debounced tap on a history version's download button in AppHistoryVersionAdapter. Like
 * the main download listener, it resets an appstatus-2 item to 0 and posts it as a sticky EventBus
 * event when the package is gone from both the phone and the sandbox. Otherwise, with storage
 * write permission it starts the download through the adapter with no MOD prompt. Without that
 * permission it opens the app settings dialog.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.sandbox.Sandbox
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.ToastUtils
import app.util.holder.ObjectBox
import app.download.install.AppInstallChecker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 历史版本：下载按钮单击事件监听
 */
class HistoryInstallClickListener(
    private val info: AppInfo,
    private val entity: AppInfoEntity,
    private val adapter: AppHistoryVersionAdapter,
    private val layout: LinearLayout,
    private val button: BmDetailProgressNewButton,
    private val holder: BaseViewHolder
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (info.appstatus == 2) {
            val installedInPhone = AppInstallChecker.isInstalled(
                AppHistoryVersionAdapter.resolveContext(adapter), info.apppackagename
            )
            val installedInSandbox = Sandbox.isAppInstalled(info.apppackagename)
            // Finding the package on either the phone or in the sandbox is enough to go on to the
            // download.
            if (!installedInPhone && !installedInSandbox) {
                ToastUtils.showToast(AppHistoryVersionAdapter.resolveContext(adapter), "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                EventBus.getDefault().postSticky(ObjectBox(info))
                // Stopping here means a stale installed status never starts a download on the same
                // tap.
                return
            }
        }
        if (EasyPermissions.hasPermissions(AppHistoryVersionAdapter.resolveContext(adapter), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppHistoryVersionAdapter.startDownload(adapter, entity, info, button)
        } else {
            // Uses the same request code 125 as the other download listener; the context must be
            // an Activity or the cast throws.
            AppSettingsDialog.Builder(AppHistoryVersionAdapter.resolveContext(adapter) as Activity)
                .setTitle(AppHistoryVersionAdapter.resolveContext(adapter).getString(R.string.permission_requirements))
                .setRationale(AppHistoryVersionAdapter.resolveContext(adapter).getString(R.string.permission_requirements_hint))
                .setPositiveButton(AppHistoryVersionAdapter.resolveContext(adapter).getString(R.string.setting))
                .setNegativeButton(AppHistoryVersionAdapter.resolveContext(adapter).getString(R.string.no))
                .setRequestCode(125)
                .build().show()
        }
    }
}
