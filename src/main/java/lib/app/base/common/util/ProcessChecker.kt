/*
 * Finds the current process's name and compares it with the package name to tell the main process
 * from the app's other processes.
 */
package lib.app.base.common.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Whether the code runs in the app's main process (the one named after the package).
 */
object ProcessChecker {

    @JvmStatic
    fun processName(context: Context): String? {
        // From API 28 the name comes straight from Application; earlier it is found among the
        // running processes by this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = processName(context)
        // A name that cannot be found counts as the main process.
        return name == null || name == context.packageName
    }
}
