/*
 * Wraps the flows from WebViewRepo for the web module. Each method launches a coroutine in
 * viewModelScope, collects one repo flow and posts what it emits to LiveData. Three methods write
 * to shared fields the view observes, while userAuthentication and configuration return a fresh
 * LiveData on every call. Errors go to handlerError, except in shareReport, which only logs.
 */
package com.torvenix.pellanix.webmodule.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.FileLogger
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.repo.WebViewRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WebViewVM : BaseViewModel() {

    /**
     * Created on first use, then reused by every call.
     */
    private val repo by lazy { WebViewRepo() }

    /**
     * postValue lets results from the coroutine reach observers, and a later load overwrites an
     * earlier one.
     */
    var activityContentData: MutableLiveData<ActivityContentInfo> = MutableLiveData()
    var h5UrlData: MutableLiveData<H5UrlInfo> = MutableLiveData()
    var shareInfoData: MutableLiveData<ActivityShareInfo> = MutableLiveData()

    /**
     * Each call gets its own LiveData, so the caller must observe the returned object; on failure
     * nothing is posted to it.
     */
    fun userAuthentication(map: Map<String, String>): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            repo.userAuthentication(map)
                .catch { handlerError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    fun loadActivity(activityId: Int) {
        viewModelScope.launch {
            repo.getActivity(activityId)
                .catch { handlerError(it) }
                .collect { activityContentData.postValue(it) }
        }
    }

    /**
     * The avatar key always gets the fixed literal, not a value from the caller.
     */
    fun loadH5Url(userIdUrl: String, userId: String, userName: String, context: Context) {
        val map = HashMap<String, String>()
        map["urlPrefix"] = userIdUrl
        map["outId"] = userId
        map["username"] = userName
        map["avatar"] = "avatar"
        viewModelScope.launch {
            repo.getH5Url(map)
                .catch { handlerError(it) }
                .collect { h5UrlData.postValue(it) }
        }
    }

    /**
     * Results go to shareInfoData, not activityContentData.
     */
    fun loadActivityContent(activityCode: String) {
        viewModelScope.launch {
            repo.getContent(activityCode)
                .catch { handlerError(it) }
                .collect { shareInfoData.postValue(it) }
        }
    }

    /**
     * Both outcomes are only written to the file log, so the screen sees no result.
     */
    fun shareReport(map: Map<String, String>) {
        viewModelScope.launch {
            repo.shareReport(map)
                .catch { FileLogger.helper.logPlain("上报失败") }
                .collect { FileLogger.helper.logPlain("上报成功") }
        }
    }

    /**
     * Same per-call LiveData pattern as userAuthentication.
     */
    fun configuration(type: String, map: Map<String, String>): MutableLiveData<ConfigurationInformationInfo> {
        val data = MutableLiveData<ConfigurationInformationInfo>()
        viewModelScope.launch {
            repo.configuration(type, map)
                .catch {handlerError(it)}
                .collect { data.postValue(it) }

        }
        return data
    }
}
