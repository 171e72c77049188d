/*
 * Backs the user-center "mine" screen: each load method starts a coroutine in viewModelScope,
 * collects a Flow from MineRepo or LoginRepo and posts the result into one LiveData field that the
 * screen observes. Failures caught on a flow go to handlerError from BaseViewModel; two loaders
 * also post null on failure. Because postValue is used, results can arrive from any dispatcher and
 * are delivered to observers on the main thread. Loaders are independent and can be called in any
 * order; if one is called twice, whichever response posts last becomes the field's value. The
 * one-line methods near the end are other names for the same fields and loaders.
 */
package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BamenPeasBean
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import com.torvenix.pellanix.basecommons.bean.RedPointInfo
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.usercenter.bean.BamenPeas
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MineVM : BaseViewModel() {
    val contentList = MutableLiveData<List<ContentBean>>()
    val bamenPeas = MutableLiveData<BamenPeas>()

    /**
     * Posted null when loadBamenPeas fails, so observers of this field must treat null as a failed
     * request rather than assume a bean.
     */
    val bamenPeasBean = MutableLiveData<BamenPeasBean>()

    val moduleAuthen = MutableLiveData<ModuleUserAuthenBean>()
    val unreadCount = MutableLiveData<Int>()
    val redPointList = MutableLiveData<List<RedPointInfo>>()
    val redNumberList = MutableLiveData<List<RedNumberInfo>>()
    val collectResult = MutableLiveData<String>()
    val shareInfoLiveData = MutableLiveData<BmShareInfo>()

    val msgInfo  = MutableLiveData<MsgInfo>()
    val taskCenterInfo  = MutableLiveData<TaskCenterInfo>()
    //用户信息
    val newUserInfo = MutableLiveData<BmNewUserInfo>()



    /**
     * Both repositories are built on first access, which is the first call of a loader that uses
     * them, and then reused for the life of this view model.
     */
    val mineRepo by lazy { MineRepo() }
    val loginRepo by lazy { LoginRepo() }


    fun getShareInfo(params : Map<String,String>){
        viewModelScope.launch {
            // catch only sees exceptions thrown upstream in the repository flow; an exception
            // thrown inside the collect block is not handled here and propagates to the coroutine.
            mineRepo.getShareInfo(params).catch {
                handlerError(it)
            }.collect {
                // collect may run more than once if the flow emits several values; each emission
                // replaces the previous one, and postValue keeps only the latest if several arrive
                // before the main thread runs.
                shareInfoLiveData.postValue(it)
            }
        }
    }
    fun loadUserExtendMore() {
        viewModelScope.launch {
            mineRepo.getUserExtendMore().catch {
                handlerError(it)
            }.collect {
                bamenPeas.postValue(it)
            }
        }
    }

    fun loadRedPointList(context: Context?) {
        // The common params are built on the caller's thread before the coroutine starts, so the
        // context is read now, not later inside the coroutine.
        var params = CommonParams.getCommonParams(context)
        viewModelScope.launch {
            mineRepo.getRedPointList(params).catch {
                handlerError(it)
            }.collect {
                redPointList.postValue(it)
            }
        }
    }

    fun loadRedNumberList(context: Context?) {
        var params = CommonParams.getCommonParams(context)
        viewModelScope.launch {
            mineRepo.redNumberList(params).catch {
                handlerError(it)
            }.collect {
                redNumberList.postValue(it)
            }
        }
    }

    fun loadBamenPeas(params:Map<String,String>){
        viewModelScope.launch {
            mineRepo.getBamenPeas(params).catch {
                handlerError(it)
                // Posting null after handlerError gives observers a value on failure as well,
                // which they can tell apart from a successful bean.
                bamenPeasBean.postValue(null)
            }.collect {
                bamenPeasBean.postValue(it)
            }
        }
    }

    fun loadModuleUserAuthentication(params: Map<String, String>) {
        viewModelScope.launch {
            mineRepo.getModuleUserAuthentication(params).catch {
                handlerError(it)
            }.collect {
                moduleAuthen.postValue(it)
            }
        }
    }

    fun loadUnReadMessageCount(params: Map<String, String>) {
        viewModelScope.launch {
            mineRepo.getUnReadMessageCount(params).catch {
                handlerError(it)
            }.collect {
                unreadCount.postValue(it)
            }
        }
    }

    fun loadUserSpeechState(params: Map<String, String>) {
        viewModelScope.launch {
            mineRepo.getUserSpeechState(params).catch {
                handlerError(it)
            }.collect {
                msgInfo.postValue(it)
            }
        }
    }

    fun loadMyMenu(params: Map<String, String>) {
        viewModelScope.launch {
            mineRepo.requestMyMenu(params).catch {
                handlerError(it)
            }.collect {
                contentList.postValue(it)
            }
        }
    }

    fun loadTaskInfo(params: Map<String, String>) {
        viewModelScope.launch {
            mineRepo.taskInfo(params).catch {
                handlerError(it)
            }.collect {
                taskCenterInfo.postValue(it)
            }
        }
    }

    
    
    /**
     * Whatever string the repository emits is forwarded unchanged to collectResult; this view
     * model does not interpret it.
     */
    fun  batchCollect(params: Map<String, String>){
        viewModelScope.launch {
            mineRepo.batchCollect(params).catch {
                handlerError(it)
            }.collect {
                collectResult.postValue(it)
            }

        }
    }
   
    fun loadUserInfoByToken(params: Map<String, String>) {
        viewModelScope.launch {
            loginRepo.getUserInfoByToken(params).catch {
                handlerError(it)
                // Same failure handling as loadBamenPeas: the error is reported first, then null
                // is posted to newUserInfo.
                newUserInfo.postValue(null)
            }.collect {
                newUserInfo.postValue(it)
            }
        }
    }


    // The names under which MineFragment reads and loads the same data.
    fun balanceData() = bamenPeas
    /**
     * Each of these getters returns the same LiveData instance as the field it names, so observing
     * through either name sees the same values.
     */
    fun realNameData() = moduleAuthen
    fun messageCountData() = unreadCount
    fun redDotData() = redPointList
    fun menuListData() = redNumberList
    fun collectedData() = collectResult
    fun shareInfoData() = shareInfoLiveData
    fun feedbackData() = msgInfo
    fun taskCenterData() = taskCenterInfo
    fun taskPeasData() = bamenPeasBean
    fun newUserInfoData() = newUserInfo
    fun menuContent() = contentList
    fun requestUserAccount(params: Map<String, String>) = loadTaskInfo(params)
    fun requestNewUserInfo(params: Map<String, String>) = loadUserInfoByToken(params)
    fun refreshUserState() = loadUserExtendMore()
    fun requestBalance(context: Context?) = loadUserExtendMore()
    /**
     * Builds the common params from the context and passes them to loadBamenPeas, so the result
     * lands in bamenPeasBean and is read through taskPeasData.
     */
    fun requestTaskPeas(context: Context?) = loadBamenPeas(CommonParams.getCommonParams(context))
    fun requestRealName(params: Map<String, String>) = loadModuleUserAuthentication(params)
    fun requestMessageCount(params: Map<String, String>) = loadUnReadMessageCount(params)
    fun requestMenuList(params: Map<String, String>) = loadMyMenu(params)
    fun checkFeedback(params: Map<String, String>) = loadUserSpeechState(params)
    fun syncCollectedGames(params: Map<String, String>) = batchCollect(params)

    /** The menus' red points and red numbers, with the caller's params. */
    fun requestRedDots(params: Map<String, String>) {
        // The two requests run in separate coroutines, so they proceed concurrently and neither
        // waits for the other; each flow has its own catch, so a failure on one is handled there
        // and the other still posts its list.
        viewModelScope.launch {
            mineRepo.getRedPointList(params).catch {
                handlerError(it)
            }.collect {
                redPointList.postValue(it)
            }
        }
        // Unlike loadRedNumberList, this uses the params passed in rather than building common
        // params from a context.
        viewModelScope.launch {
            mineRepo.redNumberList(params).catch {
                handlerError(it)
            }.collect {
                redNumberList.postValue(it)
            }
        }
    }
}
