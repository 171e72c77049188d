/*
 * Exposes three repository requests to observers as LiveData: the VIP gift list, the user's VIP
 * status and the full privilege list. Each method launches a coroutine in viewModelScope, collects
 * the repository flow and posts every emitted value to its own LiveData. The methods share only
 * the lazily built repository, so they can be called in any order. Failed gift and privilege loads
 * post null, while a failed VIP check posts nothing and shows a toast.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppVipGiftVM : BaseViewModel() {

    /**
     * Built on first use, so a ViewModel whose methods are never called never creates a
     * repository.
     */
    private val repo: AppRepo by lazy { AppRepo() }

    val giftLiveData = MutableLiveData<AppVipGiftEntity>()

    val vipStatusLiveData = MutableLiveData<BmUserVipStatusInfo>()

    val privilegeLiveData = MutableLiveData<VipPrivilegeEntity>()

    /**
     * 加载Vip礼包列表数据
     */
    fun loadVipGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.vipGiftList(map)
                .catch {
                    it.printStackTrace()
                    // Posting null marks a failed load for observers, who must handle null; the
                    // value stays null until a later call succeeds.
                    giftLiveData.postValue(null)
                }
                .collect {
                    giftLiveData.postValue(it)
                }
        }
    }

    /**
     * 检查是否开通vip
     */
    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkVip(map)
                .catch {
                    it.printStackTrace()
                    // The server's message is shown when present; an ApiException with an empty
                    // errorMsg, or any other exception, falls back to the generic busy string.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(
                            BaseApplication.getAppContext(),
                            it.errorMsg
                        )
                    } else {
                        ToastUtils.showText(BaseApplication.getAppContext(), R.string.the_system_busy)
                    }
                }
                .collect {
                    vipStatusLiveData.postValue(it)
                }
        }
    }

    /**
     * 加载所有的权益列表
     */
    fun loadAllPrivilege(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.allPrivilege(map)
                .catch {
                    it.printStackTrace()
                    privilegeLiveData.postValue(null)
                }
                .collect {
                    privilegeLiveData.postValue(it)
                }
        }
    }

}
