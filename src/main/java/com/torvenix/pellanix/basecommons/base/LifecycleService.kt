/*
 * Gives a Service a lifecycle so lifecycle-aware code such as LiveData observers can watch it.
 * Service callbacks are turned into lifecycle events. On destroy, the view model from getViewModel
 * is told, so it can remove the service's observers.
 */
package com.torvenix.pellanix.basecommons.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Service生命周期基类
 * 
 * 提供LifecycleOwner能力
 */
abstract class LifecycleService : Service(), LifecycleOwner {
    
    lateinit var mLifecycleRegistry: LifecycleRegistry
    
    override fun getLifecycle(): Lifecycle = mLifecycleRegistry
    
    /**
     * 获取关联的ViewModel（可选）
     */
    abstract fun getViewModel(): BaseServiceVM?
    
    override fun onCreate() {
        super.onCreate()
        // The registry is created here, so getLifecycle and the other callbacks must not run
        // before onCreate.
        mLifecycleRegistry = LifecycleRegistry(this)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }
    
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }
    
    override fun onBind(intent: Intent?): IBinder? {
        // Binding moves the lifecycle to resumed and unbinding to stopped. onBind returns null, so
        // clients get no binder.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        return null
    }
    
    override fun onUnbind(intent: Intent?): Boolean {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }
    
    override fun onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Runs after ON_DESTROY has been dispatched and before the superclass teardown.
        getViewModel()?.onServiceDestroy(this)
        super.onDestroy()
    }
    
}
