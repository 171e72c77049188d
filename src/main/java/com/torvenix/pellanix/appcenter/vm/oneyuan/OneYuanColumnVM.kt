/*
 * Loads one column's apps page by page and handles voucher claims and privilege lookups. fetchPage
 * sends the common params, dataId, the base class's page and a page size of 10 to the repository.
 * receiveVouchers reports its outcome as text on the shared messageLiveData. Each allPrivilege
 * call gets its own new LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.repo.ZeroYuanZoneRepo
import app.common.util.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OneYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {

    /**
     * Public and set by the caller before loading; if it is never set, every page request sends
     * dataId 0.
     */
    var dataId = 0
    val messageLiveData = MutableLiveData<String>()
    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }


    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = CommonParams.buildParams(application)
        params["dataId"] = this.dataId
        // pageNum and pageSize go in as strings while dataId stays an Int, so the map holds mixed
        // value types.
        params["pageNum"] = page.toString()
        // page size
        params["pageSize"] = 10.toString()
        return repo.columnList(params)
    }

    /**
     * 领取代金券
     */
    fun receiveVouchers(item: AppVoucherEntity?, params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params).catch {
                // An ApiException shows its own errorMsg; any other failure shows the link_fail
                // string resource instead.
                if (it is ApiException) {
                    messageLiveData.postValue(it.errorMsg)
                } else {
                    messageLiveData.postValue(application.getString(R.string.link_fail))
                }
            }.collect { messageLiveData.postValue("success") }
        }
    }

    fun allPrivilege(param: Map<String, String>): MutableLiveData<VipPricilegeBean> {
        val privilegeLiveData = MutableLiveData<VipPricilegeBean>()
        viewModelScope.launch {
            repo.allPrivilege(param).catch {
                // Failure posts null, so observers must treat a null bean as the error case.
                privilegeLiveData.postValue(null)
            }.collect { privilegeLiveData.postValue(it) }
        }
        return privilegeLiveData
    }
}
