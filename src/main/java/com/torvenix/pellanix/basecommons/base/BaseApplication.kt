package com.torvenix.pellanix.basecommons.base

import android.app.Application
import android.content.Context

/**
 * Application base: holds the running application for code that has no context at hand.
 * [init] (called from the subclass's onCreate) publishes it; the companion's accessors are the
 * several names under which the callers read it.
 */
open class BaseApplication : Application() {

    /** The application context of this application. */
    val appContext: Context
        get() = applicationContext

    fun getApplication(): Application = this

    override fun onCreate() {
        super.onCreate()
        init(this)
    }

    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: BaseApplication

        @get:JvmName("baseApplicationValue")
        lateinit var baseApplication: BaseApplication

        fun init(application: BaseApplication) {
            instance = application
            baseApplication = application
        }

        /** The companion itself, for callers that read the application through a holder. */
        val holder: Companion
            get() = this

        val app: BaseApplication
            @JvmName("appValue") get() = instance

        val application: BaseApplication
            @JvmName("applicationValue") get() = instance

        val context: Context
            @JvmName("contextValue") get() = instance

        fun getInstance(): BaseApplication = instance

        fun instance(): BaseApplication = instance

        fun newInstance(): BaseApplication = instance

        fun getBaseApplication(): BaseApplication = instance

        fun getApplication(): Application = instance

        fun getAppContext(): Context = instance.applicationContext

        fun appContext(): Context = instance.applicationContext

        fun getContext(): Context = instance.applicationContext
    }
}
