/*
 * Reads three cached template lists from ApiRequests storage and emits each one, wrapped with its
 * storage key, to the subscriber. The same key later serves as the routing tag that CacheObserver
 * matches, so a renamed key must change in both files. onComplete is not called after the third
 * item.
 */
package com.torvenix.pellanix.vm

import android.content.Context
import android.util.Log
import app.prefs.ApiRequests
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.HomeCacheDataWrapper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CacheSubscriber(val context: Context) : ObservableOnSubscribe<HomeCacheDataWrapper> {
    override fun subscribe(emitter: ObservableEmitter<HomeCacheDataWrapper>) {
        Log.i("janus_test", "getCacheHomeData create: ")
        // A null or non-list stored value makes this cast throw inside subscribe.
        // Observable.create forwards that to onError, which CacheObserver ignores, so nothing is
        // emitted.
        val homeOneData: List<BmHomeNewTemplates> = ApiRequests.get(context).getObject(
            "homeOneData") as List<BmHomeNewTemplates>
        Log.i("janus_test", "getCacheHomeData create: 1 "+homeOneData.size)
        val homeBoutiqueData: List<BmHomeNewTemplates> = ApiRequests.get(context).getObject(
            "homeBoutiqueData") as List<BmHomeNewTemplates>
        Log.i("janus_test", "getCacheHomeData create: 2")
        val homeCollectionData: List<BmHomeNewTemplates> = ApiRequests.get(context).getObject(
            "homeCollectionData") as List<BmHomeNewTemplates>
        Log.i("janus_test", "getCacheHomeData create: 3")
        val homeOneDataWrapper = HomeCacheDataWrapper("homeOneData",homeOneData)
        val homeBoutiqueDataWrapper = HomeCacheDataWrapper("homeBoutiqueData",homeBoutiqueData)
        val homeCollectionDataWrapper = HomeCacheDataWrapper("homeCollectionData",homeCollectionData)
        Log.i("janus_test", "getCacheHomeData create: "+ homeOneDataWrapper.templates.size)
        Log.i("janus_test", "getCacheHomeData create: "+ homeBoutiqueDataWrapper.templates.size)
        Log.i("janus_test", "getCacheHomeData create: "+ homeCollectionDataWrapper.templates.size)
        // This emission order sets the order the fragment setters run in: recommend, then
        // boutique, then collection.
        emitter.onNext(homeOneDataWrapper)
        emitter.onNext(homeBoutiqueDataWrapper)
        emitter.onNext(homeCollectionDataWrapper)

    }
}
