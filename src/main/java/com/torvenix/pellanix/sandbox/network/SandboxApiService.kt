/*
 * Declares the Retrofit endpoints the sandbox module calls, all as suspend functions. They cover
 * cloud archives, archive sharing and auditing, mod start info and usage reports, app search,
 * lists and details, share content, wishes and user reports. Every @POST is @FormUrlEncoded and
 * takes a caller-built @FieldMap. Every @GET takes a @QueryMap except advOpen, which has no
 * parameters, and getUploadInfo, which uses two named @Query values. All methods return the shared
 * ApiResponse wrapper around a typed body except listAppPackageInfo, whose raw ResponseBody the
 * caller must read and close itself. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates this interface.
 */
package com.torvenix.pellanix.sandbox.network

import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.basecommons.bean.AdvContentData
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
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.bean.SandBoxHomeBean

import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface SandboxApiService {

    /*获取广告开关内容*/
    @GET("api/layout/pages/modPeacock")
    suspend fun advOpen(): ApiResponse<AdvContentData>
    /*沙盒刷新*/
    @GET("api/layout/pages/noRoot")
    suspend fun getHomeBannerAndModData(@QueryMap params: Map<String, Any?>): ApiResponse<SandBoxHomeBean>
    /*云存档-上传桶信息*/
    @GET("api/public/v1/aliyun/oss/get-upload-info")
    suspend fun getUploadInfo(@Query("userId") userId: String, @Query("systemModule") systemModule: String): ApiResponse<GVUploadInfo>
    /*云存档文件上传成功后保存信息*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-user-archive")
    suspend fun updateCloudInfo(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*获取我的云存档信息(下载使用到的)*/
    @GET("api/app-surround/v1/cloud-archive/user-archive-info")
    suspend fun queryDownloadCloudInfo(@QueryMap params: Map<String, Any?>): ApiResponse<UserCloudArchiveBean>
    /*保存我的云存档时使用到的档案*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-archive-using")
    suspend fun saveArchiveUsing(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*我的云存档*/
    @GET("api/app-surround/v1/cloud-archive/info")
    suspend fun getCloudInfo(@QueryMap params: Map<String, Any?>): ApiResponse<CloudEntity>
    /*云存档列表*/
    @GET("api/app-surround/v1/cloud-archive/list")
    suspend fun getCloudFileList(@QueryMap params: Map<String, Any?>): ApiResponse<CloudFileBean>
    /*云存档奖励记录*/
    @GET("api/app-surround/v1/cloud-archive/list-reward-record")
    suspend fun listRewardRecord(@QueryMap params: Map<String, Any?>): ApiResponse<UserCloudArchiveBean>
    /*我的云存档--删除云存档*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/remove-user-archive")
    suspend fun deleteCloudFile(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*我的云存档--重命名*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/edit-archive-name")
    suspend fun editArchiveName(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*档案列表*/
    @GET("api/app-surround/v1/cloud-archive-share/list-archive")
    suspend fun listArchive(@QueryMap params: Map<String, Any?>): ApiResponse<List<PlayerArchiveEntity>>
    /*应用分享*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/share")
    suspend fun shareCloudFile(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*应用分享-未审核数量*/
    @GET("api/app-surround/v1/cloud-archive-share/count-unAudit-archive")
    suspend fun getCountUnAuditArchive(@QueryMap params: Map<String, Any?>): ApiResponse<Int>

    /*应用分享-我的分享列表*/
    @GET("api/app-surround/v1/cloud-archive-share/list-my-share")
    suspend fun getListMyShare(@QueryMap params: Map<String, Any?>): ApiResponse<FilePublishedBean>
    /*应用分享-审核中*/
    @GET("api/app-surround/v1/cloud-archive-share/list-app-detail")
    suspend fun getListAppDetail(@QueryMap params: Map<String, Any?>): ApiResponse<ArchiveAuditFileBean>
    /*审核中-取消分享*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit-switch")
    suspend fun auditSwitch(@FieldMap params: Map<String, Any?>): ApiResponse<String>
    /*下载云存档流量上报接口*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/download")
    suspend fun cloudFileDownReport(@FieldMap map: Map<String, Any?>): ApiResponse<Any>
    /*查询云存档或加速引擎是否启用接口*/
    @GET("api/app-surround/v1/cloud-archive-share/check-archive")
    suspend fun checkArchive(@QueryMap params: Map<String, Any?>): ApiResponse<AccelerateOrCloudEntity>
    /*审核档案列表*/
    @GET("api/app-surround/v1/cloud-archive-share/list-archive-app")
    suspend fun getArchiveAuditList(@QueryMap params: Map<String, Any?>): ApiResponse<List<ArchiveAuditBean>>
    /*审核档案详情*/
    @GET("api/app-surround/v1/cloud-archive-share/detail")
    suspend fun archiveDetails(@QueryMap params: Map<String, Any?>): ApiResponse<ArchiveDetailsEntity>
    /*审核档案*/
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit")
    suspend fun archiveAudit(@FieldMap params: Map<String, Any?>): ApiResponse<Any>
    /*模组开启时加载广版以及相关*/
    @GET("api/app-surround/v1/app/mod-info")
    suspend fun modStartInfo(@QueryMap params: Map<String, Any?>): ApiResponse<ModStartEntity>
    /*模组开启或关闭时接口上报*/
    @FormUrlEncoded
    @POST("api/temporary/v1/mod-enablement-report/add")
    suspend fun modInfoReport(@FieldMap map: Map<String, Any?>): ApiResponse<Any>
    /*按包名查询应用包信息*/
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    suspend fun listAppPackageInfo(@FieldMap params: Map<String, Any?>): ResponseBody
    /*模组Google服务依赖框架或其它应用获取*/
    @GET("api/app-surround/v1/app/google-framework-url")
    suspend fun googleFrameworkUrl(@QueryMap params: Map<String, Any?>): ApiResponse<List<AppInfoEntity>>
    /*查询举报原因列表接口*/
    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap params: Map<String, Any?>): ApiResponse<List<ReportReasonEntity>>
    /*模组插件使用情况上报*/
    @GET("api/temporary/v1/mod-plugins-usage/report")
    suspend fun ggOrByReport(@QueryMap params: Map<String, Any?>): ApiResponse<Any>
    /*大家都在搜按照app名称模糊查询*/
    @GET("api/search/v1/app/fuzzySearch")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, Any?>): ApiResponse<List<FuzzySearchInfo>>

    /*下载器上报*/
    @FormUrlEncoded
    @POST("api/app/download/report")
    suspend fun getDownloadReport(@FieldMap params: Map<String, Any?>): ApiResponse<DownloadReportEntity>

    /**
     * 公共的列表获取
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap params: Map<String, Any?>): ApiResponse<List<AppInfoEntity>>

    /**
     * 获取App Detail的接口回来
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun appDetailsNoPeriphery(@QueryMap params: Map<String, Any?>): ApiResponse<AppInfoEntity>


    /**
     * Fetches share content through a GET whose query string is built from the caller's map. Each
     * value goes through Retrofit's string conversion, so a non-string value such as an Int 5 is
     * sent as "5". The reply is deserialized into BmShareInfoBean inside the ApiResponse wrapper.
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap params: Map<String, Any?>): ApiResponse<BmShareInfoBean>
    @FormUrlEncoded
    @POST("api/app-surround/v1/app-wish/wish")
    suspend fun appWish(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * Sends a user report as form fields to the platform report path rather than the app-surround
     * one. Because the return type is not Retrofit's Response, a non-2xx reply surfaces as an
     * HttpException thrown from the suspend call, and a network failure as an IOException, so
     * callers need to catch both.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * Despite its feedback name, posts to the cloud-archive wish path, which is a different
     * endpoint from appWish even though both take form fields and return ApiResponse<String>.
     * Renaming the method is safe, but changing the path string changes which server endpoint
     * receives the data.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/wish")
    suspend fun cloudFeedBack(@FieldMap params: Map<String, Any?>): ApiResponse<String>

}
