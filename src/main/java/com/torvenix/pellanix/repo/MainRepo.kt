package com.torvenix.pellanix.repo

import android.content.Context
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.BuildConfig
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.CommentLimitInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.ConfigApiService
import com.torvenix.pellanix.bean.BmReceiveStatus
import com.torvenix.pellanix.bean.GiftInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The requests of MainVM (whole responses, for safeApiCall), and of LoadingVM and GameFreeVM
 * (flows of the content). All go to the API domain.
 */
class MainRepo : BaseHttpFlowRepo() {
    private val apiDomain = ApiDomainRetrofit.getInstance()
    private val configService = apiDomain.getApiService(ConfigApiService::class.java)
    private val mainService = apiDomain.getApiService(MainApiService::class.java)

    suspend fun getVowSwitch(key: String) = configService.getVowSwitch(key)

    /**
     * The version endpoint answers an UpdateVersion, not an ApiResponse: it is handed on inside one,
     * with its own status and message, so that safeApiCall can read it as the other calls.
     */
    suspend fun checkAppVersion(packageName: String, channel: String, version: Int, map: Map<String, String>): ApiResponse<UpdateVersion> {
        val answer = configService.checkAppVersion(packageName, channel, version, map)
        return ApiResponse<UpdateVersion>().apply {
            status = answer.status
            msg = answer.msg ?: ""
            content = answer
        }
    }

    // The context is not sent; the exit page depends only on the app's version.
    suspend fun getExitDialogAdv(context: Context, versionCode: Int) = mainService.exitDialogAdv(versionCode)

    suspend fun checkReceive(map: Map<String, String>) = mainService.checkReceive(map)

    suspend fun getRewardInfo(map: Map<String, String>) = mainService.rewardInfo(map)

    suspend fun getSystemErrorInfo(map: Map<String, String>) = mainService.systemErrorInfo(map)

    suspend fun sendPushClientId(map: Map<String, String>) = mainService.sendPushClientId(map)

    suspend fun commentLimit(map: Map<String, String>) = mainService.commentLimit(map)

    suspend fun vipUnreadSum(map: Map<String, String>) = mainService.vipUnreadSum(map)

    suspend fun getRecurringUser(map: Map<String, String>) = mainService.recurringUser(map)

    /** The beans a returning user gets back: the config entry that ReturningConfigCollector stores. */
    suspend fun getNoLoginRecoverBeans(map: Map<String, String>) = configService.getCommonSingleConfig(RETURN_BMD_KEY)

    suspend fun getAdvContent(): Flow<AdvContentData> = getApiFlow { configService.advOpen() }

    suspend fun receiveGiftBag(map: Map<String, String>): Flow<GiftInfoEntity> =
        getApiFlow { mainService.receiveGiftBag(map) }

    suspend fun getAppColumnList(map: Map<String, String>): Flow<List<AppInfoEntity>?> =
        getApiFlow { mainService.appColumnList(map) }

    // The same requests as flows, for MainVM's pipeline units (AppVersionCheck, VowSwitchFetchJob, ...).
    suspend fun getAppVersion(packageName: String, channel: String, versionNo: Int, map: Map<String, Any>): Flow<UpdateVersion> =
        getApiFlow { checkAppVersion(packageName, channel, versionNo, texts(map)) }

    suspend fun getCommentLimit(map: Map<String, Any>): Flow<CommentLimitInfo?> = getApiFlow { commentLimit(texts(map)) }

    suspend fun getErrorInfo(map: Map<String, Any>): Flow<SystemAbnormalityEntity> = getApiFlow { getSystemErrorInfo(texts(map)) }

    suspend fun getReceiveStatus(map: Map<String, Any>): Flow<BmReceiveStatus> = getApiFlow { checkReceive(texts(map)) }

    suspend fun exitDialog(): Flow<AdvContentData> = getApiFlow { mainService.exitDialogAdv(BuildConfig.VERSION_CODE) }

    suspend fun recurringUser(map: Map<String, Any>): Flow<BmRecurringUserEntity> = getApiFlow { getRecurringUser(texts(map)) }

    suspend fun commonSingleConfig(map: Map<String, Any>): Flow<CommonSingleConfig?> = getApiFlow { getNoLoginRecoverBeans(texts(map)) }

    suspend fun commonSwitch(key: String): Flow<CommonSwitchContent?> = getApiFlow { getVowSwitch(key) }

    private fun texts(map: Map<String, Any>): Map<String, String> = map.mapValues { it.value.toString() }

    companion object {
        const val RETURN_BMD_KEY = "account_transaction_return_bmd"
    }
}
