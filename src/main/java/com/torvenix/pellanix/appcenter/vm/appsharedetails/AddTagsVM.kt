/*
 * Loads game tags through AppRepo and publishes them to the tags LiveData for observers.
 * getGameTags builds the common request parameters, adds the tag id and collects the repository
 * flow in viewModelScope, so the request is cancelled when the ViewModel is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.constants.AppConstants
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AddTagsVM : BaseViewModel() {

    val repo: AppRepo by lazy { AppRepo() }


    val tags = MutableLiveData<List<GameTagsInfo>>()

    fun getGameTags() {
        val params = CommonParams.instance.getCommonParams(BaseApplication.instance.getApplication())
        params["id"] = AppConstants.GAME_TAGS_ID
        viewModelScope.launch {
            // When the flow fails, observers receive null instead of a list, so they must treat a
            // null value as the error case.
            repo.getGameTags(params)
                .catch { tags.postValue(null) }
                .collect { data -> tags.postValue(data) }
        }
    }

}
