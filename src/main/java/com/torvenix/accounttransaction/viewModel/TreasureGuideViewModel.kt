/*
 * Asks the shared repo for the treasure list of one game and posts each list the flow emits to
 * treasureList. Errors in the flow are caught and dropped, so on failure observers simply get no
 * update.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.common.util.CommonParams

class TreasureGuideViewModel:AtBaseViewModel(){
    val treasureList = MutableLiveData<List<TakeTreasureBean>>()

    fun listTreasureByGame(gameId:Int){
        viewModelScope.launch {
            val params = CommonParams.objectParams(context)
            params["gameId"] = gameId
            repo.fetchTreasureListByGame(params).catch {
                // errors are ignored
            }.collect {
                treasureList.postValue(it)
            }
        }
    }
}
