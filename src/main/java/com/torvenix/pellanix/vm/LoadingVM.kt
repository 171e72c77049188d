/*
 * Fetches splash ad content from MainRepo into advContent. Separately, it starts a cached
 * home-data load whose results skip this view model and go straight to BmHomeTabFragment's static
 * setters.
 */
package com.torvenix.pellanix.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.repo.MainRepo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoadingVM : BaseViewModel() {

    private val repo by lazy { MainRepo() }
    //开屏广告
    var advContent = MutableLiveData<AdvContentData>()

    fun advOpen() {
        viewModelScope.launch {
            repo.getAdvContent()
                .catch {
                    handlerError(it)
                }
                .collect {
                    // postValue lets the flow deliver from any thread. A failure goes to
                    // handlerError instead, and no value is published.
                    advContent.postValue(it)
                }
        }
    }


    /**
     * 从缓存中取首页数据
     */
    fun loadCacheHomeData(context: Context) {
        Log.i("janus_test", "getCacheHomeData: ")
        // The cache reads run on the io scheduler, and CacheObserver's fragment setters run on the
        // main thread.
        Observable.create(CacheSubscriber(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CacheObserver())

    }

}
