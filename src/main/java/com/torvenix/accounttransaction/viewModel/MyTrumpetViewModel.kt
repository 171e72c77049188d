/*
 * Adds two jobs to the game-list view model: turning game entities into tree nodes and running two
 * token-authenticated requests whose results go to LiveData the page observes. Both requests start
 * from CommonParams, add a token, collect a repository flow in viewModelScope and send errors to
 * handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.common.data.MenuStateHolder
import app.common.util.CommonParams
import app.prefs.UserManager
import app.trumpet.TrumpetSelectBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyTrumpetViewModel : AddGameViewModel() {
    /**
     * Each value pairs the returned data with the list position passed to selectTrumpet, so the
     * observer can tell which row it belongs to; a failed request posts null.
     */
    val trumpetList = MutableLiveData<TrumpetSelectBean>()
    /**
     * True once the bind flow emits, false if it fails.
     */
    val bindState = MutableLiveData<Boolean>()
    /** Set by the page before each refresh; the game list's request keeps its own page size. */
    var pageSize = 10
    var listSize = 10
    /**
     * Keeps only non-null entities whose bindGameId is 1, in their original order, each copied
     * into a TrumpetOneEntity with an empty child list; showHide becomes sysFlag and state becomes
     * status. For example, games with bindGameId 1, 0, 1 give two nodes.
     */
    fun buildNodes(gameList: List<GameEntity?>): MutableList<BaseNode> {
        val nodes: MutableList<BaseNode> = mutableListOf()
        for (i in 0 until gameList.size) {
            val entity = gameList[i]
            if (entity != null) {
                val node = TrumpetOneEntity(ArrayList())
                node.gameId = entity.gameId
                node.gameName = entity.gameName
                node.numberOfChildUser = entity.numberOfChildUser
                node.sysFlag = entity.showHide
                node.status = entity.state
                if (entity.bindGameId == 1) {
                    nodes.add(node)
                }
            }
        }
        return nodes
    }


    fun selectTrumpet(
        gameId: Int, position: Int
    ) {
        viewModelScope.launch {
            val params = CommonParams.params(application)
            // Prefer the cached token, fall back to the logged-in user's token
            val token = if (TextUtils.isEmpty(
                    MenuStateHolder.instance.getToken()
                )
            ) UserManager.getUserInfo()?.token else MenuStateHolder.instance.getToken()
            params["gameId"] = gameId.toString()
            // A missing token is still sent, as an empty string.
            params["token"] = token ?: ""
            repo.selectTrumpet(params).catch { e ->
                handlerError(e)
                trumpetList.postValue(
                    null
                )
            }.collect {
                    // A null emission posts nothing, so the observer keeps its previous value.
                    t ->
                    t?.let {
                        trumpetList.postValue(
                            TrumpetSelectBean(
                                it, position
                            )
                        )
                    }
                }
        }
    }

    fun gameBindChild(childId: String) {
        viewModelScope.launch {
            val params = CommonParams.params(application)
            // Prefer the cached token, fall back to the logged-in user's token
            val token = if (TextUtils.isEmpty(
                    MenuStateHolder.instance.getToken()
                )
            ) UserManager.getUserInfo()?.token else MenuStateHolder.instance.getToken()
            params["token"] = token ?: ""
            params["childUserId"] = childId
            repo.gameBindChild(params).catch { e ->
                handlerError(e)
                bindState.postValue(false)
            }.collect {
                    // Every emission posts true, because the emitted value is never inspected.
                    bindState.postValue(true)
                }
        }
    }


}
