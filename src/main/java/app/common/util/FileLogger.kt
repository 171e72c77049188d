/*
 * Wraps KLog behind one on/off switch and a default tag, and appends timestamped entries to
 * per-name files in a log folder on external storage. All state lives in the companion, so every
 * caller shares the tag, the enabled flag and the date format. Each level method checks isEnabled
 * first and then calls the KLog method of that level (v, d, i, w or e); the many other names are
 * aliases that route into those few. writeLogFile stands apart and does not look at the flag.
 */
package app.common.util

import android.os.Environment
import app.constants.AppConstants
import com.socks.library.KLog
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @desc: 打印日志的工具类
 */
class FileLogger {

    companion object LogHelper {
        private var logTag = "BmLog"
        /**
         * Logging starts switched off only when AppConstants.ENV_TYPE equals 1; setEnabled can
         * change this at run time.
         */
        private var logEnabled = (AppConstants.ENV_TYPE != 1)
        /**
         * Resolved once, when the companion is first loaded.
         */
        private val LOG_DIR = File(Environment.getExternalStorageDirectory().absolutePath + "/bmsq/log")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)

        /**
         * 获取当前默认的tag
         */
        fun getTag(): String {
            return logTag
        }

        /**
         * 检查当前日志工具类是否允许打印日志
         */
        fun isEnabled(): Boolean {
            return logEnabled
        }

        /**
         * 修改默认的tag
         */
        fun setTag(logTag: String) {
            LogHelper.logTag = logTag
        }

        /**
         * 修改默认的日志可见性
         */
        fun setEnabled(logEnabled: Boolean) {
            LogHelper.logEnabled = logEnabled
        }

        @JvmStatic
        fun logPair(tag: String?, msg: String?) {
            // A null msg is logged as the text "null", because calling toString on a null String?
            // returns that.
            if (isEnabled()) KLog.v(tag, msg.toString())
        }

        @JvmStatic
        fun logWithTag(tag: String?, msg: String?) {
            if (isEnabled()) KLog.d(tag, msg.toString())
        }

        @JvmStatic
        fun logTagged(tag: String?, msg: String?) {
            if (isEnabled()) KLog.i(tag, msg.toString())
        }

        @JvmStatic
        fun logDetail(tag: String?, msg: String?) {
            if (isEnabled()) KLog.w(tag, msg.toString())
        }

        @JvmStatic
        fun logMessage(tag: String?, msg: String?) {
            if (isEnabled()) KLog.e(tag, msg.toString())
        }

        @JvmStatic
        fun logTitle(msg: String?) {
            // Reads the current default tag on each call, so a later setTag changes the tag used
            // here.
            if (isEnabled()) KLog.v(getTag(), msg.toString())
        }

        @JvmStatic
        fun logPlainDefault(msg: String?) {
            if (isEnabled()) KLog.d(getTag(), msg.toString())
        }

        /** The companion itself, for callers that log through FileLogger.helper (or LogUtil2). */
        val helper: LogHelper
            get() = this

        val LogUtil2: LogHelper
            get() = this

        @JvmStatic
        fun logPlain(msg: String?) = logPlainDefault(msg)

        fun logDefault(msg: String?) = logPlainDefault(msg)

        fun logPlainWithTag(tag: String?, msg: String?) = logWithTag(tag, msg)

        @JvmStatic
        fun writePlainLog(msg: String?) = logPlainDefault(msg)

        @JvmStatic
        fun logLongWithTag(tag: String?, msg: String?) = logWithTag(tag, msg)

        @JvmStatic
        fun log(msg: String?) = logPlainDefault(msg)

        @JvmStatic
        fun log(tag: String?, msg: String?) = logWithTag(tag, msg)

        /** Appends the entry to the log file fileName (writeLogFile). */
        @JvmStatic
        fun log(tag: String, fileName: String, msg: String?) = writeLogFile(tag, fileName, msg)

        fun e(tag: String?, msg: String?) = logMessage(tag, msg)

        @JvmStatic
        fun logTagOnly(msg: String?) {
            if (isEnabled()) KLog.i(getTag(), msg.toString())
        }

        @JvmStatic
        fun logFormatted(msg: String?) {
            if (isEnabled()) KLog.w(getTag(), msg.toString())
        }

        @JvmStatic
        fun logCurrent(msg: String?) {
            if (isEnabled()) KLog.e(getTag(), msg.toString())
        }

        /**
         * 将日志追加写入日志目录下的文件
         */
        @JvmStatic
        fun writeLogFile(tag: String, fileName: String, msg: String?) {
            // For example, a fileName of "pay" gives the file pay.log inside LOG_DIR.
            var logFile = File(LOG_DIR.absolutePath + "/" + fileName + ".log")
            // The folder is only created when the file is missing; an existing file means the
            // folder is already there.
            if (!logFile.exists()) {
                // mkdirs also creates any missing parent levels. If creation fails,
                // FileOutputStream throws, and nothing here catches it.
                LOG_DIR.mkdirs()
            }
            // The true flag opens the file in append mode, so entries accumulate across calls and
            // across app runs.
            var fw = FileOutputStream(logFile, true)
            val writer = OutputStreamWriter(fw, "UTF-8")
            try {
                // Each entry is the time in yyyy-MM-dd-HH-mm-ss form, three spaces, the tag in
                // brackets, three spaces, the message and a blank line; a null msg is written as
                // "null".
                writer.write(dateFormat.format(System.currentTimeMillis())
                        + "   [" + tag + "]   " + msg + "\n\n")
                writer.flush()
            } finally {
                // Closing the writer also closes the FileOutputStream beneath it.
                writer.close()
            }
        }
    }
}
