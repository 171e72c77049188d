package lib.app.plugin.core.manager

import android.content.Context

/**
 * Stand-in for the plug-in engine of the app's sandbox (a virtualization engine that runs other
 * apps inside this one, not rebuilt here): it keeps the context it is started with and loads no
 * plug-in.
 */
class PluginManager private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    val isInitialized: Boolean
        get() = context != null

    companion object {
        private val instance = PluginManager()

        @JvmStatic
        fun getInstance(): PluginManager = instance
    }
}
