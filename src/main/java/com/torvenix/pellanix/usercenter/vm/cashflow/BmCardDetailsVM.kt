/*
 * Fetches one card's details from the repository and exposes them as LiveData; each
 * loadCardDetails call runs a coroutine bound to the view model's lifetime.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BmCardDetailsVM : BaseViewModel() {

    val repo by lazy { MineRepo() }

    val cardDetails = MutableLiveData<BmCardBean>()

    fun loadCardDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.cardDetails(map)
                .catch {
                    handlerError(it)
                    // On failure the base handler runs first, then null replaces any earlier card
                    // value.
                    cardDetails.postValue(null)
                }
                .collect {
                    // postValue hands each emitted value to observers on the main thread.
                    cardDetails.postValue(it)
                }
        }
    }
}
