/*
 * Loads reward information and reward configuration, and submits a reward, through AppRepo flows.
 * Each outcome is published to LiveData that observers watch. Each call launches its own coroutine
 * in viewModelScope, so pending work ends when the ViewModel is cleared. Failures are caught and
 * turned into null for the loads and false for the submission instead of propagating.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShareRewardVM : BaseViewModel() {

    /**
     * Set to null after a failed load, so observers must handle null as well as a bean.
     */
    val rewardInfo = MutableLiveData<RewardInformationBean>()
    val userRewardResult = MutableLiveData<Boolean>()
    val rewardComment = MutableLiveData<ARewardBean>()

    /**
     * Built on first use and shared by all three requests.
     */
    val repo by lazy {
        AppRepo()
    }

    fun getRewardInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRewardInfo(map)
                .catch {
                    it.printStackTrace()
                    rewardInfo.postValue(null)
                }
                .collect {
                    rewardInfo.postValue(it)
                }
        }
    }

    /***
     *用于查询该应用打赏的相关配置信息
     */
    fun getRewardComment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRewardComment(map)
                .catch {
                    it.printStackTrace()
                    rewardComment.postValue(null)
                }
                .collect {
                    rewardComment.postValue(it)
                }
        }
    }

    /***
     *用于提交打赏信息
     */
    fun userReward(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.userReward(map)
                .catch {
                    it.printStackTrace()
                    // A toast appears only for an ApiException with a non-empty errorMsg; other
                    // errors just post false.
                    if (it is ApiException) {
                        if (!TextUtils.isEmpty(it.errorMsg)) {
                            ToastUtils.showToast(BaseApplication.getBaseApplication(), it.errorMsg)
                        }
                    }
                    userRewardResult.postValue(false)
                }
                .collect {
                    // Any emitted value counts as success, and its content is ignored.
                    userRewardResult.postValue(true)
                }
        }
    }
}
