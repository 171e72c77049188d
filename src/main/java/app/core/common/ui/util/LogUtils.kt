package app.core.common.ui.util

import android.util.Log

/**
 * Debug and error lines in the log.
 */
object LogUtils {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag ?: "LogUtils", message ?: "")
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        Log.e(tag ?: "LogUtils", message ?: "")
    }
}
