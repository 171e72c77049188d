package lib.app.plugin.sandbox

import android.content.Context

/**
 * Stand-in for the start of the app's sandbox engine (a virtualization engine, not rebuilt
 * here): it keeps the context it is started with and starts no virtual environment.
 */
class SandboxManager private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = SandboxManager()

        @JvmStatic
        fun getInstance(): SandboxManager = instance
    }
}
