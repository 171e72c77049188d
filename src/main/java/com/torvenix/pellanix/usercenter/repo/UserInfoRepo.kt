/*
 * Singleton repository for user-center requests: it turns each call on two Retrofit service
 * interfaces into a cold Flow that emits one value, the unwrapped data() of the response, with the
 * request moved to Dispatchers.IO by flowOn. Nothing is sent until a flow is collected, and each
 * new collection sends a new request. The two service fields are shared by every method, and
 * updateUserName and updateUserInfo also read the current login from UserManager. No call is
 * wrapped in a catch, so an exception from a request reaches the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import app.common.util.CommonParams
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BamenPeasBean
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import com.torvenix.pellanix.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.network.LoginApiService
import com.torvenix.pellanix.usercenter.network.MineApiService
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserInfoRepo private constructor() {


    companion object {

        /**
         * Built on first access under a lock; since the constructor is private, this is the only
         * instance, and its service fields are looked up at that moment.
         */
        val instance  : UserInfoRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoRepo() }

        /**
         * updateUserInfo 的修改类型
         */
        val NICKNAME_TYPE = 1
        /**
         * updateUserInfo matches only values 2, 3 and 4; NICKNAME_TYPE (1) and any other number
         * fall into its else branch and change the nickname.
         */
        val BIRTHDAY_TYPE = 2
        val SEX_TYPE = 3
        val AVATAR_TYPE = 4
    }

    /**
     * The two services come from different Retrofit holders, so mine and achievement calls go to
     * the API domain while account calls go to the user domain.
     */
    private val mineApiService =
        ApiDomainRetrofit.getInstance().getApiService(MineApiService::class.java)

    private val loginApiService  =
        BmUserDomanRetrofit.getInstance().getApiService(LoginApiService::class.java)


    suspend fun getUserInfoByNameOrTel(map: Map<String, Any>) =
        flow {
            // The safe call means a null response emits null rather than throwing, so collectors
            // of these flows receive a nullable value.
            val ret = loginApiService.getUserInfoByNameOrTel(map)?.data()
            emit(ret)
        }.flowOn(Dispatchers.IO)

    suspend fun modifyPasswordByOldPassword(map: Map<String, Any>) =
        flow {
            val ret = loginApiService.modifyPasswordByOldPassword(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)


    /**
     * 获取原豆信息
     */
    suspend fun earnBeansInfo(params: Map<String, Any>) =
        flow {
            // The earn-bean service is looked up from ApiDomainRetrofit each time this flow is
            // collected, not kept in a field.
            val ret =  ApiDomainRetrofit.getInstance().getApiService(EarnBeanApiService::class.java).getBamenPeas(params)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)


    /**
     * 任务列表
     */
    suspend fun achievementTaskList(params: Map<String, Any>) =
        flow {
            val ret = mineApiService.achievementTaskList(params)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    /**
     * 查询进账详情列表
     */
    suspend fun queryBamenBeanRecord(params: Map<String, Any>) =
        flow {
            val ret =  mineApiService.queryBamenBeanRecord(params)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    /**
     * 累计成就任务列表
     */
    suspend fun accumulatedTask(map: Map<String, Any>) =
        flow {
            val ret = mineApiService.accumulatedTask(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    /** 成就值明细: one page of the achievement value's records. */
    suspend fun getAccumulatedTask(map: Map<String, Any>) = achievementDetails(map)

    /**
     * 修改用户名
     */
    suspend fun updateUserName(map: MutableMap<String, String>) =
        flow {
            // Login state is read when the flow is collected, not when updateUserName is called;
            // the map is passed through without any token added.
            val user = UserManager.isLogins()
            // A missing login or a usernameStatus other than 0 goes to modifyUsername; only a logged-in
            // user with flag 0 goes to setUsername.
            val ret= if (user == null || user.usernameStatus != 0) {
                loginApiService.modifyUsername(map)
            } else loginApiService.setUsername(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    /**
     *成就达成详情
     */
    suspend fun achievementDetails(map: Map<String, Any>) =
        flow {
            val ret = mineApiService.achievementDetails(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    /**
     * 获取我的成就
     */
    suspend fun myAchievement(params: Map<String, Any>) =
        flow {
            val ret = mineApiService.myAchievement(params)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)
    /**
     * 获取月度任务
     */
    suspend fun monthlyTask(map: Map<String, Any>) =
        flow {
            val ret = mineApiService.monthlyTask(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    suspend fun getDefaultAvatars(map: Map<String, Any>) =
        flow {
            val ret = loginApiService.getDefaultAvatars(map)
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)

    suspend fun getUpdateVersion() =
        flow {
            val ret = mineApiService.getUpdateVersion()
            emit(ret.data())
        }.flowOn(Dispatchers.IO)

    suspend fun updateUserInfo(type: Int, userParam: String?) =
        flow {
            // Each update starts from CommonParams and adds the token, so every endpoint gets the
            // same base set; with no login the token is the empty string.
            val params: MutableMap<String, Any> = CommonParams.buildParams(BaseApplication.getInstance())
            val token = UserManager.isLogins()?.token ?: ""
            params["token"] = token

            // One field name is set per type, e.g. updateUserInfo(SEX_TYPE, null) sends sex=""
            // together with the token to modifySex.
            val ret = when(type) {
                BIRTHDAY_TYPE -> {
                    params["birthday"] = userParam ?: ""
                    loginApiService.modifyBirthday(params)
                }
                SEX_TYPE -> {
                    params["sex"] = userParam ?: ""
                    loginApiService.modifySex(params)
                }
                AVATAR_TYPE -> {
                    params["avatar"] = userParam ?: ""
                    loginApiService.modifyAvatar(params)
                }
                else -> {
                    params["nickname"] = userParam ?: ""
                    loginApiService.modifyNickname(params)
                }
            }
            emit(ret?.data())
        }.flowOn(Dispatchers.IO)


}
