/*
 * Checks installed apps for updates and turns each one found into a pending download record. On
 * each start command it sends the package name and MD5 of every app not blocked in PrefsCache to
 * HomeBaseRepo, then handles the reply in a GlobalScope coroutine. For each package whose online
 * candidate qualifies, applyUpdate either rewrites a record cached in AppIdUtils or turns the
 * installed-app entry into a new one, marking it with appstatus 3, state 7 and progress 0. UI
 * notices go through messageHandler as sticky EventBus events, and the notified flag limits the
 * dialog notice to one per handleUpdateMap pass.
 */
package com.torvenix.pellanix.appcenter.ui.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import app.base.common.core.settings.InstalledAppConfig
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.util.holder.ObjectWrapper
import app.base.common.extensions.number.getInt
import app.shared.download.manager.AppIdUtils
import app.event.AppEventMessage
import app.base.download.utils.AppInfoHelper
import app.download.install.DownloadFileUtils
import app.base.download.utils.GetAppListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

/**
 * 检查已安装应用是否有可用更新
 */
class UpdateAppPackageService : Service() {

    /**
     * Set by the first applyUpdate call in a pass that posts a what=1 message, so later updates in
     * the same pass post no further dialog notice; handleUpdateMap resets it to false after its
     * loop.
     */
    private var notified = false

    companion object {

        /**
         * 弹框提醒
         */
        private val messageHandler: Handler = object : Handler() {
            // The no-argument Handler posts to the looper of the thread that builds the companion
            // object, so messages sent from the coroutine are handled there. They are reposted as
            // sticky EventBus events, so a subscriber that registers later still gets the latest
            // one; any what value other than 0 or 1 is ignored.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // applyUpdate sends what 0 only when a cached record's appstatus was changed
                    // to 3.
                    0 -> {
                        //发送消息在框框提示
                        EventBus.getDefault().postSticky(ObjectWrapper(msg.obj))
                    }

                    // applyUpdate sends what 1 at most once per pass, guarded by notified.
                    1 -> {
                        //发送消息在弹框提示
                        EventBus.getDefault().postSticky(AppEventMessage(msg.obj))
                    }
                }
            }
        }
    }

    /**
     * Binding is not supported, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Refreshes the installed-app cache unless it already holds more entries than the recorded
     * install count. Example: count 5 with 5 cached entries refreshes, but count 5 with 6 entries
     * does not; count 0 with an empty cache refreshes through the first branch, while count -1
     * with 3 entries skips both branches.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (InstalledAppConfig.instance.getInstallAppNumber() <= 0 && GetAppListUtils.packageMd5.size == 0) {
            GetAppListUtils.refresh(this)
        } else if (InstalledAppConfig.instance.getInstallAppNumber() >= 0
            && GetAppListUtils.packageMd5.size <= InstalledAppConfig.instance.getInstallAppNumber()
        ) {
            GetAppListUtils.refresh(this)
        }
        // Copies the cache values into a list so the loop indexes a fixed snapshot, unaffected by
        // later changes to the map.
        val appInfoList = ArrayList(GetAppListUtils.packageMd5.values)
        val size = appInfoList.size
        val params: MutableMap<String, String> = CommonParams.instance.getParamsText(this)
        // j counts only the apps that are added, so the request indices stay contiguous. Example:
        // with three apps where the second is blocked, the first and third are sent as entries 0
        // and 1.
        var j = 0

        for (i in 0 until size) {
            val packageName = appInfoList[i].apppackagename

            // An app with a null package name skips the block check and is sent with an empty
            // package name.
            if (packageName == null ||
                !PrefsCache.instance.isBlocked(packageName)
            ) {
                params["appPackageNameDtoList[$j].packageName"] =
                    appInfoList[i].apppackagename ?: ""
                params["appPackageNameDtoList[$j].appMD5"] =
                    appInfoList[i].appMd5 ?: ""
                j++
            }
        }

        // The request runs outside the service's lifecycle. An upstream error becomes an empty
        // map, and handleUpdateMap returns at once on an empty map, so no records change. The
        // method then returns the base class's default start mode.
        GlobalScope.launch {
            HomeBaseRepo.instance.getHomeModUpdate(params).catch {
                handleUpdateMap(hashMapOf())
            }.collect {
                handleUpdateMap(it ?: hashMapOf())
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The map is keyed by package name. Within each list, only index 0 and index 1 are examined,
     * and later entries pass through the loop without effect. Index 0 gives update type 1 when it
     * is newer than the installed build. Index 1 gives type 2 or 3 depending on MD5 presence,
     * isAutoResume and the version at index 0.
     */
    private fun handleUpdateMap(dataMap: HashMap<String, List<AppListInfo>>) {
        if (dataMap.size == 0) {
            return
        }
        for ((packageName, list) in dataMap) {
            // Packages that are not in the current installed-app cache are skipped.
            val appInfo = GetAppListUtils.packageMd5[packageName] ?: continue
            var isOK = false
            for (i in 0 until (list?.size ?: 0)) {
                // Once index 0 has produced an update, index 1 is not examined.
                if (isOK) continue
                val updateAppInfo: AppListInfo? = list?.get(i)
                // Example: installed versioncode 10 and index 0 versionCode "12" gives update type
                // 1; "10" leaves the decision to index 1.
                if (i == 0) {
                    if (updateAppInfo == null || TextUtils.isEmpty(
                            updateAppInfo.packageName
                        )
                    ) continue
                    val onlineVersion: Int = updateAppInfo.versionCode.getInt(0)
                    if (onlineVersion > appInfo.versioncode) {
                        isOK = true
                        applyUpdate(
                            appInfo = appInfo,
                            updateAppInfo = updateAppInfo,
                            version = 1,
                        )
                        continue
                    }
                    isOK = false
                } else if (i == 1) {
                    // A null candidate or one with an empty package name at index 1 is skipped.
                    val updateAppInfo1: AppListInfo = updateAppInfo ?: continue
                    if (TextUtils.isEmpty(updateAppInfo1.packageName)) continue
                    val onlineVersion: Int = updateAppInfo1.versionCode.getInt(0)
                    // If either MD5 is missing, only a strictly newer version counts, and it is
                    // applied as type 2.
                    if (TextUtils.isEmpty(appInfo.appMd5)) {
                        if (onlineVersion > appInfo.versioncode) {
                            applyUpdate(
                                appInfo = appInfo,
                                updateAppInfo = updateAppInfo1,
                                version = 2,
                            )
                        }
                    } else if (TextUtils.isEmpty(updateAppInfo1.appMd5)) {
                        if (onlineVersion > appInfo.versioncode) {
                            applyUpdate(
                                appInfo = appInfo,
                                updateAppInfo = updateAppInfo1,
                                version = 2,
                            )
                        }
                    } else {
                        // When both MD5s are present and the app auto-resumes, a newer version is
                        // applied as type 2. Otherwise nothing happens, and the type 3 checks
                        // below are skipped.
                        if (appInfo.isAutoResume) {
                            if (onlineVersion > appInfo.versioncode) {
                                applyUpdate(
                                    appInfo = appInfo,
                                    updateAppInfo = updateAppInfo1,
                                    version = 2,
                                )
                            }
                            continue
                        }
                        // When both MD5s are present without auto-resume, a newer online version
                        // is applied as type 3.
                        if (onlineVersion > appInfo.versioncode) {
                            applyUpdate(
                                appInfo = appInfo,
                                updateAppInfo = updateAppInfo1,
                                version = 3,
                            )
                            continue
                        }
                        // An equal version still counts as type 3 when index 0 is null or older
                        // than it. Example: installed 10, index 1 at 10 and index 0 at 8 gives
                        // type 3; index 0 at 10 gives nothing. An older index 1 never triggers an
                        // update.
                        val low =
                            list.get(0)
                        if (onlineVersion == appInfo.versioncode) {
                            if (low == null) {
                                applyUpdate(
                                    appInfo = appInfo,
                                    updateAppInfo = updateAppInfo1,
                                    version = 3,
                                )
                            } else {
                                if (low.versionCode.getInt(0) < onlineVersion) {
                                    applyUpdate(
                                        appInfo = appInfo,
                                        updateAppInfo = updateAppInfo1,
                                        version = 3,
                                    )
                                }
                            }
                            continue
                        }
                    }
                }
            }
        }
        // Clears notified so the next pass can post a dialog notice again.
        notified = false
    }


    /**
     * 更新app apk 信息
     *
     * @param version 写入 modListId 的更新类型（1、2、3）
     */
    private fun applyUpdate(appInfo: AppInfo, updateAppInfo: AppListInfo, version: Long) {
        // applyUpdate takes one of three paths. It updates the AppIdUtils record whose id matches
        // the candidate, or else the first cached record with the same package name. If neither
        // exists, it turns the installed-app entry itself into a new record. isupdata and
        // isinstall record whether appstatus changed, which decides whether a what=0 message is
        // sent.
        var isupdata = false
        var isinstall = false
        if (AppIdUtils.contains(updateAppInfo.id)) {
            val oldAppInfo = AppIdUtils.get(updateAppInfo.id)
            oldAppInfo?.isAutoResume = appInfo.isAutoResume
            // The label is the updateapp_version string followed by installed version, "->" and
            // online version, for example that prefix plus "1.0->1.2". An existing label that
            // already contains the prefix is kept, so repeated passes do not stack prefixes.
            if (!TextUtils.isEmpty(oldAppInfo?.version)) {
                if (oldAppInfo != null && oldAppInfo.version != null && !oldAppInfo.version!!.contains(
                        getString(
                            R.string.updateapp_version
                        )
                    )
                ) oldAppInfo.version =
                    getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
            } else {
                oldAppInfo?.version =
                    getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
            }

            oldAppInfo?.appMd5 = updateAppInfo.appMd5
            // The file MD5 is cleared so it no longer matches the previous file.
            oldAppInfo?.fileMd5 = ""
            // A record already at appstatus 3 keeps its state and progress and sends no what=0
            // message.
            if (oldAppInfo?.appstatus == 3) {

            } else {
                isupdata = true
                oldAppInfo?.appstatus = 3
                oldAppInfo?.state = 7
                oldAppInfo?.progress = 0
            }
            // gameSize is replaced only when it is exactly 1.
            if (oldAppInfo?.gameSize == 1L) {
                oldAppInfo?.gameSize = updateAppInfo.size.toLong()
            }
            // modListId stores the update type, 1, 2 or 3, chosen in handleUpdateMap.
            oldAppInfo?.modListId = version
            oldAppInfo?.versioncode = updateAppInfo.versionCode.getInt(0)
            oldAppInfo?.modDetailsId = updateAppInfo.id
            oldAppInfo?.downloadUrl = updateAppInfo.downloadUrl
            AppIdUtils.save(oldAppInfo)
            if (isupdata) {
                val sendMessage = Message()
                sendMessage.what = 0
                sendMessage.obj = oldAppInfo
                messageHandler.sendMessage(sendMessage)
            }
            // Returning here stops any later call in the same pass from sending the what=1
            // message.
            if (notified) return
            notified = true
            //发送消息在弹框提示
            val message = Message()
            message.what = 1
            message.obj = oldAppInfo
            messageHandler.sendMessage(message)
        } else {
            // This path runs when no record has the candidate's id. It scans a copy of all cached
            // records, and isFind limits processing to the first record with a matching package
            // name.
            val caches = AppIdUtils.getAll()
            val values: MutableList<AppInfo>? = if (caches != null) {
                ArrayList(caches.values)
            } else {
                null
            }
            var isFind = false
            if (values != null) {
                for (oldObj in values) {
                    if (isFind) continue
                    if (TextUtils.equals(updateAppInfo.packageName, oldObj.apppackagename)) {
                        isFind = true
                        // If the matching record cannot be fetched by its appid, isFind is already
                        // true, so the fallback path below is not taken either.
                        val oldAppInfo = AppIdUtils.get(oldObj.appid) ?: continue
                        oldAppInfo.isAutoResume = appInfo.isAutoResume
                        if (!TextUtils.isEmpty(oldAppInfo.version)) {
                            if (oldAppInfo.version != null && !oldAppInfo.version!!.contains(
                                    getString(R.string.updateapp_version)
                                )
                            ) oldAppInfo.version =
                                getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
                        } else {
                            oldAppInfo.version =
                                getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
                        }

                        oldAppInfo.appMd5 = updateAppInfo.appMd5
                        if (oldAppInfo.gameSize == 1L) {
                            oldAppInfo.gameSize = updateAppInfo.size.toLong()
                        }
                        // A save path is set only when none exists. It is built from apkDir, the
                        // sanitized app name and appid, and ".apk".
                        if (TextUtils.isEmpty(oldAppInfo.apksavedpath)) {
                            oldAppInfo.apksavedpath =
                                DownloadFileUtils.apkDir + AppInfoHelper.sanitizeFileName(
                                    oldAppInfo.appname,
                                    oldAppInfo.appid
                                ) + ".apk"
                        }
                        oldAppInfo.versioncode = updateAppInfo.versionCode.getInt(0)
                        oldAppInfo.modDetailsId = updateAppInfo.id
                        oldAppInfo.apppackagename = updateAppInfo.packageName
                        oldAppInfo.icon = updateAppInfo.icon
                        oldAppInfo.downloadUrl = updateAppInfo.downloadUrl
                        oldAppInfo.modListId = version
                        oldAppInfo.fileMd5 = ""
                        if (oldAppInfo.appstatus != 3) {
                            isinstall = true
                            oldAppInfo.appstatus = 3
                            oldAppInfo.state = 7
                            oldAppInfo.progress = 0
                        }

                        AppIdUtils.save(oldAppInfo)
                        if (isinstall) {
                            val sendMessage = Message()
                            sendMessage.what = 0
                            sendMessage.obj = oldAppInfo
                            messageHandler.sendMessage(sendMessage)
                        }
                        // continue is used instead of return because this is inside the loop.
                        // isFind already skips all remaining records.
                        if (notified) continue
                        notified = true
                        //发送消息在弹框提示
                        val message = Message()
                        message.what = 1
                        message.obj = oldAppInfo
                        messageHandler.sendMessage(message)
                    }
                }
            }
            // With no cached record found, the installed entry is filled in from the candidate and
            // becomes a new download record whose appid is the candidate id.
            if (!isFind) {
                // appInfo is the object stored in GetAppListUtils.packageMd5, so these writes also
                // change that map's entry.
                if (!TextUtils.isEmpty(appInfo.version)) {
                    if (appInfo.version != null && !appInfo.version!!.contains(
                            getString(R.string.updateapp_version)
                        )
                    ) appInfo.version =
                        getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
                } else {
                    appInfo.version =
                        getString(R.string.updateapp_version) + appInfo.version + "->" + updateAppInfo.version
                }

                appInfo.appMd5 = updateAppInfo.appMd5
                appInfo.appstatus = 3
                appInfo.versioncode = updateAppInfo.versionCode.getInt(0)
                appInfo.state = 7
                appInfo.progress = 0
                appInfo.appid = updateAppInfo.id
                appInfo.apksavedpath =
                    DownloadFileUtils.apkDir + AppInfoHelper.sanitizeFileName(updateAppInfo.name, updateAppInfo.id) + ".apk"
                appInfo.appname = updateAppInfo.name
                appInfo.apppackagename = updateAppInfo.packageName
                appInfo.icon = updateAppInfo.icon
                appInfo.downloadUrl = updateAppInfo.downloadUrl
                appInfo.modListId = version
                appInfo.gameSize = updateAppInfo.size.toLong()
                appInfo.modDetailsId = updateAppInfo.id
                appInfo.fileMd5 = ""

                AppInfoHelper.markModApp(updateAppInfo, appInfo)
                var ishas = false
                // appInfo is added to the download helper's list only when no entry has the same
                // appid. If the helper is null, this step is skipped.
                val mDownloadHelper = BMDownloadService.getDownloadHelper(applicationContext)
                if (mDownloadHelper != null) {
                    val appInfoList = mDownloadHelper.getAppInfoList()
                    for (i in appInfoList.indices) {
                        if (appInfoList[i].appid == appInfo.appid) {
                            ishas = true
                            break
                        }
                    }
                    if (!ishas) {
                        mDownloadHelper.getAppInfoList().add(appInfo)
                    }
                }
                // After the record is added and saved, a later pass finds it by id and takes the
                // first path.
                AppIdUtils.add(appInfo)
                AppIdUtils.save(appInfo)
                // This path never sends a what=0 message, only the one-per-pass dialog notice.
                if (!notified) {
                    notified = true
                    //发送消息在弹框提示
                    val message = Message()
                    message.what = 1
                    message.obj = appInfo
                    messageHandler.sendMessage(message)
                }

            }
        }
    }

}
