/*
 * Loads a page of bills for the given query map and gives each call its own LiveData, filled
 * asynchronously when the repository flow emits or with null after an error.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyBillVM:BaseViewModel() {
    private val repo by lazy {
        AppRepo()
    }
    fun billList(map: Map<String, Any>) : MutableLiveData<ModelPageInfo<BillBean>> {
        val dataLD = MutableLiveData<ModelPageInfo<BillBean>>()
        viewModelScope.launch {
            repo.billList(map)
                .catch {
                    it.printStackTrace()
                    dataLD.postValue(null)
                }
                .collect {
                    dataLD.postValue(it)
                }
        }
        // Returned before the launched load completes and starts with no value, so callers must
        // observe it.
        return dataLD
    }
}
