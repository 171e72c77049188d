/*
 * Defers setup until the fragment first resumes while not hidden, then calls lazyInit once per
 * view; destroying the view resets the flag, so a recreated view initializes again.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import androidx.databinding.ViewDataBinding
import app.common.util.FileLogger

/**
 * @Description 懒加载Vm的fragment
 */
abstract class LazyVmFragment<T : ViewDataBinding> : BaseVmFragment<T>() {

    private var isLoaded: Boolean = false

    abstract fun lazyInit()

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            FileLogger.helper.logPlainWithTag("janus_test", "lazyInit")
            lazyInit()
            isLoaded = true
        }
    }
}
