/*
 * Sends the current download list to the server to refresh each app's download URL. When started,
 * the service reads the app infos from the download manager and turns every entry not in state 7
 * into a map. It adds that list as JSON to the common request parameters. A GlobalScope coroutine
 * then collects the repo's reply and either passes it to AppInfoManager or clears AppInfoManager's
 * list when the reply is null or empty.
 */
package com.torvenix.pellanix.appcenter.ui.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import app.common.util.JsonUtils
import app.common.util.CommonParams
import app.core.download.info.AppInfoManager
import app.core.common.utils.DownloadHelper
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 更新下载列表中应用的downloadUrl
 * */
class UpdateDownloadUrlService : Service() {
    override fun onBind(intent: Intent?): IBinder? {

        // Binding is not supported; the work runs only through onStartCommand.
        return null
    }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val downloadManager: DownloadHelper =
            BMDownloadService.getDownloadManager(applicationContext)
        val appList: List<AppInfo>? = downloadManager.appInfoList
        // With a null or empty list, no request is made and nothing is cleared.
        if (appList != null && appList.size > 0) {

            val downloadUrlList = mutableListOf<Map<String, Any>>()

            for (appInfo in appList) {
                // 7 为已完成状态，跳过
                if (appInfo.getState() == 7) {
                    continue
                }

                val downloadUrl = mutableMapOf<String, Any>()
                // 有历史版本时 appId 与 historyId 互换
                if (appInfo.getHistoryId() > 0) {
                    downloadUrl["appId"] = appInfo.getHistoryId()
                    downloadUrl["historyId"] = appInfo.getAppid()
                } else {
                    downloadUrl["appId"] = appInfo.getAppid()
                }
                downloadUrl["versionCode"] = appInfo.getVersioncode()
                // A sign that is non-empty and not "0" sends the URL as speedUrl.
                if ("0" != appInfo.getSign() && !TextUtils.isEmpty(appInfo.getSign())) {
                    downloadUrl["speedUrl"] = appInfo.getDownloadUrl()
                } else {
                    downloadUrl["downloadUrl"] = appInfo.getDownloadUrl()
                }
                downloadUrlList.add(downloadUrl)
            }


            val map: MutableMap<String, String> =
                CommonParams.getCommonParams(applicationContext)
            val checkDownloadUrl = JsonUtils.toJson(downloadUrlList)
            map["checkDownloadUrlList"] = checkDownloadUrl
            GlobalScope.launch {
                HomeBaseRepo.getCheckDownloadUrlList(map)
                    .catch { }
                    .collect { resetList ->
                        if (resetList != null && resetList.size > 0) {
                            AppInfoManager.getInstance().updateAppInfos(resetList)
                        } else {
                            AppInfoManager.getInstance().clearAppInfos()
                        }
                    }
            }


        }
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY
    }
}
