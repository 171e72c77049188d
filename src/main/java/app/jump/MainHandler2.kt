/*
 * Forwards messages to MainActivity on the thread whose looper built it: MSG_TOAST shows msg.obj
 * as a toast, MSG_ACTIVITY_CALLBACK hands msg.obj to updateDownloadProgress, and other codes are
 * ignored.
 */
package app.jump

import android.os.Handler
import android.os.Message
import app.common.util.ToastUtils
import com.torvenix.pellanix.mvp.ui.activity.MainActivity

/**
 * 主界面使用的静态Handler
 */
class MainHandler2(activity: MainActivity) : Handler() {

    companion object {
        val MSG_TOAST = 3
        val MSG_ACTIVITY_CALLBACK = 1001
    }

    private var activity: MainActivity? = activity

    override fun handleMessage(msg: Message) {
        when {
            msg.what == MSG_TOAST -> {
                // msg.obj must be a String for this code, or the cast throws.
                val content = msg.obj as String
                ToastUtils.showToast(activity, content)
            }
            msg.what == MSG_ACTIVITY_CALLBACK -> {
                activity?.updateDownloadProgress(msg.obj)
            }
        }
    }
}
