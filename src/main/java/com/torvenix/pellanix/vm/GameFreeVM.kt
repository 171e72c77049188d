/*
 * Loads gift-bag and game-column data from MainRepo. Each method builds a new LiveData, starts
 * collecting the repo flow in viewModelScope and returns that LiveData at once, so callers must
 * observe the returned object, and results arrive later by postValue.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GameFreeVM : BaseViewModel() {

    /**
     * Built on first use, so the repo exists only once a request is made.
     */
    private val repo: MainRepo by lazy {
        MainRepo()
    }

    fun receiveGiftBag(map: Map<String,String>) : MutableLiveData<GiftInfoEntity>{
        val mutableLiveData = MutableLiveData<GiftInfoEntity>()

        viewModelScope.launch {
            repo.receiveGiftBag(map)
                .catch { handlerError(it) }
                .collect { mutableLiveData.postValue(it) }
        }

        // On error nothing is posted, so observers of this LiveData receive no value at all.
        return mutableLiveData
    }

    /**
     * 获取游戏列表
     */
    fun getAppColumnList(map: Map<String, String>): MutableLiveData<List<AppInfoEntity>?> {
        val gameFreeData = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.getAppColumnList(map)
                .catch { handlerError(it) }
                .collect { gameFreeData.postValue(it) }
        }
        return gameFreeData
    }

}
