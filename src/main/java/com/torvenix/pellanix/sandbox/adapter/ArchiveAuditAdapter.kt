/*
 * Shows archive-audit entries, each with an app icon, name, a deadline or unaudited-count line,
 * and a download button. convert records every app id's adapter position in downloadMap.
 * updateProgress uses that map to refresh a single row with an AppInfo payload, which
 * onBindViewHolder applies to the button alone. updateProgress then calls autoInstall, which may
 * post EventBus messages to start a sandbox install once the download has reached the required
 * state.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.annotation.SuppressLint
import android.os.Message
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.downframework.data.entity.AppInfo
import app.constants.AppConstants
import app.download.install.AppInstallChecker
import app.download.install.AppDownloadHelper
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

class ArchiveAuditAdapter(data: MutableList<ArchiveAuditBean>) : BaseQuickAdapter<ArchiveAuditBean, BaseViewHolder>(
    R.layout.item_archive_audit, data), LoadMoreModule {

    /*************************************下载相关  */
    val downloadMap = ConcurrentHashMap<Long?, Int?>()


    /**
     * 自动安装应用
     *
     * @param baseInfo 应用数据
     */
    private fun autoInstall(baseInfo: AppInfo, position: Int) {
        // Kotlin gives && precedence over ||, so this passes for appstatus 0, or for appstatus 3
        // together with modListId 1, and only when modName is "mod" and state is 5.
        if ("mod" == baseInfo.modName) {
            if (baseInfo.state == 5) {
                if (baseInfo.appstatus == 0 || baseInfo.appstatus == 3 && baseInfo.modListId == 1L) {
                    // On a 64-bit device with a 64-bit APK and no remote service yet, it starts
                    // the one-pixel activity and stops. A later updateProgress call for the same
                    // app runs this check again.
                    if (Mod64Utils.getInstance().is64PhoneAbi(context!!)) {
                        if (Mod64Utils.getInstance().is64ApkAbi(baseInfo.apksavedpath)) {
                            if (Mod64Utils.getInstance().getRemoteService() == null) {
                                Mod64Utils.getInstance().start64OnePixelActivity(context!!)
                                return
                            }
                        }
                    }
                    // On reaching here with both values true, the remote service is already
                    // present. The only remaining block is a missing external permission, which
                    // shows the request dialog and returns.
                    val is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(baseInfo.apksavedpath)
                    val is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(context!!)
                    if (is64PhoneAbi && is64ApkAbi) {
                        if (Mod64Utils.getInstance().getRemoteService() != null) {
                            if (!Mod64Utils.getInstance().hasExternalPermission()) {
                                Mod64Utils.getInstance().showDialogRequestPermissions(context, null)
                                return
                            }
                        }
                    }

                    // The -1000 message is posted before the -3000 message that carries baseInfo.
                    // Setting appstatus to 1 on the shared AppInfo makes later calls fail the 0/3
                    // check, so the install messages go out only once for that state.
                    var msg = Message()
                    msg.what = -1000
                    EventBus.getDefault().post(msg)
                    baseInfo.appstatus = 1
                    msg = Message()
                    msg.what = -3000
                    msg.obj = baseInfo
                    // For 64-bit APKs, stores the row's current icon drawable by package name. The
                    // row view is looked up by position and may be absent, in which case nothing
                    // is stored.
                    if (is64ApkAbi) {
                        val holder = getViewByPosition(
                            position,
                            R.id.iv_app_icon
                        ) as BmRoundCardImageView?
                        if (holder != null) {
                            MODInstalledAppUtils.SANDBOXAPPICON
                                .put(
                                    baseInfo.apppackagename, holder.iconView?.drawable
                                )
                        }
                    }
                    EventBus.getDefault().post(msg)
                }
            }
        }
    }

    /**
     * Null infos and ids absent from downloadMap are ignored. A missing stored position falls back
     * to 0.
     */
    fun updateProgress(appInfo: AppInfo?) {
        if (appInfo != null) {
            if (downloadMap.containsKey(appInfo.appid)) {
                val pos = downloadMap.get(appInfo.appid) ?: 0
                // A state of -1 or an appstatus of 2 redraws every row. Otherwise only this row is
                // redrawn, with the AppInfo as payload for the partial bind.
                if (appInfo.state == -1 || appInfo.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(pos, appInfo)
                }
                autoInstall(appInfo, pos)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun convert(helper: BaseViewHolder, bean: ArchiveAuditBean) {
        // Rows lacking app or package data are not bound at all.
        if (bean.app != null && bean.androidPackage != null) {

            var position = helper.adapterPosition
            // The bounds check keeps data[position] in range. The app id found there is mapped to
            // position plus headerLayoutCount.
            if (position < data.size) {
                val positionBean: ArchiveAuditBean? = data[position]
                if (positionBean != null && positionBean.app != null) {
                    downloadMap[positionBean.app.id.toLong()] = position + headerLayoutCount
                }
            }

            helper.getView<BmRoundCardImageView>(R.id.iv_app_icon)
                .setIconImage(bean.app.icon)

            helper.setText(R.id.tv_app_name, bean.app.name)

            // An auditStatus of 1 shows the deadline formatted with cutOffTime. Any other value
            // shows the unaudited count.
            if (bean.auditStatus == 1) {
                helper.setText(R.id.tv_app_content,
                    String.format(context!!.getString(R.string.audit_deadline), bean.cutOffTime))
            } else {
                helper.setText(R.id.tv_app_content,
                    String.format(context!!.getString(R.string.archives_audited_num), bean.unAuditNum))
            }


            val appDetailProgressButton: AppDetailProgressButton = helper
                    .getView(R.id.id_bpb_item_down)
            appDetailProgressButton.setAutoSize(true)
            appDetailProgressButton.setTextSize(14)

            // Fills a zero package appId with app.id, the same id used as the downloadMap key.
            if (bean.androidPackage.appId == 0) {
                bean.androidPackage.appId = bean.app.id
            }
            val downloadInfo: AppInfo = AppDownloadHelper.createFromPackageEntity(
                bean.androidPackage, bean.app.name,
                bean.app.icon, AppConstants.APP_INFO_SOURCE)
            //verify installed or not
            val modInstalled = MODInstalledAppUtils.isAppInstalled(downloadInfo.apppackagename)
            val systemInstalled = AppInstallChecker.checkerInstalled(context!!, downloadInfo.apppackagename)

            // Being installed in either the sandbox or the system marks the AppInfo with appstatus
            // 2 before the button reads its status.
            if (modInstalled || systemInstalled) {
                downloadInfo.appstatus = 2
            }
            appDetailProgressButton.updateProgress(downloadInfo.progress)
            appDetailProgressButton.updateStatus(downloadInfo)
        }
    }

    /**
     * An empty payload list triggers a full bind through convert. With payloads, only the first is
     * used, and only an AppInfo updates the button; anything else leaves the row untouched.
     */
    override fun onBindViewHolder(helper: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads)
        } else {
            val item = payloads[0]
            if (item is AppInfo) {
                val appDetailProgressButton: AppDetailProgressButton = helper
                    .getView(R.id.id_bpb_item_down)
                appDetailProgressButton.updateProgress(item.progress)
                appDetailProgressButton.updateStatus(item)
            }
        }
    }
}
