/*
 * Backs a gift screen by requesting gift claims and the claimed, unclaimed and claimable gift
 * lists from AppRepo, and by overriding fetchPage to supply pages of rebate gift codes. Each
 * request method launches a coroutine in viewModelScope and at once returns a new MutableLiveData,
 * which gets its value later through postValue, so callers must observe the returned object.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagListEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MyGiftVM: BasePageLoadViewModel<RebateGiftCodeBean>() {


    /**
     * Created on first use and shared by every request in this view model.
     */
    private val repo : AppRepo by lazy { AppRepo() }

    /**
     * Holds the latest whole bean from fetchPage, so observers can read fields beyond the page
     * list.
     */
    val rebateGiftCodeData = MutableLiveData<RebateGiftCodeListBean>()


    //领取礼包
    fun receiveGift(resultMap: Map<String, Any>): MutableLiveData<RechargeGiftDetailsEntity> {

        // A new LiveData per call, so repeated calls never share results.
        val resultData = MutableLiveData<RechargeGiftDetailsEntity>()
        viewModelScope.launch {
            repo.receiveGift(resultMap).catch {
                // Failures go to the base class's handlerError, and resultData then gets no value.
                handlerError(it)
            }.collect {
                resultData.postValue(it)
            }
        }
        return resultData
    }

    //获取已领礼包数据
    fun userCdkList(resultMap: Map<String, Any>): MutableLiveData<CollectionRecordsInfo> {
        var result = MutableLiveData<CollectionRecordsInfo>()
        viewModelScope.launch {
            repo.userCdkList(resultMap).catch {
                // The failure is only printed, so the returned LiveData stays without a value.
                it.printStackTrace()
            }.collect {
                result.postValue(it)
            }
        }
        return result
    }

    //获取未领礼包数据
    fun userNoCdkList(resultMap: Map<String,Any>): MutableLiveData<CollectionRecordsInfo> {
        var result = MutableLiveData<CollectionRecordsInfo>()
        viewModelScope.launch {
            repo.userNoCdkList(resultMap).catch {
                it.printStackTrace()
            }.collect {
                result.postValue(it)
            }
        }
        return result
    }

    //获取可领礼包数据
    fun getCanDrawList(resultMap: Map<String,Any>): MutableLiveData<List<AppGiftBagListEntity>> {
        var result = MutableLiveData<List<AppGiftBagListEntity>>()
        viewModelScope.launch {
            repo.getCanDrawList(resultMap).catch {
                it.printStackTrace()
                // Posting null lets observers end waiting on failure, although the declared type
                // holds a list.
                result.postValue(null)
            }.collect {
                result.postValue(it)
            }
        }
        return result
    }
    override suspend fun fetchPage(): Flow<List<RebateGiftCodeBean>> {
        val map = CommonParams.getCommonParams(application)
        // The page number comes from the base class.
        map["pageNum"] = page.toString()
        // page size
        map["pageSize"] = 10.toString()
        // Only builds the repo flow; no request runs until the returned flow is collected.
        val rebateGiftFlow = repo.getRebateGiftBag(map)
        // Each page emits only the rebatePropsInfo list, and the whole bean is posted afterwards
        // so observers can read its other fields. A null bean emits an empty list.
        return flow {
            rebateGiftFlow.collect {
                emit(it?.rebatePropsInfo ?: emptyList())
                rebateGiftCodeData.postValue(it)
            }
        }
    }

}
