/*
 * Consumes cached home-page wrappers and hands each wrapper's templates to a static
 * BmHomeTabFragment setter chosen by key; subscription, error and completion events do nothing.
 */
package com.torvenix.pellanix.vm

import com.torvenix.pellanix.appcenter.data.bean.home.HomeCacheDataWrapper
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CacheObserver : Observer<HomeCacheDataWrapper> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    override fun onNext(data: HomeCacheDataWrapper) {
        // These keys match the strings CacheSubscriber emits; a wrapper with any other key is
        // dropped silently.
        if (data.key == "homeOneData") {
            BmHomeTabFragment.setRecommendTemplates(data.templates)
        } else if (data.key == "homeBoutiqueData") {
            BmHomeTabFragment.setBoutiqueTemplates(data.templates)
        } else if (data.key == "homeCollectionData") {
            BmHomeTabFragment.setCollectionTemplates(data.templates)
        }
    }
}
