/*
 * Holds the LiveData that the sandbox start screen observes and fills it from SandboxRepo flows,
 * each launched in viewModelScope so it is cancelled with the ViewModel. Most requests follow one
 * pattern: an emitted value is posted to its LiveData, while a failure goes to handlerError and
 * posts null, so observers must treat null as failure; a flow that completes without emitting
 * posts nothing. getAppPackageInfo is the one chained path: its map goes to getUpdateList, which
 * compares entries with installed records and hands a newer version to setInfo. setInfo builds a
 * pending update record, saves it through AppIdUtils and publishes it on mModUpdateInfoData.
 */
package com.torvenix.pellanix.sandbox.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.RandomCode
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import app.prefs.NumberUtils
import app.common.util.AppInfoUtils2
import app.shared.download.manager.AppIdUtils
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallHelper
import app.core.download.install.DownloadPaths
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SandboxStartVM : BaseViewModel() {
    val mReportReasonEntityData = MutableLiveData<List<ReportReasonEntity>>() // 选择举报原因数据
    val mModStartData = MutableLiveData<ModStartEntity>() // mod 快速开始页面
    val mModUpdateInfoData = MutableLiveData<AppInfo>() // mod 检测是否可更新
    val mCloudFeedBack = MutableLiveData<String>() // 云存档反馈
    val mAppWish = MutableLiveData<String>() // 应用许愿
    val mSaveCloudData = MutableLiveData<String>() // 保存云存档调用数据
    val mAdvContentData = MutableLiveData<AdvContentData>() // 广告
    val mUserCloudData = MutableLiveData<UserCloudArchiveBean>() // 返回选择云存档数据保存
    val mUserReportSuccess = MutableLiveData<String>() // 用户反馈



    /**
     * 保存用户使用的云存档和版本
     */
    fun saveArchiveUsing(params: Map<String, String>) {
        // Both errors and results are dropped, so a failed save gives the caller no signal and no
        // LiveData changes.
        viewModelScope.launch {
            SandboxRepo.saveArchiveUsing(params)
                .catch { }
                .collect { }
        }
    }

    /**
     * Writes to mUserCloudData, the same field queryDownloadCloudInfo writes to, so an observer
     * cannot tell which request a value came from.
     */
    fun listRewardRecord(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.listRewardRecord(params)
                .catch {
                    handlerError(it)
                    mUserCloudData.postValue(null)
                }
                .collect {
                    mUserCloudData.postValue(it)
                }
        }
    }

    /**
     * 保存游戏云存档
     */
    fun saveCloudInfo(params: HashMap<String, String>) {
        // Both keys are written into the caller's own HashMap before the request, so the caller
        // sees them afterwards, and any identification already there is replaced by a fresh
        // 32-character random string on each call.
        params["identification"] = RandomCode.getRandomString(32)
        params["version"] = AppInfoUtils2.getVersionCode(BaseApplication.getInstance()).toString()
        viewModelScope.launch {
            SandboxRepo.saveCloudInfo(params)
                .catch {
                    handlerError(it)
                    mSaveCloudData.postValue(null)
                }
                .collect {
                    mSaveCloudData.postValue(it)
                }
        }
    }


    /**
     * @param params 查询评论原因
     */
    fun reaSonList(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.reaSonList(params)
                .catch {
                    handlerError(it)
                    // Posting null on failure lets the observer tell a failed load apart from a
                    // returned list.
                    mReportReasonEntityData.postValue(null)
                }
                .collect {
                    mReportReasonEntityData.postValue(it)
                }
        }
    }

    /**
     * 请求广告内容
     */
    fun advOpen() {
        viewModelScope.launch {
            // Unlike the other requests, an ad failure is not passed to handlerError; only null is
            // posted.
            SandboxRepo.advOpen()
                .catch { mAdvContentData.postValue(null) }
                .collect {
                    mAdvContentData.postValue(it)
                }
        }
    }

    fun appWish(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.appWish(params)
                .catch {
                    handlerError(it)
                    mAppWish.postValue(null)
                }
                .collect {
                    // The response itself is discarded: any emitted value produces this fixed
                    // success message, while a failure posts null.
                    mAppWish.postValue("恭喜您许愿成功,我们会尽快处理...")
                }
        }
    }

    /**
     * 反馈云存档问题
     * @param params Map<String, String>
     */
    fun cloudFeedBack(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.cloudFeedBack(params)
                .catch {
                    handlerError(it)
                    mCloudFeedBack.postValue(null)
                }
                .collect {
                    mCloudFeedBack.postValue(it)
                }
        }
    }

    /**
     * 查询是否可以进下载云存档
     */
    fun queryDownloadCloudInfo(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.queryDownloadCloudInfo(params)
                .catch {
                    handlerError(it)
                    mUserCloudData.postValue(null)
                }
                .collect {
                    // postValue keeps only the latest pending value, so if this request and
                    // listRewardRecord both finish before the main thread runs, observers receive
                    // just the later one.
                    mUserCloudData.postValue(it)
                }
        }
    }

    /**
     * 获取游戏对应的平台信息
     */
    fun getAppPackageInfo(pkg: String, md5: String) {
        viewModelScope.launch {
            // On failure only handlerError runs and mModUpdateInfoData is left untouched, so
            // observers receive neither null nor a record.
            SandboxRepo.getAppPackageInfo(pkg, md5)
                .catch { handlerError(it) }
                .collect {
                    // Each emitted map is processed right away on this coroutine; any records
                    // produced are published by setInfo.
                    getUpdateList(it)
                }
        }
    }

    /**
     * 启动mod游戏的介绍信息
     *
     * @param params Map<String, String>
     */
    fun modStartInfo(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.modStartInfo(params)
                .catch {
                    handlerError(it)
                    mModStartData.postValue(null)
                }
                .collect {
                    mModStartData.postValue(it)
                }
        }
    }


    /**
     * 获取更新列表里相对应的信息。若有覆盖就进行相关处理
     *
     * @param hashMap 返回获取是否是更新过的
     */
    fun getUpdateList(hashMap: HashMap<String, List<AppListInfo>>) {
        // An empty map does nothing. Each key is looked up in AppInstallHelper.packageMd5, and a
        // key with no installed record is skipped, so only installed packages can get an update
        // record.
        if (hashMap.size != 0) {
            val set = hashMap.entries
            for ((key, value) in set) {
                val appinfo = AppInstallHelper.packageMd5[key]
                if (appinfo != null) {
                    var isSuccess = false
                    var j = 0
                    val count = value.size
                    // Only indexes 0 and 1 of each list are examined; later entries are walked
                    // past without effect. Only index 0 sets isSuccess, so a newer first entry
                    // stops index 1 from being considered.
                    while (j < count) {
                        if (!isSuccess) {
                            when (j) {
                                0 -> {
                                    val appListInfo: AppListInfo = value[j]
                                    if (appListInfo != null && !TextUtils.isEmpty(appListInfo.packageName)) {
                                        // Example: installed versioncode 100 and list versionCodes
                                        // "99" then "105": index 0 fails 99 > 100, index 1 passes
                                        // 105 > 100, and setInfo gets type 2. With "101" first,
                                        // type 1 is used and index 1 is skipped. versioncode!!
                                        // throws if the installed record has no version code.
                                        if (NumberUtils.toInt(appListInfo.versionCode, 0) > appinfo.versioncode!!) {
                                            setInfo(appinfo, appListInfo, 1)
                                            isSuccess = true
                                        }
                                    }
                                }

                                // 第二个版本只需版本 code 大于当前即可更新
                                1 -> {
                                    val appListInfo: AppListInfo = value[j]
                                    if (appListInfo != null && !TextUtils.isEmpty(appListInfo.packageName)) {
                                        val newVersionCode: Int? = NumberUtils.toInt(appListInfo.versionCode, 0)
                                        val installedMd5: String = if (appinfo.appMd5 == null) "" else appinfo.appMd5
                                        val installedVersionCode: Int? = appinfo.versioncode
                                        // Both branches apply the same version-code test, so the
                                        // installed MD5 does not change the outcome.
                                        if (TextUtils.isEmpty(installedMd5)) {
                                            if (newVersionCode!! > installedVersionCode!!) {
                                                setInfo(appinfo, appListInfo, 2)
                                            }
                                        } else {
                                            if (newVersionCode!! > installedVersionCode!!) {
                                                setInfo(appinfo, appListInfo, 2)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        j++
                    }
                }
            }
        }
    }

    /**
     * Turns a newer list entry into a pending update record along one of three paths: reuse the
     * record stored under the list entry's id, reuse the stored record of a managed download with
     * the same package name, or rewrite the installed record resultItem into a new one.
     * typeModule, 1 or 2 from getUpdateList, ends up in modListId.
     */
    private fun setInfo(resultItem: AppInfo, detailBean: AppListInfo, typeModule: Int) {
        // 可能存在安装过 自动切换下
        if (AppIdUtils.hasAppId(detailBean.id)) {
            val item = AppIdUtils.getAppInfo(detailBean.id)
            item?.autoResume = true
            if (!TextUtils.isEmpty(item?.version)) {
                // The "版本:" marker keeps the old->new label from being rebuilt when the record
                // already carries one, so repeated checks do not stack labels; e.g. installed
                // version "1.0" and list version "1.2" give "版本:1.0->1.2".
                if (!item?.version!!.contains("版本:")) item.version =
                    "版本:" + resultItem.version + "->" + detailBean.version
            } else {
                item?.version = "版本:" + resultItem.version + "->" + detailBean.version
            }
            item?.appMd5 = detailBean.appMd5
            // Status 3, state 7 and progress 0 are forced only when the record is not already at
            // status 3, so a record already at that status keeps its state and progress.
            if (item?.appstatus != 3) {
                item?.appstatus = 3
                item?.state = 7
                item?.progress = 0
            }
            item?.versioncode = NumberUtils.toInt(detailBean.versionCode, 0)
            item?.icon = detailBean.icon
            item?.downloadUrl = detailBean.downloadUrl
            item?.modDetailsId  = detailBean.id
            item?.modListId = typeModule.toLong()
            // 包大小为 1 时改用列表中的大小
            if (item != null && item.gameSize == 1L) item.gameSize = detailBean.size
            AppIdUtils.saveAppInfo(item)
            // Each value is set in its own main-thread task, so when getUpdateList updates
            // several packages quickly, observers see every item.
            viewModelScope.launch { mModUpdateInfoData.value = item }
        } else {
            val downloadManager =
                BMDownloadService.getDownloadManager(BaseApplication.getInstance())
            // Reached only when no record is stored under the list entry's id; the download
            // manager's list is searched by package name instead.
            val infos = downloadManager.appInfoList
            var inslist = false // 是否进行新的添加
            if (infos != null && infos.size != 0) {
                for (info in infos) {
                    // Only the first matching package is handled: the return below ends setInfo
                    // whether or not a stored record exists for it, so a match without a stored
                    // record creates nothing and posts nothing.
                    if (TextUtils.equals(detailBean.packageName, info.apppackagename)) {
                        val itemcheck = AppIdUtils.getAppInfo(info.appid)
                        itemcheck?.let { item->
                            item.autoResume = true
                            if (!TextUtils.isEmpty(item.version)) {
                                if (!item.version!!.contains("版本:")) item.version =
                                    "版本:" + resultItem.version + "->" + detailBean.version
                            } else {
                                item.version = "版本:" + resultItem.version + "->" + detailBean.version
                            }
                            item.appMd5 = detailBean.appMd5
                            if (item.appstatus != 3) {
                                item.appstatus = 3
                                item.state = 7
                                item.progress = 0
                            }
                            // Unlike the first path, this one fills in a missing save path, built
                            // from the app name and the list entry's id.
                            if (TextUtils.isEmpty(item.apksavedpath)) {
                                item.apksavedpath = DownloadPaths.downloadDirectory + AppDownloadHelper.sanitizeFileName(item.appname,
                                        detailBean.id) + ".apk"
                            }
                            if (item.gameSize == 1L) {
                                item.gameSize = detailBean.size
                            }
                            item.versioncode = NumberUtils.toInt(detailBean.versionCode, 0)
                            item.apppackagename = detailBean.packageName
                            item.icon = detailBean.icon
                            item.downloadUrl = detailBean.downloadUrl
                            item.modListId = typeModule.toLong()
                            item.modDetailsId = detailBean.id
                            AppIdUtils.saveAppInfo(item)
                            viewModelScope.launch { mModUpdateInfoData.value = item }
                        }
                        return
                    }
                }
            }
            // Third path: no record under the id and no managed download with this package, so the
            // installed record itself is rewritten into a new download record under the list
            // entry's id.
            if (!TextUtils.isEmpty(resultItem.version)) {
                if (!resultItem.version!!.contains("版本:")) {
                    resultItem.version =
                        "版本:" + resultItem.version + "->" + detailBean.version
                }
            } else {
                resultItem.version = "版本:" + resultItem.version + "->" + detailBean.version
            }
            resultItem.autoResume = true
            resultItem.appMd5 = detailBean.appMd5
            resultItem.appstatus = 3
            resultItem.versioncode = NumberUtils.toInt(detailBean.versionCode, 0)
            resultItem.state = 7
            resultItem.progress = 0
            resultItem.appid = detailBean.id
            resultItem.apksavedpath = (DownloadPaths.downloadDirectory
                    + AppDownloadHelper.sanitizeFileName(detailBean.name, detailBean.id) + ".apk")
            resultItem.appname = detailBean.name
            resultItem.apppackagename = detailBean.packageName
            resultItem.icon = detailBean.icon
            resultItem.downloadUrl = detailBean.downloadUrl
            resultItem.modListId = typeModule.toLong()
            // Here the list size always replaces gameSize, not only when it equals 1.
            resultItem.gameSize = detailBean.size
            resultItem.modDetailsId = detailBean.id
            // 关键需要设置MOD数据信息
            AppDownloadHelper.markModApp(detailBean, resultItem)
            // 在App管理中心，不存在时需要进行添加
            val appManager =
                BMDownloadService.getDownloadManager(BaseApplication.getInstance())
            // Adding only when no entry has the same appid keeps the manager's list free of
            // duplicates; a null manager simply skips this step.
            if (appManager != null) {
                val managedApps = appManager.appInfoList
                for (i in managedApps.indices) {
                    if (managedApps[i].appid == resultItem.appid) {
                        inslist = true
                        break
                    }
                }
                if (!inslist) {
                    appManager.appInfoList.add(resultItem)
                }
            }
            // The record is inserted and then saved, whereas the other two paths only save a
            // record that already exists.
            AppIdUtils.insertAppInfo(resultItem)
            AppIdUtils.saveAppInfo(resultItem)
            viewModelScope.launch { mModUpdateInfoData.value = resultItem }
        }
    }
}
