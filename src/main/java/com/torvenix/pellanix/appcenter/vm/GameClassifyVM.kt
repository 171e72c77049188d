/*
 * Runs two repository requests in viewModelScope and sends any flow error to handlerError. The
 * exam check stores "1" in shared preferences under a key joined with the current user's id when
 * the state passes. The category request posts its result, or null after an error, to a LiveData
 * handed back to the caller.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.Prefs
import app.prefs.UserManager
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.repo.GameClassifyRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GameClassifyVM : BaseViewModel() {

    private val repo by lazy { GameClassifyRepo() }

    /**
     * 检查考试状态，通过时按用户记录到本地
     */
    fun isExam(params: Map<String, Any>){
        viewModelScope.launch {
            repo.checkExam(params)
                .catch { handlerError(it) }
                .collect {
                    // The state is compared as a string, so only the text "1" counts as passing.
                    if (it.state == 1.toString()) {
                        Prefs.getInstance(Prefs.SHARED_PREFS_NAME, BaseApplication.getBaseApplication())
                            .put("vow_is_exam" + UserManager.current()?.userId, "1")
                    }
                }
        }
    }

    /**
     * 游戏分类
     */
    fun categoryList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        // Each call makes a new LiveData and starts its own request.
        val livedata = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            repo.getCategory(pageCode)
                .catch { handlerError(it) ; livedata.postValue(null) }
                .collect { livedata.postValue(it) }
        }
        return livedata
    }

}
