/*
 * Builds request parameter maps for cloud save archives and sends them through SandboxRepo:
 * listing, saving, deleting, sharing, details, downloading, reporting, auditing, renaming and
 * fuzzy search. Each request is launched in viewModelScope, its flow is collected, and results are
 * posted to LiveData. Results for some requests go to the shared fields declared on the class, so
 * repeated calls all report to the same observers. Other methods create and return a new LiveData
 * on each call, and the caller must observe it. Where a catch is attached, errors go to
 * handlerError (except in listArchive) and a failure value is posted (null, -1 or "fail"). Where
 * there is no catch, only collect posts, so a failed flow posts nothing.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.FileLogger
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.RandomCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SandboxCloudVM : BaseViewModel() {

    /**
     * These fields are shared across calls, so an observer sees only the latest result. Because
     * postValue hands values to the main thread, values posted in quick succession may reach
     * observers only as the last one.
     */
    val mCloudDatas = MutableLiveData<CloudFileBean>()     // 云存档列表数据
    val mCloudEntitys = MutableLiveData<CloudEntity>()          // 云存档信息
    val mSaveCloudInfo = MutableLiveData<Any>()           // 存档保存成功
    val shareCloudFileData = MutableLiveData<String>()          // 分享到社区
    val archiveAuditLists = MutableLiveData<List<ArchiveAuditBean>>()
    val auditSwitchData = MutableLiveData<Mod64CloudEvent>()
    val editArchiveNameData = MutableLiveData<String>()
    val fuzzySearchLists = MutableLiveData<List<FuzzySearchInfo>>()


    /**
     * 获取云存档列表
     * @param appId 应用id
     * @param shareId 分享id，为 -1 时不传
     */
    fun getCloudFileList(appId: String, shareId: Long, pageNum: Int, pageSize: Int) {
        //获取通用参数
        val params = CommonParams.commonParams(BaseApplication.appContext())
        params["appId"] = appId
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()

        // -1 is the "no share" sentinel: shareId -1 leaves the key out, and shareId 42 sends "42".
        if (shareId != -1L) {
            params["shareId"] = shareId.toString()
        }
        viewModelScope.launch {
            // Every call starts its own collector, so overlapping page requests (for example page
            // 1 and page 2) can post into mCloudDatas in either order.
            SandboxRepo.getCloudFileList(params).collect {
                mCloudDatas.postValue(it)
            }
        }
    }

    /**
     * 获取云存档信息
     * @param params 参数
     */
    fun getCloudInfo(params: Map<String, Any>) {
        // The caller's map is sent as given; no common parameters are added here.
        viewModelScope.launch {
            SandboxRepo.getCloudInfo(params)
                .collect {
                    mCloudEntitys.postValue(it)
                }
        }
    }

    /**
     * 保存云存档信息
     * @param params 参数
     */
    fun saveCloudInfo(context: Context, params: MutableMap<String, in String>) {
        // A new 32-character random identification is generated on every save and overwrites any
        // "identification" the caller put in the map. The caller's map is mutated in place. The
        // `in String` bound lets a MutableMap<String, Any> be passed.
        val randomCode = RandomCode.getRandomString(32)
        params["identification"] = randomCode
        params["version"] = AppInfoUtils2.getVersionCode(context).toString()
        viewModelScope.launch {
            SandboxRepo.saveCloudInfo(params).collect {
                mSaveCloudInfo.postValue(it)
            }
        }
    }

    /**
     * 删除云存档文件
     * @param ids 存档id
     */
    fun deleteCloudFile(ids: String):MutableLiveData<String> {
        val params = CommonParams.commonParams(BaseApplication.appContext())
        params["ids"] = ids
        // The LiveData is returned at once, before the delete has run, so the caller must observe
        // it to get the outcome.
        val deleteData = MutableLiveData<String>()
        viewModelScope.launch {
            DeleteCloudFileTask(this@SandboxCloudVM, params, deleteData).run()
        }
        return deleteData
    }

    /**
     * 分享存档
     * @param context
     * @param appId 应用id
     * @param cloudArchiveId 云存档id
     * @param title 存档标题
     * @param description 存档描述
     * @param identification 存档秘钥
     * @param archiveShareScreenshotsUrl 截图
     */
    fun shareCloudFile(
        context: Context,
        appId: Int,
        cloudArchiveId: Long,
        title: String,
        description: String,
        identification: String,
        archiveShareScreenshotsUrl: String
    ) {
        //获取通用参数
        val params = CommonParams.commonParams(context)
        params["appId"] = appId.toString()
        params["cloudArchiveId"] = cloudArchiveId.toString()
        params["title"] = title
        params["description"] = description
        params["identification"] = identification
        params["archiveShareScreenshotsUrl"] = archiveShareScreenshotsUrl
        viewModelScope.launch {
            SandboxRepo.shareCloudFile(params).collect {
                shareCloudFileData.postValue(it)
            }
        }
    }

    /**
     * 存档详情
     * @param params
     */
    fun archiveDetails(params: Map<String, String>): MutableLiveData<ArchiveDetailsEntity> {
        val archiveDetails = MutableLiveData<ArchiveDetailsEntity>()
        viewModelScope.launch {
            // The details request also takes the caller's map unchanged, without common
            // parameters.
            SandboxRepo.archiveDetails(params)
                .catch { cause: Throwable ->
                    this@SandboxCloudVM.handlerError(cause)
                    // On failure the observer receives null rather than no value, so observers
                    // must handle a null entity.
                    archiveDetails.postValue(null)

                }
                .collect { info: ArchiveDetailsEntity ->
                    archiveDetails.postValue(info)
                }

        }
        return archiveDetails
    }

    /**
     * 下载云存档
     * @param params
     */
    fun queryDownloadCloudInfo(params: Map<String, Any>): MutableLiveData<UserCloudArchiveBean> {
        val downloadCloudInfo = MutableLiveData<UserCloudArchiveBean>()
        viewModelScope.launch {
            SandboxRepo.queryUserCloudArchive(params)
                .catch { cause: Throwable ->
                    this@SandboxCloudVM.handlerError(cause)
                    // As with details, null signals that the download query failed.
                    downloadCloudInfo.postValue(null)
                }
                .collect { info: UserCloudArchiveBean ->
                    downloadCloudInfo.postValue(info)
                }

        }
        return downloadCloudInfo
    }

    /**
     * 举报原因
     * @param params
     */
    fun reaSonList(params: Map<String, String>): MutableLiveData<List<ReportReasonEntity>> {
        val _reaSonList = MutableLiveData<List<ReportReasonEntity>>()
        viewModelScope.launch {
            // There is no catch here, so a failing report-reason request leaves the returned
            // LiveData without a value.
            SandboxRepo.queryReportReasonList(params).collect {
                _reaSonList.postValue(it)
            }
        }
        return _reaSonList
    }


    /**
     * 查询存档列表
     */
    fun listArchive(params: Map<String, String>): MutableLiveData<List<PlayerArchiveEntity>> {
        val archiveInfos = MutableLiveData<List<PlayerArchiveEntity>>()
        viewModelScope.launch {
            SandboxRepo.listArchive(params)
                .catch {
                    // Unlike the other catches, this one does not call handlerError: the error is
                    // swallowed and only null is posted.
                    archiveInfos.postValue(null)
                }
                .collect {
                    archiveInfos.postValue(it)
                }
        }
        return archiveInfos
    }

    fun getListAppDetail(
        appId: Int,
        pageNum: Int,
        pageSize: Int
    ): MutableLiveData<ArchiveAuditFileBean> {
        val params = CommonParams.commonParams(BaseApplication.appContext())
        params["appId"] = appId.toString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        // This local shadows the class field mCloudDatas. Results go to the returned LiveData, and
        // observers of the field get nothing.
        val mCloudDatas = MutableLiveData<ArchiveAuditFileBean>()
        viewModelScope.launch {
            SandboxRepo.getListAppDetail(params).collect {
                mCloudDatas.postValue(it)
            }
        }
        return mCloudDatas
    }

    fun getListMyShare(pageNum: Int, status: Int): MutableLiveData<FilePublishedBean> {
        FileLogger.logWithTag("dev", "getListMyShare$status")
        val params = CommonParams.commonParams(BaseApplication.appContext())

        params["pageNum"] = pageNum.toString()
        // The page size is fixed at 10 whatever the caller needs, so pageNum counts pages of 10
        // items.
        params["pageSize"] = 10.toString()
        params["status"] = status.toString()

        val mMyArchiveShareState = MutableLiveData<FilePublishedBean>()

        viewModelScope.launch {
            SandboxRepo.getListMyShare(params).collect {
                // For status 1 the response code is overwritten in place. For example, status 1
                // gives code 10001 whatever the server returned, while status 2 keeps the server's
                // code.
                if (status == 1) {
                    it.code = 10001
                }
                mMyArchiveShareState.postValue(it)
            }
        }
        return mMyArchiveShareState
    }

    fun getArchiveAuditList(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getArchiveAuditList(params).collect {
                archiveAuditLists.postValue(it)
            }
        }

    }

    /**
     * 审核存档，成功时返回 position，失败时返回 -1
     */
    fun archiveAudit(
        title: String,
        id: Int,
        auditStatus: Int,
        shareId: Long,
        appId: Long,
        reason: String,
        remark: String,
        position: Int
    ): MutableLiveData<Any> {
        // position is not sent to the server; it is only echoed back in the result.
        val params = CommonParams.commonParams(BaseApplication.appContext())
        params["id"] = id.toString()
        params["auditStatus"] = auditStatus.toString()
        params["shareId"] = shareId.toString()
        params["reason"] = reason
        params["remark"] = remark
        params["appId"] = appId.toString()
        params["title"] = title
        val archiveAudit = MutableLiveData<Any>()
        viewModelScope.launch {
            SandboxRepo.archiveAudit(params)
                .catch {
                    handlerError(it)
                    // Failure posts -1 and success posts the caller's position, so observers tell
                    // the two apart by value.
                    archiveAudit.postValue(-1)
                }
                .collect {
                    archiveAudit.postValue(position)
                }

        }
        return archiveAudit
    }

    /**
     * 切换审核状态
     */
    fun auditSwitch(id: String, auditStatus: String, shareId: String, position: Int) {
        val map = CommonParams.commonParams(BaseApplication.appContext())
        map["id"] = id
        map["auditStatus"] = auditStatus
        map["shareId"] = shareId
        viewModelScope.launch {
            SandboxRepo.auditSwitch(map).collect {
                // The event is built from the input arguments, not from the response. id and
                // shareId must be numeric strings and auditStatus an integer string; otherwise the
                // conversion throws inside collect after the request has succeeded.
                auditSwitchData.postValue(
                    Mod64CloudEvent(
                        id.toLong(),
                        shareId.toLong(),
                        auditStatus.toInt(),
                        position
                    )
                )
            }
        }
    }

    /**
     * 重命名
     * @param cloudFileId
     * @param editAppName
     * @param appId
     */
    fun editArchiveName(cloudFileId: Long, editAppName: String, appId: Long) {
        val map = CommonParams.commonParams(BaseApplication.appContext())
        map["id"] = cloudFileId.toString()
        map["name"] = editAppName
        map["appId"] = appId.toString()
        viewModelScope.launch {
            SandboxRepo.editArchiveName(map)
                .catch {
                    handlerError(it)
                    // The outcome is reported as the literal "fail" or "success", which observers
                    // compare against.
                    editArchiveNameData.postValue("fail")
                }
                .collect {
                    editArchiveNameData.postValue("success")
                }

        }
    }

    /**
     * 模糊搜索列表
     */
    fun getFuzzySearchList(map: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.fuzzySearchList(map)
                .catch {
                    handlerError(it)
                    // null marks a failed search, which is distinct from an empty list returned by
                    // the server.
                    fuzzySearchLists.postValue(null)
                }
                .collect {
                    fuzzySearchLists.postValue(it)
                }
        }
    }
}
