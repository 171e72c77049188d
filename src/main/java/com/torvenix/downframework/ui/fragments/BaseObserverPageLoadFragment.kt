/*
 * Base for paged-list fragments that also follow the download tasks: it joins the default EventBus
 * once its view exists and leaves when the view is destroyed, so no event is handled while the
 * fragment lives without a view. Each event's value goes to an open hook that does nothing by
 * default.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.util.holder.ObjectBox
import app.util.holder.ObjectHolder
import app.util.holder.ObjectWrapper
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A paged list that observes the download tasks while its view exists: a progress change
 * (ObjectWrapper) goes to [onUnInstall], a state change (ObjectHolder) to [onProgress], an install
 * change (ObjectBox) to [onInstalled].
 */
abstract class BaseObserverPageLoadFragment<T, Y : ViewDataBinding> : BasePageLoadFragment<T, Y>() {

    /**
     * Subclasses supply the view model here; getViewModel only forwards to it, and it may return
     * null.
     */
    abstract fun getPageViewModel(): BasePageLoadViewModel<T>?

    override fun getViewModel(): BasePageLoadViewModel<T>? = getPageViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips registering again, which EventBus would refuse, when a subclass has already
        // registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onObserverProgress(event: ObjectWrapper) {
        onUnInstall(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onObserverState(event: ObjectHolder) {
        onProgress(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onObserverInstall(event: ObjectBox) {
        onInstalled(event.value)
    }

    /**
     * The default returns 0; onObserverProgress discards the result.
     */
    open fun onUnInstall(integers: Any?): Int = 0

    open fun onProgress(integers: Any?) {}

    open fun onInstalled(integers: Any?) {}
}
