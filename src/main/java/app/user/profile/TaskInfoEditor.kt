package app.user.profile

import android.content.Context
import android.text.TextUtils
import app.common.util.ToastUtils
import app.prefs.ApiRequests
import com.torvenix.pellanix.usercenter.R

object TaskInfoEditor {
fun removeTaskEntry(context: Context, targetToken: String?) {
    val taskUserInfo = ApiRequests.getInstance(context).getString("task_userInfo")
    if (taskUserInfo != null && !TextUtils.isEmpty(taskUserInfo)) {
        // Segments are separated by '#'.
        val segments = taskUserInfo.split("#".toRegex()).toTypedArray()
        if (segments.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in segments.indices) {
                // A non-empty segment containing targetToken is dropped. The `!!` only runs for
                // non-empty segments, and throws there if targetToken is null.
                if (!TextUtils.isEmpty(segments[i]) && segments[i].contains(targetToken!!)) {
                    continue
                }
                // '#' is appended after every kept segment except the last index, so dropping the
                // final one leaves a trailing '#': removing "c" from "a#b#c" stores "a#b#".
                if (i == segments.size - 1) {
                    builder.append(segments[i])
                } else {
                    builder.append(segments[i] + "#")
                }
            }
            ApiRequests.getInstance(context).putString("task_userInfo", builder.toString())
        }
    } else {
        // Reached only when nothing is stored under task_userInfo.
        ToastUtils.showToast(context, context.getString(R.string.modify_success))
    }
}
}
