package lib.crash.core.base.report

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Keeps a report of an uncaught exception (the stack trace, in the app's files dir as
 * crash.log) before handing the exception on to the handler that was there before.
 */
object CrashReporter {

    private const val FILE_NAME = "crash.log"

    @JvmStatic
    fun init(context: Context) {
        val appContext = context.applicationContext
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is Handler) return
        Thread.setDefaultUncaughtExceptionHandler(Handler(appContext, previous))
    }

    /** The last crash report, or "" when there is none. */
    @JvmStatic
    fun lastReport(context: Context): String {
        val file = File(context.filesDir, FILE_NAME)
        return if (file.exists()) file.readText() else ""
    }

    private class Handler(
        private val context: Context,
        private val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                File(context.filesDir, FILE_NAME).writeText(t.name + "\n" + Log.getStackTraceString(e))
            } catch (ignored: Exception) {
            }
            previous?.uncaughtException(t, e)
        }
    }
}
