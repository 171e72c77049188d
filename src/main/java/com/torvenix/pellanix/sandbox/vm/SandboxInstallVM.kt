/*
 * Asks the sandbox repository for an archive check or share info and publishes each result to
 * observable LiveData for the UI. Each call launches its own coroutine in viewModelScope and
 * collects the repository flow. Errors go to handlerError, and the matching LiveData is set to
 * null.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SandboxInstallVM : BaseViewModel() {
    /**
     * Latest share info, or null after a failed request.
     */
    val mShareData = MutableLiveData<BmShareInfoBean?>()


    val mShowAccelerateOrCloudData = MutableLiveData<AccelerateOrCloudEntity?>()




    //检查沙盒读档
    fun checkArchive(appId:String) {
        viewModelScope.launch {
            // Common public params come first, so the appId set next replaces any appId already
            // there.
            val params = CommonParams.Companion.getPublicParams(BaseApplication.Companion.getBaseApplication())
            params["appId"] = appId
            SandboxRepo.checkArchive(
                params
            )
                .catch {
                    handlerError(it)
                    // Posting null on failure still notifies observers, so they can leave a
                    // waiting state.
                    mShowAccelerateOrCloudData.postValue(null)
                }
                .collect {
                    mShowAccelerateOrCloudData.postValue(it)
                }
        }
    }

    //获取分享实体类
    fun getShareInfo(params:Map<String,String>) {
        viewModelScope.launch {
            // The caller's params are sent unchanged, with no public params added, unlike
            // checkArchive.
            SandboxRepo.getShareInfo(
                params
            )
                .catch {
                    handlerError(it)
                    mShareData.postValue(null)
                }
                .collect {
                    mShareData.postValue(it)
                }
        }
    }



}
