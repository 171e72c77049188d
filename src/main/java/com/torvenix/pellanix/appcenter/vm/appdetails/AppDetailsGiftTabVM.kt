/*
 * Loads a gift bag count and cancels a gift red-point marker through AppRepo. Each method launches
 * its own coroutine in viewModelScope and publishes its result to its own LiveData with postValue.
 * The two methods share no state and may be called in any order.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagCountEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsGiftTabVM : BaseViewModel() {
    private val repo: AppRepo by lazy {
        AppRepo()
    }
    val bagCountLiveData = MutableLiveData<GiftBagCountEntity?>()

    val redPointLiveData = MutableLiveData<Int>()

    fun redPointCancel(map: Map<String, Any>) {
        /**
         * 礼包小红点取消
         */
        viewModelScope.launch {
            repo.redPointCancel(map).catch {
                it.printStackTrace()
            }.collect {
                // Each emission posts 8, whatever it holds; on failure only the trace prints, so
                // observers get nothing.
                redPointLiveData.postValue(8)
            }
        }
    }
    fun bagCount(map: Map<String, Any>){
        viewModelScope.launch {
            repo.bagCount(map).catch {
                it.printStackTrace()
                // Posting null lets observers tell a failed load apart from no update.
                bagCountLiveData.postValue(null)
            }.collect {
                bagCountLiveData.postValue(it)
            }
        }
    }


}
