/*
 * Fetches one notice's details by message id and publishes them through the noticeDetails
 * LiveData, which observers watch instead of a return value; a failed request publishes null.
 */
package com.torvenix.pellanix.appcenter.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel

import app.common.util.CommonParams

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GoodGamePushVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    val noticeDetails = MutableLiveData<NoticeDetails>()
    fun getNoticeDetails(msgId: String) {
        if (TextUtils.isEmpty(msgId)) return
        viewModelScope.launch {
            repo.getNoticeDetails(CommonParams.getPublicParams(BaseApplication.getBaseApplication()).apply {
                put("id", msgId)
            }).catch {
                // The catch runs in viewModelScope on the main thread, so value is set directly;
                // after an error the flow emits nothing more.
                noticeDetails.value = null
            }.collect {
                // Each emitted NoticeDetails replaces the previous one, so observers see the
                // latest load.
                noticeDetails.postValue(it)
            }
        }
    }
}
