/*
 * Loads paged app lists from a repository flow and makes one-off requests for vouchers, tab status
 * and privilege data. Each request runs in viewModelScope and posts its result to LiveData.
 * Failures become a message string or a null value, not a thrown error. fetchPage reads dataId and
 * the inherited page counter, so set dataId before the first load.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.repo.ZeroYuanZoneRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZeroYuanZoneVM : BasePageLoadViewModel<AppInfoEntity>() {
    /**
     * Sent as "dataId" in every page request; stays 0 unless the caller sets it.
     */
    var dataId: Int = 0

    /**
     * Receives either the literal "success" or an error text from receiveVouchers.
     */
    val message: MutableLiveData<String> = MutableLiveData<String>()
    private val repo: ZeroYuanZoneRepo by lazy {
        ZeroYuanZoneRepo()
    }
    /**
     * Only params reach the repository; entity is not read here.
     */
    fun receiveVouchers(entity:AppVoucherEntity?,params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    // An ApiException shows its own errorMsg; any other failure falls back to the
                    // link_fail string.
                    if (it is ApiException) {
                        message.postValue(it.errorMsg)
                    } else {
                        message.postValue(application.getString(R.string.link_fail))
                    }
                }.collect {
                    message.postValue("success")
                }

        }
    }

    /**
     * Query parameters are built fresh on each call, so the current page is sent as a string, for
     * example "2" with a fixed pageSize of "10".
     */
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> =
        repo.fetchPage(CommonParams.create(application).apply {
            this["dataId"] = dataId
            this["pageNum"] = page.toString()
            // page size
            this["pageSize"] = 10.toString()
        })

    fun getZeroYuanTabStatus(params: MutableMap<String, Any>): MutableLiveData<ZeroYuanTabStatus> {
        // Each call returns a new LiveData, so a caller observes only its own request; a failure
        // posts null.
        val tabStatusLD = MutableLiveData<ZeroYuanTabStatus>()
        viewModelScope.launch {
            repo.getZeroYuanTabStatus(params)
                .catch {
                    tabStatusLD.postValue(null)
                }.collect {
                    tabStatusLD.postValue(it)
                }
        }
        return tabStatusLD
    }

    fun allPrivilege(param: MutableMap<String, String>): MutableLiveData<VipPricilegeBean> {
        // Uses the same pattern as getZeroYuanTabStatus, but takes String-only params and posts
        // null on error.
        val vipPricilegeBean = MutableLiveData<VipPricilegeBean>()
        viewModelScope.launch {
            repo.getAllPrivilege(param).catch {
                vipPricilegeBean.postValue(null)
            }.collect {
                vipPricilegeBean.postValue(it)
            }
        }
        return vipPricilegeBean
    }
}
