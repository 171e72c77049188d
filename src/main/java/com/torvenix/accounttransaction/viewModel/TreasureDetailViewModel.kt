/*
 * Loads a treasure's details, prepares a purchase and performs the purchase, each by collecting a
 * repository flow in viewModelScope and posting the result to LiveData for observers. Callers set
 * treasureId first, because every request reads it as the id or goodsNo parameter.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.util.CommonParams

import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.pellanix.basecommons.network.ApiException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @ClassName  TreasureDetailViewModel
 */
class TreasureDetailViewModel :AtBaseViewModel() {

    var treasureId : String? =null
    val treasureDetail : MutableLiveData<TreasureDetailBean> = MutableLiveData()
    fun loadTreasureDetail(){
        viewModelScope.launch {
            // Only this method skips the request for a null or empty id; the other two send an
            // empty string instead.
            if(treasureId.isNullOrEmpty()){
                return@launch
            }
            val params= CommonParams.addCommonParams(baseParams())
            params["id"] = treasureId ?:""
           repo.getTreasureDetail(params).catch {
               handlerError(it)
               // Posting null after handlerError lets observers treat a null value as a failed
               // load rather than waiting.
               treasureDetail.postValue(null)
           }.collect {
               treasureDetail.postValue(it)
           }
        }
    }

    val treasureBuy :  MutableLiveData<TreasureBuyBean> = MutableLiveData()
    fun readyToBuyTreasure(){
        viewModelScope.launch {
            val params= CommonParams.addCommonParams(baseParams())
            params["id"] = treasureId ?:""
            repo.readyToBuyTreasure(params).catch {
                handlerError(it)
                treasureBuy.postValue(null)
            }.collect {
                treasureBuy.postValue(it)
            }

        }
    }

    val successMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    fun buyTreasure(buyNum: Int){
        viewModelScope.launch {
            val params= CommonParams.addCommonParams(baseParams())
            params["goodsNo"] = treasureId ?:""
            // The count is sent exactly as given, with no range check here.
            params["buyNum"] = buyNum
            repo.buyTreasure(params).catch {
                // The server's own error text is shown only for ApiException; any other failure
                // gets one fixed message, and handlerError is not called.
                if(it is ApiException){
                    errorMessage.postValue(it.errorMsg)
                }
                else{
                    errorMessage.postValue("夺宝失败,其他异常")
                }
            }.collect {
                successMessage.postValue(it)
            }
        }
    }
}
