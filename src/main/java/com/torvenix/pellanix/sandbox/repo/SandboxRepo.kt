/*
 * Wraps the sandbox's Retrofit service as Kotlin flows for cloud archives, sharing and audit, mod
 * start info, reports, searches and app version lookups. Most functions pass their map to one
 * service method through request, which emits the unwrapped data. listAppPackageInfo and
 * getAppPackageInfo read the raw body instead. Two lazily built services reach two domains: the
 * layout one serves only the home data and advOpen, and the other serves the rest. Several names
 * are aliases that make the same request as another function.
 */
package com.torvenix.pellanix.sandbox.repo

import android.text.TextUtils
import com.gf.p.bean.UserCloudArchiveBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.bean.SandBoxHomeBean
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import app.common.util.CommonParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * The sandbox's requests: each is a cold flow that makes its request on the IO dispatcher when
 * collected and emits the response's content (a status other than success ends it with the
 * ApiException of ApiResponse.data()). The maps are sent as they are: Retrofit writes each value
 * with toString().
 */
object SandboxRepo {

    /**
     * Built on first use and then reused. The same SandboxApiService interface is created against
     * each domain's Retrofit instance.
     */
    val apiDomainRetrofitService: SandboxApiService by lazy {
        ApiDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)
    }

    val bmLayoutRetrofitService: SandboxApiService by lazy {
        BmLayoutDomainRetrofit.instance.getApiService(SandboxApiService::class.java)
    }

    /**
     * A getter, so each use reads the lazy api domain service.
     */
    private val service get() = apiDomainRetrofitService

    /**
     * An unchecked cast, not a copy. The caller's map is passed through as it is, and a value that
     * is not a String is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, *>.strings(): MutableMap<String, String> = this as MutableMap<String, String>

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, *>.anys(): Map<String, Any> = this as Map<String, Any>

    /**
     * The block runs each time the flow is collected, so collecting twice sends the request twice.
     * A network or HTTP failure thrown by the call ends the flow with that exception.
     */
    private fun <T> request(block: suspend () -> ApiResponse<T>): Flow<T> =
        flow { emit(block().data() as T) }.flowOn(Dispatchers.IO)

    /**
     * advOpen and the home data below go to the layout domain; every other request uses service.
     */
    fun advOpen(): Flow<AdvContentData> = request { bmLayoutRetrofitService.advOpen() }

    fun getHomeBannerAndModData(params: Map<String, *>): Flow<SandBoxHomeBean> =
        request { bmLayoutRetrofitService.getHomeBannerAndModData(params.strings()) }

    /**
     * Unlike most calls here, this one takes its two values as separate arguments rather than a
     * map.
     */
    fun getUploadInfo(userId: String, systemModule: String): Flow<GVUploadInfo> =
        request { service.getUploadInfo(userId, systemModule) }

    /** Saves the record of an archive once its file is uploaded. */
    fun updateCloudInfo(params: Map<String, *>): Flow<String> = request { service.updateCloudInfo(params.strings()) }

    /**
     * Same request as updateCloudInfo, under a second name.
     */
    fun saveCloudInfo(params: Map<String, *>): Flow<String> = updateCloudInfo(params)

    fun queryDownloadCloudInfo(params: Map<String, *>): Flow<UserCloudArchiveBean> =
        request { service.queryDownloadCloudInfo(params.strings()) }

    /**
     * Same request as queryDownloadCloudInfo.
     */
    fun queryUserCloudArchive(params: Map<String, *>): Flow<UserCloudArchiveBean> = queryDownloadCloudInfo(params)

    fun listRewardRecord(params: Map<String, *>): Flow<UserCloudArchiveBean> =
        request { service.listRewardRecord(params.strings()) }

    fun saveArchiveUsing(params: Map<String, *>): Flow<String> = request { service.saveArchiveUsing(params.strings()) }

    fun getCloudInfo(params: Map<String, *>): Flow<CloudEntity> = request { service.getCloudInfo(params.strings()) }

    fun getCloudFileList(params: Map<String, *>): Flow<CloudFileBean> = request { service.getCloudFileList(params.strings()) }

    fun deleteCloudFile(params: Map<String, *>): Flow<String> = request { service.deleteCloudFile(params.strings()) }

    fun editArchiveName(params: Map<String, *>): Flow<String> = request { service.editArchiveName(params.strings()) }

    fun listArchive(params: Map<String, *>): Flow<List<PlayerArchiveEntity>> = request { service.listArchive(params.strings()) }

    fun shareCloudFile(params: Map<String, *>): Flow<String> = request { service.shareCloudFile(params.strings()) }

    fun getCountUnAuditArchive(params: Map<String, *>): Flow<Int> = request { service.getCountUnAuditArchive(params.strings()) }

    fun getListMyShare(params: Map<String, *>): Flow<FilePublishedBean> = request { service.getListMyShare(params.strings()) }

    fun getListAppDetail(params: Map<String, *>): Flow<ArchiveAuditFileBean> = request { service.getListAppDetail(params.strings()) }

    fun auditSwitch(params: Map<String, *>): Flow<String> = request { service.auditSwitch(params.strings()) }

    /**
     * cloudFileDownReport, modInfoReport and ggOrByReport take Map<String, Any>, so they use
     * anys(), again a plain cast.
     */
    fun cloudFileDownReport(params: Map<String, *>): Flow<Any> = request { service.cloudFileDownReport(params.anys()) }

    fun checkArchive(params: Map<String, *>): Flow<AccelerateOrCloudEntity> = request { service.checkArchive(params.strings()) }

    fun getArchiveAuditList(params: Map<String, *>): Flow<List<ArchiveAuditBean>> =
        request { service.getArchiveAuditList(params.strings()) }

    fun archiveDetails(params: Map<String, *>): Flow<ArchiveDetailsEntity> = request { service.archiveDetails(params.strings()) }

    fun archiveAudit(params: Map<String, *>): Flow<Any> = request { service.archiveAudit(params.strings()) }

    fun modStartInfo(params: Map<String, *>): Flow<ModStartEntity> = request { service.modStartInfo(params.strings()) }

    fun modInfoReport(params: Map<String, *>): Flow<Any> = request { service.modInfoReport(params.anys()) }

    /** The raw body: a map of package name to the platform's versions of that app. */
    fun listAppPackageInfo(params: Map<String, *>): Flow<ResponseBody> =
        flow { emit(service.listAppPackageInfo(params.strings())) }.flowOn(Dispatchers.IO)

    /**
     * The platform's versions of one package with the given APK MD5, by package name. An answer
     * that is a status wrapper or empty gives an empty map.
     */
    fun getAppPackageInfo(pkg: String, md5: String): Flow<HashMap<String, List<AppListInfo>>> = flow {
        // The common parameters come first. The one package is then added as item 0 of
        // appPackageNameDtoList, using indexed form-field names.
        val params: MutableMap<String, Any> = CommonParams.getParams(BaseApplication.getContext())
        params["appPackageNameDtoList[0].packageName"] = pkg
        params["appPackageNameDtoList[0].appMD5"] = md5
        // string() reads the whole body into memory and consumes it. This runs on the IO
        // dispatcher set below.
        val data = service.listAppPackageInfo(params.strings()).string()
        // && binds tighter than ||, so the body counts as no data when it is empty, contains both
        // "msg": and "status":, or is exactly {} or []. For example, a wrapper such as
        // {"status":…,"msg":…} gives an empty map rather than a Gson failure.
        if (TextUtils.isEmpty(data) || data.contains("\"msg\":") && data.contains("\"status\":") || data == "{}" || data == "[]") {
            emit(HashMap())
        } else {
            // The TypeToken keeps the generic map type for Gson. A body that is not valid JSON of
            // that shape makes fromJson throw, which ends the flow with that error.
            emit(Gson().fromJson<HashMap<String, List<AppListInfo>>>(data, object : TypeToken<HashMap<String, List<AppListInfo>>>() {}.type))
        }
    }.flowOn(Dispatchers.IO)

    fun googleFrameworkUrl(params: Map<String, *>): Flow<List<AppInfoEntity>> = request { service.googleFrameworkUrl(params.strings()) }

    fun reaSonList(params: Map<String, *>): Flow<List<ReportReasonEntity>> = request { service.reaSonList(params.strings()) }

    /**
     * Same request as reaSonList.
     */
    fun queryReportReasonList(params: Map<String, *>): Flow<List<ReportReasonEntity>> = reaSonList(params)

    fun ggOrByReport(params: Map<String, *>): Flow<Any> = request { service.ggOrByReport(params.anys()) }

    fun getFuzzySearchList(params: Map<String, *>): Flow<List<FuzzySearchInfo>> = request { service.getFuzzySearchList(params.strings()) }

    /**
     * Same request as getFuzzySearchList.
     */
    fun fuzzySearchList(params: Map<String, *>): Flow<List<FuzzySearchInfo>> = getFuzzySearchList(params)

    fun getDownloadReport(params: Map<String, *>): Flow<DownloadReportEntity> = request { service.getDownloadReport(params.strings()) }

    fun getCommonList(params: Map<String, *>): Flow<List<AppInfoEntity>> = request { service.getCommonList(params.strings()) }

    fun getShareInfo(params: Map<String, *>): Flow<BmShareInfoBean> = request { service.getShareInfo(params.strings()) }

    fun appWish(params: Map<String, *>): Flow<String> = request { service.appWish(params.strings()) }

    fun userReport(params: Map<String, *>): Flow<String> = request { service.userReport(params.strings()) }

    fun cloudFeedBack(params: Map<String, *>): Flow<String> = request { service.cloudFeedBack(params.strings()) }
}
