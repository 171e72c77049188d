package com.torvenix.pellanix.basecommons.base

import android.app.Service
import androidx.lifecycle.LifecycleOwner
import app.common.service.lifecycle.ServiceLifecycleCallback

/**
 * Base for view models that LifecycleService notifies through onServiceDestroy: the service's
 * observers of the view model's LiveData are removed then.
 */
abstract class BaseServiceVM: BaseViewModel(), ServiceLifecycleCallback {

    override fun onServiceDestroy(service: Service) {
        if (service is LifecycleOwner) {
            removeAllObservers(service)
        }
    }

    /** Removes [owner]'s observers from every LiveData of the view model. */
    open fun removeAllObservers(owner: LifecycleOwner) {
    }
}
