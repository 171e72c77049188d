/*
 * Runs the home recommend page's network requests and hands each result to the UI through its own
 * LiveData. Context-taking methods start from the public parameter map and add request-specific
 * keys, while the others send caller-supplied params unchanged. Each request runs in
 * viewModelScope, collects a flow from the lazily created repo and posts every emitted value. On
 * failure, the error goes to handlerErrorNoMsg and the matching LiveData receives null, so
 * observers should read null as an empty result. Calls are independent, and repeated calls to one
 * method post into the same LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lib.app.common.base.utils.PublicParamsUtils
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.appcenter.repo.HomeRecommendRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeRecommendVM : HomeBaseVM() {
    //活动领取信息
    val receivedLiveData = MutableLiveData<BmHomeActivityInfo?>()
    //悬浮球
    val ballInfoLiveData = MutableLiveData<SuspensionBallInfo?>()
    /**无限滑屏应用列表*/
    val infiniteAppListLiveData = MutableLiveData<List<AppInfoEntity>?>()
    //用户签到信息
    val userSignInfoLiveData = MutableLiveData<UserSignInfo?>()
    //任务领取信息
    val receiveInfoLiveData = MutableLiveData<TaskReceiveInfo?>()
    //新用户福利悬浮球
    val floatBallLiveData = MutableLiveData<SuspensionBallInfo?>()

    /**
     * Built on first use and shared by all requests; each method gets a new flow from it per call.
     */
    private val repo by lazy { HomeRecommendRepo() }

    //获取悬浮球数据
    fun getBallInfo(context: Context) {
        val map = PublicParamsUtils.getPublicParams(context)
        // viewModelScope cancels the collection when the ViewModel is cleared, and postValue lets
        // the flow emit off the main thread.
        viewModelScope.launch {
            repo.fetchBallInfo(map)
                .catch { handlerErrorNoMsg(it);ballInfoLiveData.postValue(null) }
                .collect {
                    ballInfoLiveData.postValue(it)
                }
        }
    }

    //活动领取
    fun received(context: Context) {
        val map = PublicParamsUtils.getPublicParams(context)
        // Both keys are written into the public parameter map, so any same-named public parameter
        // is replaced for this request.
        map["activityCode"] = "2018-CSUST"
        map["terminal"] = "android"
        viewModelScope.launch {
            repo.postReceived(map)
                .catch { handlerErrorNoMsg(it);receivedLiveData.postValue(null) }
                .collect {
                    receivedLiveData.postValue(it)
                }
        }
    }

    fun getInfiniteAppList(pageNumAppList: String, dataId: String, context: Context) {
        val map = PublicParamsUtils.getPublicParams(context)
        // The page number is passed through as the caller's string; the page size is fixed at 10
        // items per request.
        map["pageNum"] = pageNumAppList
        map["pageSize"] = 10.toString()
        map["dataId"] = dataId
        viewModelScope.launch {
            repo.fetchInfiniteAppList(map)
                .catch { handlerErrorNoMsg(it);infiniteAppListLiveData.postValue(null) }
                .collect {
                    infiniteAppListLiveData.postValue(it)
                }
        }
    }

    /**
     * 用户任务领取数据请求
     */
    fun getReceiveInfo(params: Map<String, String>) {
        // The params go to the repo as given, with no public parameters added, unlike the
        // context-based requests.
        viewModelScope.launch {
            repo.fetchReceiveInfo(params)
                .catch { handlerErrorNoMsg(it);receiveInfoLiveData.postValue(null) }
                .collect {
                    receiveInfoLiveData.postValue(it)
                }
        }
    }

    /**
     * 用户签到信息数据请求
     */
    fun userSignInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.fetchUserSignInfo(params)
                .catch { handlerErrorNoMsg(it);userSignInfoLiveData.postValue(null) }
                .collect { userSignInfoLiveData.postValue(it) }
        }
    }

    /**
     * 上报卸载游戏APP信息接口
     */
    fun gameUnInstallReport(params: Map<String, String>) {
        // No LiveData is touched, so observers never see the outcome, but failures still reach
        // handlerErrorNoMsg.
        viewModelScope.launch {
            // the returned flow is wrapped with error handling and collected; the result is ignored
            repo.reportGameUninstall(params)
                .catch { handlerErrorNoMsg(it); }
                .collect { }
        }
    }

    //新用户福利悬浮球
    fun floatBall(context: Context) {
        val map = PublicParamsUtils.getPublicParams(context)
        // Uses its own activity code and LiveData, separate from getBallInfo, so the two balls can
        // be shown independently.
        map["activityCode"] = "newUser-Welfare"
        viewModelScope.launch {
            repo.fetchFloatBall(map)
                .catch { handlerErrorNoMsg(it); floatBallLiveData.postValue(null) }
                .collect {
                    floatBallLiveData.postValue(it)
                }
        }
    }
}
